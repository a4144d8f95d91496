package com.belmedor.boardingcode;

import android.app.Dialog;
import android.content.Intent;

import com.belmedor.base.url.HttpUrl;
import com.belmedor.boardingcode.activity.ApplyCardActivity;
import com.belmedor.boardingcode.activity.ApplyCardRecordingListActivity;
import com.belmedor.boardingcode.activity.CardRechargeDetailActivity;
import com.belmedor.boardingcode.activity.CardRechargeOrderListActivity;
import com.belmedor.boardingcode.activity.MonthRechargeInputCardNoActivity;
import com.belmedor.boardingcode.activity.MonthlyToRechargeActivity;
import com.belmedor.boardingcode.model.SuccessCardModel;
import com.belmedor.boardingcode.activity.NFCRechargeRecordActivity;
import com.belmedor.boardingcode.activity.NFCCardInspectionActivity;
import com.belmedor.boardingcode.activity.NFCCardInspectionInputCardNoActivity;
import com.belmedor.boardingcode.activity.NFCMainActivity;
import com.belmedor.boardingcode.activity.ToRechargeActivity;
import com.belmedor.library.util.utils.CacheUtils;
import com.belmedor.tmbus.R;
import com.belmedor.tmbus.Start;
import com.belmedor.tmbus.TestServer;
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
@Config(shadows = {Start.CardReader.class, com.belmedor.charge.ScanCamera.Lens.class})
public class CardTest {
    private String token;

    @Before
    public void setUp() throws Exception {
        TestServer.allowTaps();
        CacheUtils.instance = null;
        com.alipay.sdk.m.u.b.b = -3000; // Alipay SDK: no pay in its last 3 s, as in a new process (the clock restarts each test)
        TestServer.signIn("13800010001");
        token = new JsonParser().parse(TestServer.get().issueToken("13800010001")).getAsJsonObject().get("accessToken").getAsString();
    }

    @org.junit.After
    public void tapsOn() throws Exception {
        TestServer.allowTaps();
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
        // the records screen reads the card and lists what was written to it
        ActivityController<NFCRechargeRecordActivity> records = Robolectric.buildActivity(NFCRechargeRecordActivity.class).setup();
        Start.CardReader.handTo(records);
        assertTrue(TestServer.waitFor(() -> records.get().adapter.getCount() == 1, 5000));
        assertTrue(((android.widget.TextView) records.get().adapter.getView(0, null, null).findViewById(R.id.info_view)).getText().toString().endsWith("   20.00元"));
        CardRechargeOrderListActivity orders = Robolectric.buildActivity(CardRechargeOrderListActivity.class).setup().get();
        assertTrue(TestServer.waitFor(() -> orders.adapter.getCount() == 1, 5000));
        assertEquals("3", orders.adapter.getItem(0).getStatus());
        assertEquals("20.00", orders.adapter.getItem(0).getChargeMoney());
        orders.pullRefreshListView.getRefreshableView().performItemClick(null, 1, 0);
        CardRechargeDetailActivity detail = Robolectric.buildActivity(CardRechargeDetailActivity.class, shadowOf(orders).getNextStartedActivity()).setup().get();
        assertEquals("圈存成功", detail.tvRechargeStatus.getText().toString());
        assertEquals("钱包余额", detail.tvRechargeType.getText().toString());
    }

