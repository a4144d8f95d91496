package com.belmedor.boardingcode;

import com.belmedor.boardingcode.activity.ScanCodeRideActivity;
import com.belmedor.boardingcode.activity.ToRechargeActivity;
import com.belmedor.boardingcode.util.DateUtils;
import com.belmedor.boardingcode.util.NFCUtil;
import com.belmedor.library.util.utils.CacheUtils;
import com.belmedor.library.util.utils.DateTimeUitl;
import com.belmedor.tmbus.R;
import com.belmedor.tmbus.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowIsoDep;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;

import app.util.TextHelper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules the card and ride-code jobs rest on: APDU hex and numbers, money amounts, and the ride code's minutes. */
@RunWith(RobolectricTestRunner.class)
public class CardRulesTest {

    @Before
    public void setUp() throws Exception {
        TestServer.allowTaps();
        CacheUtils.instance = null;
    }

    @org.junit.After
    public void tapsOn() throws Exception {
        TestServer.allowTaps();
        standin.Faults.off(TestServer.get());
    }

    @Test
    public void apduHexAndNumbers() {
        assertArrayEquals(new byte[]{0x6F, 0x00}, NFCUtil.hexToBytes("6f 00"));
        assertArrayEquals(new byte[]{0x0F, 0x00}, NFCUtil.hexToBytes("F00"));
        assertEquals("00a40400", NFCUtil.bytesToHex(NFCUtil.hexToBytes("00A40400")));
        assertEquals("9000", NFCUtil.bytesToHexString(new byte[]{(byte) 0x90, 0x00}));
        assertEquals(1234, NFCUtil.bytesToInt(new byte[]{0x61, 0, 0, 0x04, (byte) 0xD2}, 1, 4));
        // the card number is the answer less its status word; a 6F00 answer is a failed read
        assertEquals("3107000000001001", TextHelper.substringBetween("31070000000010019000", 4, 0));
        assertTrue(TextHelper.isNfcMatch("%s %s", new Object[]{"", ""}, NFCUtil.SW_FAILED, "6F00"));
        // a card gone or a command missing answers 6F00
        assertArrayEquals(NFCUtil.SW_FAILED, NFCUtil.transceive(null, NFCUtil.hexToBytes("805C000204")));
        assertArrayEquals(NFCUtil.SW_FAILED, NFCUtil.transceive(ShadowIsoDep.newInstance(), NFCUtil.hexToBytes("805C000204")));
    }

