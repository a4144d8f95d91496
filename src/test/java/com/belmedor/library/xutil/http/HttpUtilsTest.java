package com.belmedor.library.xutil.http;

import android.os.Looper;

import com.belmedor.library.xutil.model.ErrorResultModel;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xutils.common.Callback;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HttpUtilsTest {
    private HttpServer server;
    private String base;
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        answer("/ok", 200, "[1,2]");
        answer("/refused", 400, "{\"status\":400,\"code\":\"E1\",\"message\":\"bad phone\",\"error\":\"Bad Request\"}");
        answer("/broken", 500, "oops");
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void answer(String path, int status, String body) {
        server.createContext(path, ex -> {
            byte[] b = body.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(status, b.length);
            ex.getResponseBody().write(b);
            ex.close();
        });
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private void run(String path) throws InterruptedException {
        HttpUtils.getSington().get(base + path, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                calls.add("success " + result);
            }

            @Override
            public void onCommonError(ErrorResultModel e) {
                calls.add("common " + e.getStatus() + " " + e.getCode() + " " + e.getMessage());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                calls.add("error");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                calls.add("cancelled");
            }

            @Override
            public void onFinished() {
                calls.add("finished");
            }
        });
        for (int i = 0; i < 200 && !calls.contains("finished"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(calls.contains("finished"));
    }

    @Test
    public void successHandsTheBodyOn() throws Exception {
        run("/ok");
        assertEquals("success [1,2]", calls.get(0));
    }

    @Test
    public void jsonErrorBecomesCommonError() throws Exception {
        run("/refused");
        assertEquals("common 400 E1 bad phone", calls.get(0));
    }

    @Test
    public void otherErrorsGoToOnError() throws Exception {
        run("/broken");
        assertEquals("error", calls.get(0));
    }

    @Test
    public void rawCallbackWithObjectSignatureGetsTheBody() throws Exception {
        final Object[] got = new Object[1];
        HttpUtils.getSington().get(base + "/ok", new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(Object result) {
                got[0] = result;
            }

            @Override
            public void onCommonError(ErrorResultModel e) {
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
                calls.add("finished");
            }
        });
        for (int i = 0; i < 200 && !calls.contains("finished"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("[1,2]", got[0]);
    }
}
