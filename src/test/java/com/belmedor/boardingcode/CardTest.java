package com.belmedor.boardingcode;

import android.app.Dialog;
import android.content.Intent;

import com.belmedor.base.url.HttpUrl;
import com.belmedor.boardingcode.activity.NFCMainActivity;
import com.belmedor.boardingcode.activity.ToRechargeActivity;
import com.belmedor.library.util.utils.CacheUtils;
import com.belmedor.tmbus.R;
import com.belmedor.tmbus.Start;
import com.belmedor.tmbus.TestServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.TransitCard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The transit card jobs, with a stand-in card held to the phone as the start command's start.card does. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Start.CardReader.class)
public class CardTest {
    private String token;

    @Before
    public void setUp() throws Exception {
        CacheUtils.instance = null;
        TestServer.signIn("13800010001");
        token = new JsonParser().parse(TestServer.get().issueToken("13800010001")).getAsJsonObject().get("accessToken").getAsString();
    }

    /** NFCMainActivity with the card read: its number and balance shown. */
    private static ActivityController<NFCMainActivity> read(TransitCard card) throws Exception {
        Start.CardReader.hold(card);
        ActivityController<NFCMainActivity> nfc = Robolectric.buildActivity(NFCMainActivity.class).setup();
        Start.CardReader.handTo(nfc);
        assertTrue(TestServer.waitFor(() -> card.number.equals(nfc.get().cardNoView.getText().toString()), 8000));
        return nfc;
    }

    /** ToRechargeActivity as the recharge button opens it, paying the first amount (20 yuan) the way given. */
    private static ToRechargeActivity pay(NFCMainActivity nfc, int way) throws Exception {
        nfc.findViewById(R.id.to_recharge_btn).performClick();
        Intent next = shadowOf(nfc).getNextStartedActivityForResult().intent;
        ToRechargeActivity pay = Robolectric.buildActivity(ToRechargeActivity.class, next).setup().get();
        assertTrue(TestServer.waitFor(() -> pay.balance > 0, 5000));
        pay.findViewById(way).performClick();
        pay.findViewById(R.id.pay_btn).performClick();
        return pay;
    }

    @Test
    public void rechargeFromTheBalanceIsWrittenToTheCard() throws Exception {
        TransitCard card = new TransitCard("3107000000001001", 1000);
        ActivityController<NFCMainActivity> nfc = read(card);
        assertEquals("10.00元", nfc.get().amountBalanceView.getText().toString());
        ToRechargeActivity pay = pay(nfc.get(), R.id.balance_pay_rb);
        assertTrue(TestServer.waitFor(pay::isFinishing, 5000));
        assertEquals(60021, shadowOf(pay).getResultCode());
        shadowOf(nfc.get()).receiveResult(shadowOf(nfc.get()).peekNextStartedActivity(), 60021, shadowOf(pay).getResultIntent());
        assertTrue(TestServer.waitFor(() -> "充值成功".equals(nfc.get().rechargeStatusView.getText().toString()), 8000));
        assertEquals(3000, card.balance());
        assertEquals("30.00元", nfc.get().rechargeBalanceAfterView.getText().toString());
        assertEquals(1, card.recordCount());
        assertTrue(RideCodeTest.post(HttpUrl.chargeListCardNoUrl + "?cardNo=" + card.number, null, token).contains("\"SMONEY\":\"20.00\""));
    }

    @Test
    public void rechargeByAlipayWaitsUnpaidThenIsWrittenOnceMarkedPaid() throws Exception {
        TransitCard card = new TransitCard("3107000000002002", 0);
        TestServer.signIn("13800010002");
        token = new JsonParser().parse(TestServer.get().issueToken("13800010002")).getAsJsonObject().get("accessToken").getAsString();
        ActivityController<NFCMainActivity> nfc = read(card);
        pay(nfc.get(), R.id.alipay_pay_rb);
        TestServer.waitFor(() -> false, 1500);
        JsonArray orders = new JsonParser().parse(RideCodeTest.post(HttpUrl.fusionsDetailPageUrl.replace("{0}/{1}", "1/10"), "", token)).getAsJsonArray();
        assertEquals("未支付", orders.get(0).getAsJsonObject().get("status").getAsString());
        assertEquals(0, card.balance());
        // paid (only a test can say so): the next read of the card finds the order and writes it
        TestServer.get().markPaid(orders.get(0).getAsJsonObject().get("orderNo").getAsString());
        ShadowDialog.reset();
        Start.CardReader.handTo(nfc);
        assertTrue(TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos) != null, 8000));
        Dialog pending = ShadowDialog.getLatestDialog();
        pending.findViewById(R.id.btn_pos).performClick();
        assertTrue(TestServer.waitFor(() -> card.balance() == 2000, 8000));
        assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
        orders = new JsonParser().parse(RideCodeTest.post(HttpUrl.fusionsDetailPageUrl.replace("{0}/{1}", "1/10"), "", token)).getAsJsonArray();
        assertEquals("充值成功", orders.get(0).getAsJsonObject().get("status").getAsString());
    }
}