    @Test
    public void boardingServicesHubOpensTheNfcRecharge() throws Exception {
        Start.CardReader.hold(new TransitCard("3107000000001001", 0));
        android.app.Activity hub = Robolectric.buildActivity(com.belmedor.tmbus.activity.PuppetFragmentContainerActivityByToolBar.class, new Intent()
                .putExtra("className", "com.belmedor.tmbus.fragment.FragmentBoardingCode").putExtra("title", "乘车服务")).setup().get();
        TestServer.waitFor(() -> false, 200);
        hub.findViewById(R.id.nfc_recharge_layout).performClick();
        assertEquals(NFCMainActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rechargeByAlipayWaitsUnpaidThenIsWrittenOnceMarkedPaid() throws Exception {
        TransitCard card = new TransitCard("3107000000002002", 0);
        TestServer.signIn("13800010002");
        token = new JsonParser().parse(TestServer.get().issueToken("13800010002")).getAsJsonObject().get("accessToken").getAsString();
        ActivityController<NFCMainActivity> nfc = read(card);
        pay(nfc.get(), R.id.alipay_pay_rb);
        // Alipay can't reach its service here: the app's own failure (and the SDK's pay is over before the next test)
        assertTrue(TestServer.waitFor(() -> "订单支付失败,请稍后重试！".equals(ShadowToast.getTextOfLatestToast()), 25000));
        String order = standin.CardOrders.newest(TestServer.get(), card.number);
        assertEquals("[]", RideCodeTest.post(HttpUrl.fusionsDetailPageUrl.replace("{0}/{1}", "1/10"), "", token));
        assertEquals(0, card.balance());
        // paid (only a test can say so): the next read of the card finds the order and writes it
        TestServer.get().markPaid(order);
        ShadowDialog.reset();
        Start.CardReader.handTo(nfc);
        assertTrue(TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos) != null, 8000));
        Dialog pending = ShadowDialog.getLatestDialog();
        pending.findViewById(R.id.btn_pos).performClick();
        assertTrue(TestServer.waitFor(() -> "充值成功".equals(ShadowToast.getTextOfLatestToast()), 8000));
        assertEquals(2000, card.balance());
        assertTrue(RideCodeTest.post(HttpUrl.fusionsDetailPageUrl.replace("{0}/{1}", "1/10"), "", token).contains("\"status\":\"3\""));
    }