    @Test
    public void moneyAndDates() throws Exception {
        assertEquals("12.34", NFCUtil.formatAmount(1234));
        assertEquals("0.05", NFCUtil.formatAmount(5));
        assertEquals("12.30", NFCUtil.formatBalance(12.3f));
        assertEquals("2020.03.15", DateUtils.reformatDate("20200315", "yyyyMMdd", "yyyy.MM.dd"));
        assertEquals(90, DateTimeUitl.getPeriodDate("2024-06-01 08:01:30", "2024-06-01 08:00:00", "yyyy-MM-dd HH:mm:ss"));
        // monthly-pass months: a card whose pass runs to next month goes on from the month after, up to its inspection;
        // one whose inspection is due this month gets none
        java.util.Calendar at = java.util.Calendar.getInstance();
        java.text.SimpleDateFormat yyyyMM = new java.text.SimpleDateFormat("yyyyMM"), shown = new java.text.SimpleDateFormat("yyyy.MM");
        String now = yyyyMM.format(at.getTime());
        at.add(java.util.Calendar.MONTH, 1);
        String next = yyyyMM.format(at.getTime());
        at.add(java.util.Calendar.MONTH, 1);
        String afterNext = shown.format(at.getTime());
        at.add(java.util.Calendar.MONTH, 2);
        java.util.List<String> months = DateUtils.getRechargeMonths(next, yyyyMM.format(at.getTime()), "5");
        assertEquals(afterNext + " 3", months.get(0) + " " + months.size());
        assertEquals(null, DateUtils.getRechargeMonths(DateUtils.addOneMonth(now, "yyyyMM").substring(0, 6), now, "5"));
        assertEquals("卡片未年检无法进行充值！", ShadowToast.getTextOfLatestToast());
        // a recharge from the balance: no amount chosen or typed, and more than the balance (1.00) holds
        TestServer.signIn("13800010004");
        ToRechargeActivity pay = Robolectric.buildActivity(ToRechargeActivity.class).setup().get();
        assertTrue(TestServer.waitFor(() -> pay.balance == 100, 5000));
        pay.denominationAdapter.setSelectedPosition(-1);
        pay.findViewById(R.id.balance_pay_rb).performClick();
        pay.findViewById(R.id.pay_btn).performClick();
        assertEquals("请选择金额或则输入其他金额", ShadowToast.getTextOfLatestToast());
        TestServer.waitFor(() -> false, 100); // ButterKnife takes one tap a frame
        pay.inputMoneyView.setText("1.5");
        pay.findViewById(R.id.pay_btn).performClick();
        assertEquals("余额不足！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rideCodeShownFollowsTheMinutesSinceTheCodesCameAndTaps() throws Exception {
        TestServer.signIn("13800010001");
        CacheUtils cache = CacheUtils.get(org.robolectric.RuntimeEnvironment.getApplication());
        StringBuilder codes = new StringBuilder("[");
        for (int i = 0; i < 10; i++) {
            codes.append(i == 0 ? "" : ",").append("{\"Code\":\"C").append(i).append("\",\"Time\":").append((i + 1) * 60).append('}');
        }
        cache.put("qrcode100001", codes.append(']').toString());
        cache.put("qrcodeTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 130000)));
        cache.put("number", "0");
        ScanCodeRideActivity screen = Robolectric.buildActivity(ScanCodeRideActivity.class).setup().get();
        assertTrue(TestServer.waitFor(() -> screen.lastShownIndex == 2, 3000));
        screen.ivQrcode.performClick(); // a tap moves on one code
        assertEquals(3, screen.lastShownIndex);
        assertEquals("1", cache.getAsString("number"));
        // codes older than the last one's time are fetched anew
        cache.put("qrcodeTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 700000)));
        ScanCodeRideActivity again = Robolectric.buildActivity(ScanCodeRideActivity.class).setup().get();
        assertTrue(TestServer.waitFor(() -> again.lastShownIndex == 0 && again.qrcodeList.get(0).getCode().startsWith("JZCCM100001"), 5000));
        assertFalse(cache.getAsString("qrcode100001").contains("\"C0\""));
    }

    /** The ride-code screen, with no codes kept, after 2.5 s of this answer to its fetches (null: none comes); the usual one then. */
    private static ScanCodeRideActivity openWhileTheCodesAnswer(String reply) throws Exception {
        TestServer.signIn("13800010001");
        CacheUtils.get(org.robolectric.RuntimeEnvironment.getApplication()).put("qrcode100001", "");
        standin.Faults.on(TestServer.get(), "/fusions/getQrcodeData", reply);
        ScanCodeRideActivity screen = Robolectric.buildActivity(ScanCodeRideActivity.class).setup().get();
        TestServer.waitFor(() -> false, 2500);
        standin.Faults.off(TestServer.get());
        return screen;
    }

    @Test
    public void rideCodesLostToTheNetworkAreFetchedAgain() throws Exception {
        ScanCodeRideActivity screen = openWhileTheCodesAnswer(null);
        assertTrue(TestServer.waitFor(() -> screen.lastShownIndex == 0, 5000));
    }

    @Test
    public void anEmptyListOfRideCodesIsFetchedAgain() throws Exception {
        ScanCodeRideActivity screen = openWhileTheCodesAnswer("[]");
        assertTrue(TestServer.waitFor(() -> screen.lastShownIndex == 0, 5000));
    }

    @Test
    public void aRideCodeScreenClosedWhileItFetchesTicksNoMore() throws Exception {
        TestServer.signIn("13800010001");
        org.robolectric.android.controller.ActivityController<ScanCodeRideActivity> page = Robolectric.buildActivity(ScanCodeRideActivity.class).setup();
        page.get().fetchQrcodes(); // as a tick does when the codes have run out
        page.pause().stop().destroy(); // before the answer comes
        TestServer.waitFor(() -> false, 2500); // the late answer, and a second on
        assertFalse(page.get().handler.hasCallbacks(page.get().refreshTask));
    }
}
