package com.belmedor.tmbus.activity;

import android.os.Looper;
import android.widget.TextView;

import com.belmedor.library.util.utils.CacheUtils;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.tmbus.R;
import com.belmedor.tmbus.TestServer;
import com.belmedor.tmbus.utils.ServerAppURL;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.xutils.http.RequestParams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the account screens rest on: the phone check, the register form's checks, the code countdown. */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {
    private RegisteredActivity register;

    @Before
    public void setUp() {
        CacheUtils.instance = null;
        register = Robolectric.buildActivity(RegisteredActivity.class).setup().get();
    }

    private String click(int id) {
        ShadowToast.reset();
        register.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    private void fill(String phone, String code, String password, String sure, boolean agreed) {
        ((TextView) register.findViewById(R.id.user_name)).setText(phone);
        register.edCode.setText(code);
        register.edNewPassword.setText(password);
        register.edSurePassword.setText(sure);
        register.ckbOk.setChecked(agreed);
    }

    @Test
    public void phoneNumbersAreElevenDigitsStartingWith13To19() {
        assertTrue(StringUtils.isPhoneValidate("13800000001"));
        assertTrue(StringUtils.isPhoneValidate("19912345678"));
        assertFalse(StringUtils.isPhoneValidate("12800000001"));
        assertFalse(StringUtils.isPhoneValidate("1380000000"));
        assertFalse(StringUtils.isPhoneValidate("138000000012"));
        assertFalse(StringUtils.isPhoneValidate("1380000000a"));
        assertFalse(StringUtils.isPhoneValidate(null));
    }

    @Test
    public void noCodeIsAskedForAnEmptyOrWrongPhone() throws Exception {
        fill("", "", "", "", false);
        assertEquals("请输入手机号码！", click(R.id.tv_get_code));
        fill("1391111000", "", "", "", false);
        assertEquals("请输入正确的手机号码！", click(R.id.tv_get_code));
        assertNull(TestServer.get().lastCode("1391111000"));
        assertTrue(register.tvGetCode.isEnabled());
    }

    @Test
    public void theRegisterFormIsCheckedBeforeAnythingIsSent() {
        fill("", "123456", "abc123", "abc123", true);
        assertEquals("请输入手机号码！", click(R.id.login_btn));
        fill("23800000001", "123456", "abc123", "abc123", true);
        assertEquals("请输入正确的手机号码！", click(R.id.login_btn));
        fill("13922220001", "123456", "abc12", "abc12", true);
        assertEquals("密码长度不能少于6位", click(R.id.login_btn));
        fill("13922220001", "123456", "abcdefghij0123456789x", "abc123", true);
        assertEquals("密码长度不能多于20位", click(R.id.login_btn));
        fill("13922220001", "123456", "abc123", "abc1234", true);
        assertEquals("两次密码输入不一致！", click(R.id.login_btn));
        fill("13922220001", "123456", " abc123 ", "abc123", false);
        assertEquals("抱歉！未勾选同意协议，暂不能注册", click(R.id.login_btn));
    }

    @Test
    public void theCodeButtonCountsDownEverySecondThenIsEnabledAgain() throws Exception {
        RegisteredActivity.startTimer(register);
        assertFalse(register.tvGetCode.isEnabled());
        assertTrue(TestServer.waitFor(() -> "59".equals(register.tvGetCode.getText().toString()), 2500));
        assertTrue(TestServer.waitFor(() -> "58".equals(register.tvGetCode.getText().toString()), 2500));

        register.countdown = 1;
        assertTrue(TestServer.waitFor(() -> register.tvGetCode.isEnabled(), 2500));
        assertEquals(60, register.countdown);
        assertNull(register.timer);
        assertNull(register.timerTask);
    }

    @Test
    public void signInRequestsCarryNoCredentialsWhileTheKeyIsHidden() {
        RequestParams params = ServerAppURL.buildLoginParams("0:13800000001", "123456");
        assertTrue(params.getBodyParams().isEmpty());
        assertTrue(params.getUri().endsWith("/usercenter/login"));
    }
}
