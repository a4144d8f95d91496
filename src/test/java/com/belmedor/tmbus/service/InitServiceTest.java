package com.belmedor.tmbus.service;

import com.belmedor.base.util.AppCacheUtil;
import com.belmedor.library.util.utils.CacheUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;
import com.belmedor.netcar.model.AssessTokenAndRefreshTokenModel;
import com.belmedor.tmbus.TestServer;
import com.belmedor.tmbus.utils.ServerAppURL;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.xutils.common.Callback;

import java.text.SimpleDateFormat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The token refresh that InitService runs at each start: a good refresh token renews the pair, a refused one signs out. */
@RunWith(RobolectricTestRunner.class)
public class InitServiceTest {

    @Before
    public void setUp() {
        CacheUtils.instance = null;
        TestServer.get();
    }

    private static AssessTokenAndRefreshTokenModel token() {
        return new Gson().fromJson(AppCacheUtil.getRefreshToken(), AssessTokenAndRefreshTokenModel.class);
    }

    /** The user-info call as the screens make it: the answer, or the refusal's message. */
    private static String userInfo() throws InterruptedException {
        final String[] got = {null};
        HttpUtils.getSington().get(ServerAppURL.buildDefaultParams(), new HttpUtils.HttpCallback() {
            public void onSuccess(String result) { got[0] = result; }
            public void onCommonError(ErrorResultModel error) { got[0] = error.getStatus() + " " + error.getMessage(); }
            public void onError(Throwable ex, boolean isOnCallback) { got[0] = ex.toString(); }
            public void onCancelled(Callback.CancelledException cex) { }
            public void onFinished() { }
        });
        TestServer.waitFor(() -> got[0] != null, 5000);
        return got[0];
    }

    private static void start() throws InterruptedException {
        String before = AppCacheUtil.getRefreshToken();
        Robolectric.buildService(InitService.class).create();
        assertTrue(TestServer.waitFor(() -> !before.equals(AppCacheUtil.getRefreshToken()), 5000));
    }

    @Test
    public void anExpiredTokenIsRefreshedThroughTheServer() throws Exception {
        TestServer.signIn("13800000002");
        TestServer.get().expireTokens("13800000002");
        assertEquals("401 登录已过期，请重新登录", userInfo());

        start();
        assertTrue(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(token().getExpiresTime()).getTime() > System.currentTimeMillis());
        assertTrue(userInfo().contains("\"mobile\":\"13800000002\""));
        assertEquals("13800000002", AppCacheUtil.getLoginPhone());
    }

    @Test
    public void aRefusedRefreshSignsOut() throws Exception {
        TestServer.signIn("13800000002");
        String replaced = AppCacheUtil.getRefreshToken();
        start();
        assertEquals("13800000002", AppCacheUtil.getLoginPhone());
        AppCacheUtil.saveRefreshToken(replaced); // a pair that the server has since renewed
        start();
        assertEquals("", AppCacheUtil.getRefreshToken());
        assertEquals("", AppCacheUtil.getLoginPhone());
        assertNull(AppCacheUtil.getCachedUser());
        assertEquals("401 请先登录", userInfo());
    }
}
