package com.belmedor.tmbus.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.belmedor.base.activity.PhotoActivity;
import com.belmedor.base.activity.WebActivity;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.base.util.AppCacheUtil;
import com.belmedor.library.util.utils.CacheUtils;
import com.belmedor.tmbus.R;
import com.belmedor.tmbus.TestServer;
import com.belmedor.tmbus.fragment.FragmenMine;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.PictureSelectorActivity;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account jobs behind sign-in: the Mine tab, personal information, real-name check, settings and sign-out. */
@RunWith(RobolectricTestRunner.class)
public class AccountProfileTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        CacheUtils.instance = null;
        TestServer.get();
        TestServer.allowTaps();
    }

    /** The user as the server now holds it, fetched with a fresh token. */
    private static JsonObject serverUser(String phone) throws Exception {
        String token = new JsonParser().parse(TestServer.get().issueToken(phone)).getAsJsonObject().get("accessToken").getAsString();
        HttpURLConnection c = (HttpURLConnection) new URL(HttpUrl.userInfoUrl).openConnection();
        c.setRequestProperty("Authorization", "Bearer " + token);
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return new JsonParser().parse(in.next()).getAsJsonObject();
        }
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static Intent next(Activity from, Class<?> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void toast(String text) throws InterruptedException {
        TestServer.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /** A tap as a person makes it: after the screen has settled (ButterKnife ignores taps within one frame). */
    private static void click(Activity a, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(id).performClick();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private ActivityController<MainActivity> mineTab() throws InterruptedException {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        main.get().sendBroadcast(new Intent("mainactivity").putExtra("type", 4));
        TestServer.waitFor(() -> false, 300);
        return main;
    }

    @Test
    public void mineTabShowsTheUserAndSignOutReturnsToSignedOut() throws Exception {
        TestServer.signIn("13800000001");
        ActivityController<MainActivity> tabs = mineTab();
        MainActivity main = tabs.get();
        FragmenMine mine = (FragmenMine) main.fragments.get(4);
        assertEquals("小王", mine.tvPhone.getText().toString());
        assertTrue(TestServer.waitFor(() -> "辽G12345".equals(mine.tvCarNo.getText().toString()), 5000));

        click(main, R.id.tv_setting);
        SettingActivity setting = open(SettingActivity.class, next(main, SettingActivity.class));
        click(setting, R.id.out_login_btn);
        assertEquals("退出登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(setting.isFinishing());
        assertEquals("", AppCacheUtil.getRefreshToken());
        assertNull(AppCacheUtil.getCachedUser());

        tabs.pause().resume();
        assertEquals("您好！请登录", mine.tvPhone.getText().toString());
        assertEquals(View.GONE, mine.ivEditPhone.getVisibility());
        click(main, R.id.head_user_layout);
        next(main, LoginByCodeActivity.class);
    }

    @Test
    public void withoutATokenAProtectedCallIsRefused() throws Exception {
        MyFeedBackListActivity list = open(MyFeedBackListActivity.class, new Intent(app, MyFeedBackListActivity.class));
        assertTrue(TestServer.waitFor(() -> "请先登录".equals(list.tipsView.getText().toString()), 5000));
        assertEquals(View.VISIBLE, list.noResultDataView.getVisibility());
    }

    @Test
    public void anExpiredSessionIsRefusedAndTheScreenSaysSo() throws Exception {
        TestServer.signIn("13800000001");
        TestServer.get().expireTokens("13800000001");
        ChangeUsernameActivity screen = open(ChangeUsernameActivity.class, new Intent(app, ChangeUsernameActivity.class));
        screen.edNickname.setText("过期");
        screen.saveBtn.performClick();
        // the JDK's HttpURLConnection (the host here) keeps back the body of a 401 to a request with a body
        toast("Unauthorized");
        assertFalse(screen.isFinishing());
        assertEquals("小王", serverUser("13800000001").get("nickname").getAsString());
    }

    @Test
    public void nicknameChangeShowsOnProfileMineTabAndServer() throws Exception {
        TestServer.signIn("13800000003");
        ActivityController<MainActivity> tabs = mineTab();
        MainActivity main = tabs.get();
        click(main, R.id.head_user_layout);
        ActivityController<PersonalInformationActivity> info =
                Robolectric.buildActivity(PersonalInformationActivity.class, next(main, PersonalInformationActivity.class)).setup();
        click(info.get(), R.id.user_nickname_layout);
        ChangeUsernameActivity change = open(ChangeUsernameActivity.class, next(info.get(), ChangeUsernameActivity.class));
        assertEquals("小张", change.edNickname.getText().toString());
        change.edNickname.setText("张小明");
        change.saveBtn.performClick();
        toast("修改成功");
        assertTrue(change.isFinishing());

        info.pause().resume();
        assertTrue(TestServer.waitFor(() -> "张小明".equals(text(info.get(), R.id.tv_user_nickname)), 5000));
        assertEquals("张小明", serverUser("13800000003").get("nickname").getAsString());
        tabs.pause().resume();
        assertEquals("张小明", ((FragmenMine) main.fragments.get(4)).tvPhone.getText().toString());
    }

    @Test
    public void birthdayIsKeptOnTheServerAndShownAgain() throws Exception {
        TestServer.signIn("13800000003");
        PersonalInformationActivity info = open(PersonalInformationActivity.class, new Intent(app, PersonalInformationActivity.class));
        click(info, R.id.user_birthday_layout);
        assertTrue(info.pvTime.isShowing());
        Calendar day = Calendar.getInstance();
        day.set(1991, Calendar.FEBRUARY, 3);
        info.pvTime.setDate(day);
        info.pvTime.returnData();
        toast("修改成功");
        assertEquals("1991-02-03", serverUser("13800000003").get("birthday").getAsString());

        CacheUtils.get(app).remove("user");
        PersonalInformationActivity again = open(PersonalInformationActivity.class, new Intent(app, PersonalInformationActivity.class));
        assertTrue(TestServer.waitFor(() -> "1991-02-03".equals(text(again, R.id.tv_user_birthday)), 5000));
    }

    @Test
    public void phoneChangeTakesTheCodeSentToTheNewPhone() throws Exception {
        TestServer.signIn("13800000004");
        ChangePhoneNumberActivity screen = open(ChangePhoneNumberActivity.class, new Intent(app, ChangePhoneNumberActivity.class));
        screen.edPhone.setText("13900000004");
        screen.tvGetCode.performClick();
        toast("验证码已发送");
        assertFalse(screen.tvGetCode.isEnabled());
        screen.edCode.setText("abc");
        screen.saveBtn.performClick();
        toast("验证码错误");
        screen.edCode.setText(TestServer.get().lastCode("13900000004"));
        screen.saveBtn.performClick();
        toast("修改成功");
        assertEquals("13900000004", AppCacheUtil.getLoginPhone());
        assertEquals("13900000004", serverUser("13900000004").get("mobile").getAsString());
    }

    @Test
    public void cancelledAvatarPickLeavesTheAvatar() throws Exception {
        TestServer.signIn("13800000001");
        PersonalInformationActivity info = open(PersonalInformationActivity.class, new Intent(app, PersonalInformationActivity.class));
        click(info, R.id.user_avatar_layout);
        PhotoActivity photo = open(PhotoActivity.class, next(info, PhotoActivity.class));
        photo.openPicture(false);
        Intent picker = shadowOf(photo).getNextStartedActivityForResult().intent;
        assertEquals(PictureSelectorActivity.class.getName(), picker.getComponent().getClassName());
        PictureSelectorActivity selector = open(PictureSelectorActivity.class, picker);
        shadowOf(photo).receiveResult(picker, shadowOf(selector).getResultCode(), null);
        assertTrue(photo.isFinishing());
        shadowOf(info).receiveResult(new Intent(app, PhotoActivity.class), shadowOf(photo).getResultCode(), shadowOf(photo).getResultIntent());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(photo).getResultCode());
        assertEquals(R.mipmap.person_center_touxiang_icon, shadowOf(info.imageUserAvatar.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void realNameCheckRefusesABadNumberAndTheServerRefusesTheRequest() throws Exception {
        TestServer.signIn("13800000001");
        PersonalInformationActivity info = open(PersonalInformationActivity.class, new Intent(app, PersonalInformationActivity.class));
        click(info, R.id.user_verified_layout);
        VerifiedActivity verified = open(VerifiedActivity.class, next(info, VerifiedActivity.class));
        verified.edUserName.setText("张三");
        verified.edUserIdCard.setText("110105194913310021");
        verified.rbUserSexBoy.performClick();
        click(verified, R.id.save_btn);
        assertEquals("请填写正确的身份证号", ShadowToast.getTextOfLatestToast());
        verified.edUserIdCard.setText("11010519491231002X");
        click(verified, R.id.save_btn);
        // the number goes out RSA-encrypted as the code builds it; the server reads no cipher text
        toast("身份证号不正确");
        assertFalse(verified.isFinishing());
        assertEquals(0, AppCacheUtil.getCachedUser().getIdentityState());
        assertEquals(0, serverUser("13800000001").get("identityState").getAsInt());
    }

    @Test
    public void verifiedUserSeesTheirCheckedIdentity() throws Exception {
        TestServer.signIn("13800000002");
        PersonalInformationActivity info = open(PersonalInformationActivity.class, new Intent(app, PersonalInformationActivity.class));
        assertEquals("已开通", text(info, R.id.tv_user_verified_type));
        click(info, R.id.user_verified_layout);
        VerifiedSuccessActivity done = open(VerifiedSuccessActivity.class, next(info, VerifiedSuccessActivity.class));
        assertEquals("李明", done.tvUserName.getText().toString());
        assertEquals("2107**********1234", done.tvUserIdcard.getText().toString());
    }

    @Test
    public void settingsOpenAgreementsFeedbackAndAbout() throws Exception {
        TestServer.signIn("13800000002");
        SettingActivity setting = open(SettingActivity.class, new Intent(app, SettingActivity.class));
        click(setting, R.id.tv_user_agreement);
        assertEquals(HttpUrl.userAgreementUrl, next(setting, WebActivity.class).getStringExtra("url"));
        click(setting, R.id.tv_privacy_policy);
        assertEquals("隐私政策", next(setting, WebActivity.class).getStringExtra("title"));
        click(setting, R.id.tv_about_us);
        AboutUsActivity about = open(AboutUsActivity.class, next(setting, AboutUsActivity.class));
        assertTrue(about.tvVersion.getText().toString().startsWith("版本号：V"));

        click(setting, R.id.tv_feed_back);
        assertTrue(TestServer.waitFor(() -> shadowOf(setting).peekNextStartedActivity() != null, 5000));
        FeedBackActivity feedback = open(FeedBackActivity.class, next(setting, FeedBackActivity.class));
        feedback.selectedType = feedback.typeList.get(1);
        feedback.edContent.setText("站牌看不清");
        feedback.submitBtn.performClick();
        toast("提交成功，感谢您的反馈");
        click(setting, R.id.tv_my_feed_back);
        MyFeedBackListActivity mine = open(MyFeedBackListActivity.class, next(setting, MyFeedBackListActivity.class));
        assertTrue(TestServer.waitFor(() -> mine.adapter.getCount() == 1, 5000));
        assertEquals("站牌看不清", mine.adapter.getItem(0).getContent());
    }
}
