package com.belmedor.tmbus.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.belmedor.base.activity.WebActivity;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.base.util.AppCacheUtil;
import com.belmedor.library.util.utils.CacheUtils;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.tmbus.R;
import com.belmedor.tmbus.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account jobs through their screens, as the app joins them, against the stand-in server. The RSA key
 * that encrypts phone and password is hidden in the source, so those requests go out without them: the
 * server refuses them, the screen shows the failure, and nobody is made or signed in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSignInTest {
    private StandInServer server;

    @Before
    public void setUp() {
        CacheUtils.instance = null;
        server = TestServer.get();
    }

    /** Lets ButterKnife's click debouncing (one click per main-looper turn, app-wide) re-enable clicks. */
    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Clicks and waits for the toast the app shows for the server's answer. */
    private static void clickAndWaitFor(Activity a, int id, String toast) throws InterruptedException {
        int shown = ShadowToast.shownToastCount();
        a.findViewById(id).performClick();
        assertTrue("no toast", TestServer.waitFor(() -> ShadowToast.shownToastCount() > shown, 5000));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    private static void assertSignedOut() {
        assertTrue(StringUtils.isEmpty(AppCacheUtil.getRefreshToken()));
        assertNull(AppCacheUtil.getCachedUser());
    }

    @Test
    public void registerSendsACodeCountsDownAndEndsInTheServersRefusal() throws Exception {
        String phone = "13911110001";
        LoginByCodeActivity login = Robolectric.buildActivity(LoginByCodeActivity.class).setup().get();
        login.findViewById(R.id.tv_registered).performClick();
        RegisteredActivity register = next(login, RegisteredActivity.class);

        type(register, R.id.user_name, phone);
        clickAndWaitFor(register, R.id.tv_get_code, "验证码发送成功");
        assertNotNull(server.lastCode(phone));
        assertFalse(register.tvGetCode.isEnabled());

        type(register, R.id.ed_code, server.lastCode(phone));
        type(register, R.id.ed_new_password, "abc123");
        type(register, R.id.ed_sure_password, "abc123");
        register.ckbOk.setChecked(true);
        clickAndWaitFor(register, R.id.login_btn, "手机号或密码不能为空");
        assertSignedOut();
        assertFalse(register.isFinishing());
        try {
            server.issueToken(phone);
            fail("the server made a user");
        } catch (IllegalArgumentException expected) {
            // no such user
        }
    }

    @Test
    public void signInWithPasswordIsRefusedAndNothingIsKept() throws Exception {
        LoginByCodeActivity byCode = Robolectric.buildActivity(LoginByCodeActivity.class).setup().get();
        byCode.findViewById(R.id.tv_login_by_password).performClick();
        LoginByPassActivity login = next(byCode, LoginByPassActivity.class);

        type(login, R.id.user_name, "13800000001");
        type(login, R.id.password, "abc12345");
        login.checkBox.setChecked(true);
        clickAndWaitFor(login, R.id.login_btn, "用户名或密码不能为空");
        assertSignedOut();
        assertFalse(login.isFinishing());
    }

    @Test
    public void signInByCodeSendsTheCodeButNoCredentialsReachTheServer() throws Exception {
        String phone = "13800000002";
        LoginByCodeActivity login = Robolectric.buildActivity(LoginByCodeActivity.class).setup().get();
        type(login, R.id.user_name, phone);
        clickAndWaitFor(login, R.id.verification_code_view, "验证码发送成功");
        assertFalse(login.verification_code_view.isEnabled());

        type(login, R.id.password, server.lastCode(phone));
        login.ckb_ok.setChecked(true);
        clickAndWaitFor(login, R.id.login_btn, "用户名或密码不能为空");
        assertSignedOut();
        assertFalse(login.isFinishing());
    }

    @Test
    public void theAgreementsOpenInTheWebScreen() {
        LoginByPassActivity login = Robolectric.buildActivity(LoginByPassActivity.class).setup().get();
        Spanned text = (Spanned) login.tvServiceAgreement.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[1].onClick(login.tvServiceAgreement);
        WebActivity web = next(login, WebActivity.class);
        assertEquals("隐私政策", web.titleView.getText().toString());
        assertEquals(HttpUrl.serviceAgreementsUrl, shadowOf(web.webView).getLastLoadedUrl());
    }

    @Test
    public void forgetPasswordSendsACodeAndShowsTheServersAnswer() throws Exception {
        String phone = "13800000001";
        LoginByPassActivity login = Robolectric.buildActivity(LoginByPassActivity.class).setup().get();
        login.findViewById(R.id.tv_forget_password).performClick();
        ForgetPassActivity forget = next(login, ForgetPassActivity.class);

        type(forget, R.id.user_name, phone);
        clickAndWaitFor(forget, R.id.tv_get_code, "验证码发送成功");
        type(forget, R.id.ed_code, server.lastCode(phone));
        type(forget, R.id.ed_user_card, "11010519491231002X");
        type(forget, R.id.ed_new_password, "newpass1");
        type(forget, R.id.ed_sure_password, "newpass1");
        clickAndWaitFor(forget, R.id.login_btn, "手机号或密码不能为空");
        assertSignedOut();
    }

    @Test
    public void changePasswordFromPersonalInformationShowsTheServersAnswer() throws Exception {
        String phone = "13800000001";
        TestServer.signIn(phone);
        String token = AppCacheUtil.getRefreshToken();
        PersonalInformationActivity info = Robolectric.buildActivity(PersonalInformationActivity.class).setup().get();
        info.findViewById(R.id.tv_change_pass).performClick();
        ChangePassActivity change = next(info, ChangePassActivity.class);
        assertEquals(phone, change.userPhone.getText().toString());

        clickAndWaitFor(change, R.id.tv_get_code, "验证码发送成功");
        type(change, R.id.ed_code, server.lastCode(phone));
        type(change, R.id.ed_user_card, "11010519491231002X");
        type(change, R.id.ed_new_password, "newpass1");
        type(change, R.id.ed_sure_password, "newpass1");
        clickAndWaitFor(change, R.id.login_btn, "手机号或密码不能为空");
        assertEquals(token, AppCacheUtil.getRefreshToken());
    }
}
