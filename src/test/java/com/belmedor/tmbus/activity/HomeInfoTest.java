package com.belmedor.tmbus.activity;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.belmedor.base.activity.WebActivity;
import com.belmedor.base.activity.WebByStrActivity;
import com.belmedor.base.frament.WebFrament;
import com.belmedor.base.model.CenterBean;
import com.belmedor.base.model.SearchResultModel;
import com.belmedor.base.dialog.LoadingDialog;
import com.belmedor.base.model.MessageModel;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.base.util.AppCacheUtil;
import com.belmedor.base.util.Contects;
import com.belmedor.base.util.JsOperator;
import com.belmedor.boardingcode.activity.CarcodeNewsDetailConsumptionActivity;
import com.belmedor.library.util.utils.CacheUtils;
import com.belmedor.netcar.activity.SelectAddressActivity;
import com.belmedor.netcar.model.AppVersionBean;
import com.belmedor.tmbus.R;
import com.belmedor.tmbus.TestServer;
import com.belmedor.tmbus.adapter.ChatMsgViewAdapter;
import com.belmedor.tmbus.dialog.AppCodeUpActicityDialog;
import com.belmedor.tmbus.fragment.FragmentNews;
import com.belmedor.tmbus.utils.UpdateUtils;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home and information jobs: news, notices, launch advert, feedback, customer service, civilized service, messages, update check, cancellation. */
@RunWith(RobolectricTestRunner.class)
public class HomeInfoTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        CacheUtils.instance = null;
        TestServer.get();
        TestServer.allowTaps();
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static Intent next(Activity from, Class<?> expected) throws InterruptedException {
        TestServer.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null, 5000);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void toast(String text) throws InterruptedException {
        assertTrue(text, TestServer.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    /** A tap after the screen has settled (ButterKnife takes one tap a frame). */
    private static void click(Activity a, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(id).performClick();
    }

    private static void tap(AdapterView<?> list, int position) {
        list.performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String get(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return in.next();
        }
    }

    @Test
    public void newsItemAndNoticeFromTheHomeTabOpenTheirPages() throws Exception {
        MainActivity main = open(MainActivity.class, new Intent(app, MainActivity.class));
        click(main, R.id.tv_bus_news_more);
        BusNewsListActivity news = open(BusNewsListActivity.class, next(main, BusNewsListActivity.class));
        assertTrue(TestServer.waitFor(() -> news.adapter.getCount() == 8, 5000));
        assertEquals("锦州公交新开通夜班线路N1路", news.adapter.getItem(0).getTitle()); // newest first
        tap(news.pullRefreshListView.getRefreshableView(), 1); // row 0 is the list's header
        Intent page = next(news, WebActivity.class);
        assertEquals(TestServer.get().url() + "/public/news/n7.html", page.getStringExtra("url"));
        assertEquals("锦州公交新开通夜班线路N1路", text(open(WebActivity.class, page), R.id.title_view));
        assertTrue(get(page.getStringExtra("url")).contains("N1路夜班车21:30"));

        click(main, R.id.notice_layout);
        ActivityAnnouncementActivity notices = open(ActivityAnnouncementActivity.class, next(main, ActivityAnnouncementActivity.class));
        assertTrue(TestServer.waitFor(() -> notices.adapter.getCount() == 4, 5000));
        tap(notices.pullRefreshListView.getRefreshableView(), 1);
        ActivityAnnouncementDetailActivity notice = open(ActivityAnnouncementDetailActivity.class, next(notices, ActivityAnnouncementDetailActivity.class));
        assertEquals("高考期间公交保障安排", text(notice, R.id.tv_title));
    }

    @Test
    public void launchAdvertOpensItsPageWhichGoesOnToTheMainScreen() throws Exception {
        CacheUtils cache = CacheUtils.get(app);
        cache.put("advertisingPng", get(HttpUrl.advertInitListUrl + "?type=1"));
        cache.put("isfirstload", "false");
        AdvertisingActivity advert = open(AdvertisingActivity.class, new Intent(app, AdvertisingActivity.class));
        click(advert, R.id.iv_advertising);
        Intent page = next(advert, MainWebActivity.class);
        assertEquals(TestServer.get().url() + "/public/advert/1.html", page.getStringExtra("url"));
        assertTrue(advert.isFinishing());
        MainWebActivity web = open(MainWebActivity.class, page);
        click(web, R.id.back_view);
        next(web, MainActivity.class);
    }

    @Test
    public void theBackKeyOnAWebPageStepsBackInItsHistoryFirst() throws Exception {
        String first = TestServer.get().url() + "/public/advert/1.html";
        MainWebActivity web = open(MainWebActivity.class, new Intent(app, MainWebActivity.class).putExtra("url", first));
        shadowOf(web.webView).pushEntryToHistory(first);
        shadowOf(web.webView).pushEntryToHistory(TestServer.get().url() + "/public/advert/2.html"); // a link in the page
        web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(web.webView).getGoBackInvocations());
        assertFalse(web.isFinishing());
    }

    @Test
    public void feedbackWithTextShowsInMyFeedbackAndAnEmptyTextIsRefused() throws Exception {
        TestServer.signIn("13800006001");
        SettingActivity setting = open(SettingActivity.class, new Intent(app, SettingActivity.class));
        click(setting, R.id.tv_feed_back);
        FeedBackActivity feedback = open(FeedBackActivity.class, next(setting, FeedBackActivity.class));
        click(feedback, R.id.submit_btn);
        assertEquals("请选择反馈类型", ShadowToast.getTextOfLatestToast());
        click(feedback, R.id.tv_feedback_type); // the types' action sheet
        ((android.view.ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.lLayout_content)).getChildAt(1).performClick();
        assertEquals("乘车问题", text(feedback, R.id.tv_feedback_type));
        click(feedback, R.id.submit_btn);
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        feedback.edContent.setText("2路早高峰太挤");
        click(feedback, R.id.submit_btn);
        toast("提交成功，感谢您的反馈");
        assertTrue(feedback.isFinishing());

        MyFeedBackListActivity mine = open(MyFeedBackListActivity.class, new Intent(app, MyFeedBackListActivity.class));
        assertTrue(TestServer.waitFor(() -> mine.adapter.getCount() > 1, 5000));
        assertEquals("2路早高峰太挤", mine.adapter.getItem(0).getContent());
        tap(mine.pullRefreshListView, 0);
        FeedBackDetailActivity detail = open(FeedBackDetailActivity.class, next(mine, FeedBackDetailActivity.class));
        assertTrue(TestServer.waitFor(() -> "暂未回复".equals(text(detail, R.id.tv_state)), 5000));
        assertEquals("2路早高峰太挤", text(detail, R.id.tv_content));
    }

    /** The answer row the chat shows for a typed question (its last entry). */
    private static ChatMsgViewAdapter ask(IntelligentCustomerServiceActivity chat, String question) throws InterruptedException {
        int rows = chat.chatAdapter.getCount();
        chat.etSendmessage.setText(question);
        click(chat, R.id.btn_send);
        assertTrue(TestServer.waitFor(() -> chat.chatAdapter.getCount() == rows + 2, 5000));
        return chat.chatAdapter;
    }

    @Test
    public void chatAnswersTypedQuestionsFromTheServerAndDialsAHotline() throws Exception {
        IntelligentCustomerServiceActivity chat = open(IntelligentCustomerServiceActivity.class, new Intent(app, IntelligentCustomerServiceActivity.class));
        assertTrue(TestServer.waitFor(() -> chat.chatAdapter.getCount() == 2, 5000)); // questions, hotlines
        click(chat, R.id.btn_send);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());

        assertEquals("乘车码怎么使用？", ask(chat, "乘车码怎么用").getItem(3).getQuestionList().get(0).getTitle());
        assertEquals("充电如何付款？", ask(chat, "充电可以用微信付款吗").getItem(5).getQuestionList().get(0).getTitle());
        assertEquals("未匹配到答案", ask(chat, "今天天气如何").getItem(7).getContent());

        // a tap on an answer shows its text; a tap on a hotline offers to dial it
        View answer = chat.chatAdapter.getView(5, null, chat.listview);
        tap(answer.findViewById(R.id.phone_listview), 0);
        assertEquals("充电结束后可用账户余额、微信或支付宝付款。", chat.chatAdapter.getItem(chat.chatAdapter.getCount() - 1).getContent());
        View hotlines = chat.chatAdapter.getView(1, null, chat.listview);
        tap(hotlines.findViewById(R.id.phone_listview), 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_pos).performClick();
        Intent dial = shadowOf(chat).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0416-87654321", dial.getDataString());
    }

    @Test
    @org.robolectric.annotation.Config(shadows = {com.belmedor.charge.ScanCamera.Surface.class, com.belmedor.charge.ScanCamera.Video.class})
    public void carWashShowsTheServersStoreWhoseWayNeedsTheMapApp() throws Exception {
        WashCarServiceActivity wash = open(WashCarServiceActivity.class, new Intent(app, WashCarServiceActivity.class));
        assertTrue(TestServer.waitFor(() -> wash.dataLayout.getVisibility() == View.VISIBLE, 5000));
        assertEquals("锦州市古塔区北京路3段18号", text(wash, R.id.tv_address));
        click(wash, R.id.iv_go_these);
        toast("请先安装高德地图");
    }

    @Test
    public void civilizedReportNeedsAPhotoAndIsStoredWithIt() throws Exception {
        CivilizedServiceActivity report = open(CivilizedServiceActivity.class, new Intent(app, CivilizedServiceActivity.class));
        assertTrue(TestServer.waitFor(() -> "文明服务说明".equals(text(report, R.id.tv_data_title)), 5000));
        click(report, R.id.tv_save);
        assertEquals("请选择照片或者视频", ShadowToast.getTextOfLatestToast());

        // what the picker hands back when a photo is picked
        File photo = File.createTempFile("bus", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0xff, (byte) 0xd8, 1, 2, 3});
        }
        LocalMedia media = new LocalMedia();
        media.setCompressed(true);
        media.setCompressPath(photo.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        report.onActivityResult(188, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        assertEquals(1, report.adapter.getData().size());

        report.etLineNumber.setText("16");
        click(report, R.id.et_travel_time);
        report.timePicker.returnData();
        report.etTravelAddress.setText("古塔公园");
        report.etInfo.setText("司机主动帮助老人上车");
        report.etUserName.setText("周晴");
        report.etUserPhone.setText("1380000");
        click(report, R.id.tv_save);
        toast("请输入正确的手机号码");
        report.etUserPhone.setText("13800006001");
        click(report, R.id.tv_save);
        toast("提交成功");
        assertTrue(report.isFinishing());
    }

    /** My ride-code messages, in their screen. */
    private static FragmentNews carcodeNews(MyNewsListActivity host) {
        FragmentNews news = FragmentNews.newInstance("carcode");
        // BaseFragment.showLoading stops on a blank colour; a dialog already made lets the fragment's own work go on
        news.loadingDialog = new LoadingDialog(host, "", R.style.loading_dialog, true);
        host.getSupportFragmentManager().beginTransaction().add(news, "carcode").commitNow();
        return news;
    }

    @Test
    public void myMessagesOfAServiceOpenTheirDetailScreens() throws Exception {
        TestServer.signIn("13800000001");
        MyNewsListActivity host = open(MyNewsListActivity.class, new Intent(app, MyNewsListActivity.class));
        FragmentNews news = carcodeNews(host);
        assertTrue(TestServer.waitFor(() -> news.messageAdapter.getCount() == 2, 5000));
        ListView list = news.pullRefreshListView.getRefreshableView();
        assertEquals("乘车扣费", ((MessageModel) list.getItemAtPosition(1)).getTitle()); // newest first

        news.loadingDialog = new LoadingDialog(host, "", R.style.loading_dialog, true);
        news.onItemClick(list, null, 1, 1); // a consumption: its trade is fetched first
        Intent consumption = next(host, CarcodeNewsDetailConsumptionActivity.class);
        assertEquals("T20240531001", text(open(CarcodeNewsDetailConsumptionActivity.class, consumption), R.id.tv_acquire_flow));
        news.onItemClick(list, null, 2, 2); // a recharge opens with the message itself
        Intent recharge = next(host, com.belmedor.boardingcode.activity.CarcodeNewsDetailRechargeActivity.class);
        assertEquals("¥20.00", text(open(com.belmedor.boardingcode.activity.CarcodeNewsDetailRechargeActivity.class, recharge), R.id.tv_pay_money));
    }

    @Test
    public void myMessagesLostToTheNetworkShowTheErrorWithRefresh() throws Exception {
        TestServer.signIn("13800000001");
        MyNewsListActivity host = open(MyNewsListActivity.class, new Intent(app, MyNewsListActivity.class));
        standin.Faults.on(TestServer.get(), "/message/list/", null);
        FragmentNews news = carcodeNews(host);
        assertTrue(TestServer.waitFor(() -> news.refreshBtn.getVisibility() == View.VISIBLE, 8000));
        standin.Faults.off(TestServer.get());
        assertEquals("获取数据失败，请稍后重试", news.tipsView.getText().toString());
        news.loadingDialog = new LoadingDialog(host, "", R.style.loading_dialog, true);
        news.refreshBtn.performClick();
        assertTrue(TestServer.waitFor(() -> news.messageAdapter.getCount() == 2, 5000));
    }

    @Test
    public void updateDialogShowsForANewerVersionOptionalOrForced() throws Exception {
        String latest = HttpUrl.latestVersionUrl;
        MainActivity main = open(MainActivity.class, new Intent(app, MainActivity.class));
        shadowOf(main).clearNextStartedActivities();
        for (String data : new String[]{"newer-version.json", "forced-update.json"}) {
            System.setProperty("tmbus.data", "stubs/standin/" + data);
            StandInServer release = StandInServer.start(0);
            System.clearProperty("tmbus.data");
            try {
                HttpUrl.latestVersionUrl = release.url() + "/usercenter/public/versions/latest";
                new UpdateUtils(false, main, 1);
                Intent intent = next(main, AppCodeUpActicityDialog.class);
                AppVersionBean version = (AppVersionBean) intent.getSerializableExtra("version");
                assertEquals(release.url() + (data.startsWith("newer") ? "/public/download/tmbus-1.1.0.apk" : "/public/download/tmbus-2.0.0.apk"), version.getUrl());
                AppCodeUpActicityDialog dialog = open(AppCodeUpActicityDialog.class, intent);
                if (data.startsWith("newer")) { // the package comes down with its progress; no signer passes it, so nothing installs
                    org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
                    click(dialog, R.id.btn_pos);
                    ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick(); // not on WiFi: download anyway
                    android.app.ProgressDialog progress = (android.app.ProgressDialog) ShadowDialog.getLatestDialog();
                    assertTrue(TestServer.waitFor(() -> !progress.isShowing(), 5000));
                    assertEquals(100, progress.getProgress());
                    assertFalse(new File(dialog.getExternalFilesDir(""), "tmbus_updata.apk").exists());
                    assertNull(shadowOf(dialog).getNextStartedActivity());
                }
                dialog.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                // an optional update can be put off; a forced one can't be left with the back key
                assertEquals(data.startsWith("newer"), dialog.isFinishing());
            } finally {
                HttpUrl.latestVersionUrl = latest;
                release.stop();
            }
        }
        new UpdateUtils(true, main, 1); // the server's own data: this is the latest version
        toast("已经是最新版本");
        // opened with no version, it offers the update as an optional one
        AppCodeUpActicityDialog bare = open(AppCodeUpActicityDialog.class, new Intent(app, AppCodeUpActicityDialog.class));
        assertEquals("1、优化用户体验", text(bare, R.id.txt_msg));
    }

    @Test
    public void accountCancellationRemovesTheUserOnlyWhenNothingIsLeftOnTheAccount() throws Exception {
        for (String phone : new String[]{"13800006002", "13800006003"}) {
            TestServer.signIn(phone);
            PersonalInformationActivity info = open(PersonalInformationActivity.class, new Intent(app, PersonalInformationActivity.class));
            click(info, R.id.tv_log_off_info);
            Intent page = next(info, WebActivity.class);
            assertEquals(HttpUrl.busTripDetailUrl, page.getStringExtra("url"));
            assertTrue(get(HttpUrl.busTripDetailUrl).contains("JsInteraction.logOff()"));
            WebActivity web = open(WebActivity.class, page);
            // the page's button, as its script calls the bridge
            ((JsOperator) shadowOf(web.webView).getJavascriptInterface("JsInteraction")).logOff();
            assertTrue(TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000));
            Dialog dialog = ShadowDialog.getLatestDialog();
            TextView message = dialog.findViewById(R.id.txt_msg);
            if (phone.endsWith("2")) { // 12.00 yuan still on the account
                assertEquals("该账户不符合注销条件,\n请仔细查看注销账户的说明", message.getText().toString());
                dialog.dismiss();
                continue;
            }
            assertEquals("该账户满足注销条件,\n确认注销该账户吗？", message.getText().toString());
            dialog.findViewById(R.id.btn_pos).performClick();
            toast("用户注销成功");
            assertEquals("", AppCacheUtil.getRefreshToken());
            try {
                TestServer.get().issueToken(phone);
                throw new AssertionError("the cancelled user can still sign in");
            } catch (IllegalArgumentException expected) {
                assertFalse(expected.getMessage().isEmpty());
            }
        }
    }
    @Test
    public void travelSurveyTakesItsPlacesThenStopsOnItsBlankTimeFormat() throws Exception {
        TravelSurveyActivityNew survey = open(TravelSurveyActivityNew.class, new Intent(app, TravelSurveyActivityNew.class));
        click(survey, R.id.end_poi_view);
        Intent pick = shadowOf(survey).getNextStartedActivityForResult().intent;
        assertEquals(SelectAddressActivity.class.getName(), pick.getComponent().getClassName());
        click(survey, R.id.save_btn);
        assertEquals("请选择目的地", ShadowToast.getTextOfLatestToast());
        SearchResultModel place = new SearchResultModel();
        place.setName("锦州站");
        CenterBean center = new CenterBean();
        center.setLat(41.096);
        center.setLng(121.118);
        place.setCenter(center);
        survey.onActivityResult(60007, 60005, new Intent().putExtra("model", place)); // what the place screen hands back
        assertEquals("锦州站", text(survey, R.id.end_poi_view));
        click(survey, R.id.tv_start_time);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish).performClick(); // the picker's own 确定
        click(survey, R.id.save_btn);
        // the picked time is written with a blank (hidden) pattern, so the survey stops here
        assertEquals("请选择乘车时间", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pushIdIsBoundOnlyForASignedInUser() throws Exception {
        Contects.aliasUploaded = false;
        AppCacheUtil.uploadPushToken(app);
        TestServer.waitFor(() -> false, 300);
        assertFalse(Contects.aliasUploaded);
        TestServer.signIn("13800006001");
        AppCacheUtil.uploadPushToken(app);
        assertTrue(TestServer.waitFor(() -> Contects.aliasUploaded, 5000));
    }

    @Test
    public void webFragmentAndTextPageShowWhatTheyAreHanded() throws Exception {
        Bundle args = new Bundle();
        args.putString("url", HttpUrl.chelaileWebUrl);
        PuppetFragmentContainerActivityByToolBar box = open(PuppetFragmentContainerActivityByToolBar.class,
                new Intent(app, PuppetFragmentContainerActivityByToolBar.class).putExtra("className", WebFrament.class.getName())
                        .putExtra("titleName", "实时公交").putExtra("args", args));
        WebFrament web = (WebFrament) box.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        // the third-party page is given the user's position
        String loaded = shadowOf(web.webView).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(HttpUrl.chelaileWebUrl + "&lat=") && loaded.contains("&lng="));
        WebByStrActivity text = open(WebByStrActivity.class, new Intent(app, WebByStrActivity.class).putExtra("title", "说明").putExtra("str", "<p>开通说明</p>"));
        assertEquals("<p>开通说明</p>", shadowOf(text.webView).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void aRechargeMessageWithACardButNoPayNumberShowsTheCard() {
        MessageModel message = new com.google.gson.Gson().fromJson("{\"title\":\"乘车码充值成功\",\"content\":\"乘车码账户充值20.00元。卡号:3107000000001001\","
                + "\"extraMap\":{\"state\":\"1\",\"price\":\"20.00\",\"time\":\"2024-05-30 08:00:00\"}}", MessageModel.class);
        com.belmedor.boardingcode.activity.CarcodeNewsDetailRechargeActivity detail = open(com.belmedor.boardingcode.activity.CarcodeNewsDetailRechargeActivity.class,
                new Intent(app, com.belmedor.boardingcode.activity.CarcodeNewsDetailRechargeActivity.class).putExtra("bean", message));
        assertEquals("3107000000001001", detail.tvCardNo.getText().toString());
        assertEquals(View.GONE, detail.tvPayNo.getVisibility());
        // a second segment with no colon holds no card number: the card row is hidden
        message.setContent("乘车码账户充值20.00元。卡号3107000000001001");
        detail = open(com.belmedor.boardingcode.activity.CarcodeNewsDetailRechargeActivity.class,
                new Intent(app, com.belmedor.boardingcode.activity.CarcodeNewsDetailRechargeActivity.class).putExtra("bean", message));
        assertEquals(View.GONE, detail.layoutCard.getVisibility());
    }
}