    @Test
    public void seniorCardIsInspectedOnceAYearByTypedNumber() throws Exception {
        NFCCardInspectionInputCardNoActivity screen = Robolectric.buildActivity(NFCCardInspectionInputCardNoActivity.class).setup().get();
        screen.input_card_no_view.setText("31070000003");
        screen.findViewById(R.id.to_read_btn).performClick();
        assertTrue(TestServer.waitFor(() -> "卡号不存在，请核对后重新输入".equals(ShadowToast.getTextOfLatestToast()), 5000));
        screen.input_card_no_view.setText("3107000000003003");
        screen.findViewById(R.id.to_read_btn).performClick();
        assertTrue(TestServer.waitFor(() -> "查询成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals("老年卡", screen.tvCardType.getText().toString());
        ShadowDialog.reset();
        screen.tvNextBtn.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        assertTrue(TestServer.waitFor(() -> ShadowDialog.getShownDialogs().size() > 1, 5000));
        screen.findViewById(R.id.to_read_btn).performClick();
        assertTrue(TestServer.waitFor(() -> "该卡本年度已年检".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    @Test
    public void cardBalanceReadOffsetByTwoToThe31IsTakenAsFen() throws Exception {
        assertEquals("1.50元", read(new TransitCard("3107000000004004", Integer.MIN_VALUE + 150)).get().amountBalanceView.getText().toString());
        assertEquals("挂失卡", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void seniorCardHeldToThePhoneIsInspectedOnTheCard() throws Exception {
        TransitCard card = new TransitCard("3107000000005005", 800);
        Start.CardReader.hold(card);
        ActivityController<NFCCardInspectionActivity> screen = Robolectric.buildActivity(NFCCardInspectionActivity.class).setup();
        Start.CardReader.handTo(screen);
        assertTrue(TestServer.waitFor(() -> "年检成功".equals(ShadowToast.getTextOfLatestToast()), 8000));
        assertEquals(new java.text.SimpleDateFormat("yyyy").format(new java.util.Date()), card.inspectedYear());
        assertEquals("8.00元", screen.get().amountBalanceView.getText().toString());
        Start.CardReader.handTo(screen);
        assertTrue(TestServer.waitFor(() -> "该卡本年度已年检".equals(ShadowToast.getTextOfLatestToast()), 8000));
    }

    @Test
    public void monthlyPassLookupChecksTheNumbersForm() throws Exception {
        MonthRechargeInputCardNoActivity screen = Robolectric.buildActivity(MonthRechargeInputCardNoActivity.class).setup().get();
        screen.input_card_no_view.setText("3107");
        screen.findViewById(R.id.to_read_btn).performClick();
        assertEquals("请输入正确的卡号", ShadowToast.getTextOfLatestToast());
        TestServer.waitFor(() -> false, 100); // ButterKnife takes one tap a frame
        // the request names the card under a blanked key, so the server can't tell which card is meant
        screen.input_card_no_view.setText("3107000000002002");
        screen.findViewById(R.id.to_read_btn).performClick();
        assertTrue(TestServer.waitFor(() -> "未获取到卡号，请重新查询".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // a lookup's answer hands on the pass's dates, from SDATE to EDATE
        screen.fillCardInfo(new com.google.gson.Gson().fromJson("{\"RESULT\":\"9000\",\"OUTPUT\":{\"TYPENAME\":\"普通卡\",\"MONTHNUM\":\"0\",\"SDATE\":\"20260101\",\"EDATE\":\"20261231\"}}",
                com.belmedor.boardingcode.model.CertValidateModel.class), "3107000000002002", true);
        assertEquals("20260101", screen.successCardModel.getMonthStartDate());
        assertEquals("20261231", screen.successCardModel.getMonthEndDate());
    }

    @Test
    public void monthlyPassForATypedCardIsPaidFromTheBalanceAndWaitsToBeLoaded() throws Exception {
        TestServer.signIn("13800010002");
        token = new JsonParser().parse(TestServer.get().issueToken("13800010002")).getAsJsonObject().get("accessToken").getAsString();
        // the card as a lookup hands it on: an ordinary monthly card whose pass ended last month
        java.util.Calendar month = java.util.Calendar.getInstance();
        month.add(java.util.Calendar.MONTH, -1);
        SuccessCardModel card = new SuccessCardModel();
        card.setCardNo("03107000000002002");
        card.setCmType("1");
        card.setMonthMoney("1500");
        card.setMonthEndDate(new java.text.SimpleDateFormat("yyyyMM").format(month.getTime()) + "28");
        card.setMonthStartDate(card.getMonthEndDate()); // only a repair sends the start date
        card.setCheckYear("20991231");
        MonthlyToRechargeActivity pay = Robolectric.buildActivity(MonthlyToRechargeActivity.class, new Intent()
                .putExtra("fromType", 2).putExtra("apduData", "").putExtra("monthCardModel", card)).setup().get();
        assertTrue(TestServer.waitFor(() -> pay.balance > 0, 5000));
        pay.monthlyGridView.performItemClick(null, 0, 0);
        assertEquals("15.00元", pay.tvRechargeMoney.getText().toString());
        ShadowDialog.reset();
        pay.findViewById(R.id.balance_pay_rb).performClick();
        pay.findViewById(R.id.pay_btn).performClick();
        if (RideCodeTest.prompt() != null) { // near the month's end it asks first
            RideCodeTest.prompt().findViewById(R.id.btn_pos).performClick();
        }
        assertTrue(TestServer.waitFor(() -> "支付成功,正在为您处理".equals(ShadowToast.getTextOfLatestToast()), 5000));
        String orders = RideCodeTest.post(HttpUrl.fusionsDetailPageUrl.replace("{0}/{1}", "1/10"), "", token);
        assertTrue(orders, orders.contains("\"chargeType\":\"2\",\"chargeMoney\":\"15.00\",\"status\":\"2\""));
        assertTrue(orders.contains("\"startMonth\":\"" + new java.text.SimpleDateFormat("yyyyMM").format(new java.util.Date()) + "\""));
    }

    @Test
    public void cardApplicationScreenTakesTheTypeAndChecksTheIdNumber() throws Exception {
        ApplyCardActivity screen = Robolectric.buildActivity(ApplyCardActivity.class).setup().get();
        assertTrue(TestServer.waitFor(() -> screen.cardTypes != null && screen.cardTypes.size() == 3, 5000));
        screen.tvCardType.performClick();
        screen.pickerView.getDialogContainerLayout().findViewById(R.id.tv_finish).performClick();
        assertEquals("普通卡", screen.tvCardType.getText().toString());
        screen.edUserCard.setText("21070219500101123");
        TestServer.waitFor(() -> false, 100); // ButterKnife takes one tap a frame
        screen.findViewById(R.id.save_btn).performClick();
        assertEquals("请检查身份证号正确性", ShadowToast.getTextOfLatestToast());
        // no photo can be taken here (the camera and picker stand-ins return none), so it stops at the first photo
        screen.edUserCard.setText("210702195001011234");
        TestServer.waitFor(() -> false, 100);
        screen.findViewById(R.id.save_btn).performClick();
        assertEquals("请上传证件图片1", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cardApplicationWithItsPhotosShowsInTheListWithItsState() throws Exception {
        java.io.File photo = java.io.File.createTempFile("photo", ".png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(160, 120, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        System.setProperty("tmbus.photo", photo.getPath()); // what the camera sees and the gallery holds
        try {
            ApplyCardActivity screen = Robolectric.buildActivity(ApplyCardActivity.class).setup().get();
            assertTrue(TestServer.waitFor(() -> screen.cardTypes != null && screen.cardTypes.size() == 3, 5000));
            tap(screen.tvCardType);
            screen.pickerView.getDialogContainerLayout().findViewById(R.id.tv_finish).performClick();
            screen.edUserCard.setText("210702195001011234");
            tap(screen.faceLayout); // both sides of the ID card through the camera screen, the one-inch photo from the gallery
            answer(screen);
            tap(screen.nationalEmblemLayout);
            answer(screen);
            screen.addPicClickListener.onAddPicClick();
            answer(screen);
            assertTrue(TestServer.waitFor(() -> screen.frontIdCardUrl != null && screen.backIdCardUrl != null && screen.headPicUrl != null, 5000));
            screen.edUserName.setText("张奶奶");
            screen.ckbOk.setChecked(true);
            tap(screen.findViewById(R.id.save_btn));
            assertTrue(TestServer.waitFor(() -> screen.saveBtn.isEnabled() && RideCodeTest.prompt() != null, 5000));
        } finally {
            System.clearProperty("tmbus.photo");
        }
        String tip = ((android.widget.TextView) RideCodeTest.prompt().findViewById(R.id.txt_msg)).getText().toString();
        assertTrue(tip, tip.startsWith("1、申请普通卡需要缴纳工本费20.00元。"));
        ApplyCardRecordingListActivity list = Robolectric.buildActivity(ApplyCardRecordingListActivity.class).setup().get();
        assertTrue(TestServer.waitFor(() -> list.listview.getAdapter() != null && list.listview.getAdapter().getCount() == 2, 5000));
        android.view.View row = list.listview.getAdapter().getView(0, null, list.listview);
        assertEquals("张奶奶", ((android.widget.TextView) row.findViewById(R.id.tv_apply_card_name)).getText().toString());
        assertEquals("普通卡", ((android.widget.TextView) row.findViewById(R.id.tv_apply_card_type)).getText().toString());
        assertEquals("审核中    ", ((android.widget.TextView) row.findViewById(R.id.tv_apply_status)).getText().toString());
        // its fee as the row names it once approved, and the user's earlier application of that type, approved
        assertEquals("20.00", ((com.belmedor.boardingcode.model.CardModel) list.listview.getAdapter().getItem(0)).getREGMONEY());
        android.view.View approved = list.listview.getAdapter().getView(1, null, list.listview);
        assertEquals("，需缴纳20.00元工本费。", ((android.widget.TextView) approved.findViewById(R.id.tv_text)).getText().toString());
    }

    /** A tap, then a frame: ButterKnife takes one tap a frame. */
    static void tap(android.view.View view) throws InterruptedException {
        view.performClick();
        TestServer.waitFor(() -> false, 100);
    }

    /** The screen that the app asked for a result (the camera: its shutter pressed) hands it back. */
    static void answer(android.app.Activity screen) throws Exception {
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        android.app.Activity opened = Robolectric.buildActivity(Class.forName(asked.intent.getComponent().getClassName()).asSubclass(android.app.Activity.class), asked.intent).setup().get();
        if (opened.findViewById(R.id.btnSubmit) != null) {
            opened.findViewById(R.id.btnSubmit).performClick();
        }
        shadowOf(screen).receiveResult(asked.intent, shadowOf(opened).getResultCode(), shadowOf(opened).getResultIntent());
    }

    @Test
    public void typedAmountWithCentsIsPaidToTheCent() throws Exception {
        TestServer.signIn("13800010005");
        TransitCard card = new TransitCard("3107000000005005", 1000);
        ActivityController<NFCMainActivity> nfc = read(card);
        nfc.get().findViewById(R.id.to_recharge_btn).performClick();
        ToRechargeActivity pay = Robolectric.buildActivity(ToRechargeActivity.class, shadowOf(nfc.get()).getNextStartedActivityForResult().intent).setup().get();
        assertTrue(TestServer.waitFor(() -> pay.balance > 0, 5000));
        pay.inputMoneyView.requestFocus();
        pay.inputMoneyView.setText("19.99");
        pay.findViewById(R.id.balance_pay_rb).performClick();
        pay.findViewById(R.id.pay_btn).performClick();
        assertTrue(TestServer.waitFor(pay::isFinishing, 5000));
        shadowOf(nfc.get()).receiveResult(shadowOf(nfc.get()).peekNextStartedActivity(), 60021, shadowOf(pay).getResultIntent());
        assertTrue(TestServer.waitFor(() -> "充值成功".equals(nfc.get().rechargeStatusView.getText().toString()), 8000));
        assertEquals(2999, card.balance());
    }
}
