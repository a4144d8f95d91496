package com.belmedor.boardingcode;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.bcs.facesdk.activity.BaseFaceWebActivity;
import com.belmedor.boardingcode.activity.ActiveDialogActivity;
import com.belmedor.boardingcode.activity.AllLinesActivity;
import com.belmedor.boardingcode.activity.CardTypeActivity;
import com.belmedor.boardingcode.activity.ChangShaBankPayActivity;
import com.belmedor.boardingcode.activity.RechargeOutletsActivity;
import com.belmedor.boardingcode.face.FaceHomeActivity;
import com.belmedor.boardingcode.service.ShowDialogService;
import com.belmedor.library.util.utils.CacheUtils;
import com.belmedor.tmbus.R;
import com.belmedor.tmbus.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Outlets, card-type change records, the bank e-account, face enrolment and the welcome dialog. */
@RunWith(RobolectricTestRunner.class)
public class CardServicesTest {

    @Before
    public void setUp() throws Exception {
        TestServer.allowTaps();
        CacheUtils.instance = null;
        TestServer.signIn("13800010001");
    }

    @org.junit.After
    public void tapsOn() throws Exception {
        TestServer.allowTaps();
    }

    @Test
    public void usualLinesAreSavedAndShownCheckedAgain() throws Exception {
        AllLinesActivity lines = Robolectric.buildActivity(AllLinesActivity.class).setup().get();
        assertTrue(TestServer.waitFor(() -> lines.adapter.getCount() == 3, 5000));
        lines.adapter.getView(0, null, null).findViewById(R.id.check_common_line).performClick();
        lines.adapter.getView(2, null, null).findViewById(R.id.check_common_line).performClick();
        lines.findViewById(R.id.right_btn).performClick();
        assertTrue(TestServer.waitFor(lines::isFinishing, 5000));
        AllLinesActivity again = Robolectric.buildActivity(AllLinesActivity.class).setup().get();
        assertTrue(TestServer.waitFor(() -> again.adapter.checkedItems.size() == 2, 5000));
        assertEquals("16路", again.adapter.checkedItems.get(2).getLineName());
    }

    @Test
    public void outletsListAndNavigateWithNoMapApp() throws Exception {
        RechargeOutletsActivity screen = Robolectric.buildActivity(RechargeOutletsActivity.class).setup().get();
        assertTrue(TestServer.waitFor(() -> screen.adapter.getCount() == 3, 5000));
        ShadowDialog.reset();
        screen.adapter.getView(0, null, null).findViewById(R.id.iv_location).performClick();
        Dialog maps = ShadowDialog.getLatestDialog();
        assertEquals("您没有安装高德、百度和腾讯地图APP，无法使用地图服务", ((TextView) maps.findViewById(R.id.tips)).getText().toString());
        maps.findViewById(R.id.gaode_btn).performClick();
        assertEquals("未安装该地图应用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cardTypeChangesListTheUsersRequests() throws Exception {
        CardTypeActivity screen = Robolectric.buildActivity(CardTypeActivity.class).setup().get();
        assertTrue(TestServer.waitFor(() -> screen.adapter.getCount() == 1, 5000));
        assertEquals("学生乘车码", screen.adapter.getItem(0).getCardTypeName());
        assertEquals("审核未通过", ((TextView) screen.adapter.getView(0, null, null).findViewById(R.id.tv_apply_status)).getText().toString());
    }

    @Test
    public void bankAccountOpensTheBanksPageOrOffersToOpenOne() throws Exception {
        Intent opened = new Intent().putExtra("userId", "100001").putExtra("csBankType", "02");
        ChangShaBankPayActivity bank = Robolectric.buildActivity(ChangShaBankPayActivity.class, opened).setup().get();
        assertTrue(TestServer.waitFor(() -> shadowOf(bank).peekNextStartedActivity() != null, 5000));
        Intent page = shadowOf(bank).getNextStartedActivity();
        assertEquals(BaseFaceWebActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").contains("bussinessCode=02"));
        // the bank's page is asked for a result: back from it, the screen hands its result on and closes
        assertTrue(shadowOf(bank).getNextStartedActivityForResult().requestCode >= 0);
        shadowOf(bank).receiveResult(page, android.app.Activity.RESULT_OK, null);
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(bank).getResultCode());
        assertTrue(bank.isFinishing());

        TestServer.signIn("13800010002");
        ShadowDialog.reset();
        ChangShaBankPayActivity none = Robolectric.buildActivity(ChangShaBankPayActivity.class, opened).setup().get();
        assertTrue(TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null, 5000));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        assertTrue(TestServer.waitFor(() -> shadowOf(none).peekNextStartedActivity() != null, 5000));
        assertTrue(shadowOf(none).getNextStartedActivity().getStringExtra("url").contains("bussinessCode=01"));
    }

    @Test
    public void faceEnrolmentEndsInTheFaceServicesFailure() throws Exception {
        FaceHomeActivity face = Robolectric.buildActivity(FaceHomeActivity.class).setup().get();
        assertTrue(TestServer.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("人脸识别服务不可用"), 3000));
        assertFalse(face.faceInitialized);
    }

    @Test
    public void welcomeDialogShowsWhatTheSignUpHandsOn() throws Exception {
        Robolectric.buildService(ShowDialogService.class).create();
        android.support.v4.content.LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).sendBroadcast(new Intent("ACTIVE")
                .putExtra("activeImageUrl", TestServer.get().url() + "/public/img/ticket.png").putExtra("activeContent", "2张优惠券已放到您的卡包"));
        TestServer.waitFor(() -> false, 100);
        Intent active = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ActiveDialogActivity.class.getName(), active.getComponent().getClassName());
        ActiveDialogActivity dialog = Robolectric.buildActivity(ActiveDialogActivity.class, active).setup().get();
        assertEquals("2张优惠券已放到您的卡包", dialog.numView.getText().toString());
    }
}
