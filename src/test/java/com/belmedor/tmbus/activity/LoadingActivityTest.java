package com.belmedor.tmbus.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.belmedor.library.util.utils.AppUtil;
import com.belmedor.tmbus.TestServer;
import com.belmedor.library.util.utils.CacheUtils;
import com.belmedor.tmbus.fragment.FragmenHome;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: LoadingActivity's agreement gate and first-run choice, and the main screen it leads to. */
@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {
    private Application app;
    private CacheUtils cache;

    @Before
    public void setUp() {
        TestServer.get();
        app = RuntimeEnvironment.getApplication();
        CacheUtils.instance = null;
        cache = CacheUtils.get(app);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
    }

    private void agreed(boolean firstRun) {
        cache.put("is_agreement", "true");
        cache.put("appversion", AppUtil.getVersionName(app));
        cache.put("isfirstload", firstRun ? "true" : "false");
    }

    private LoadingActivity launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LoadingActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(LoadingActivity.class, launcher).setup().get();
    }

    /**
     * The app's 2 s navigation timer runs on its own thread; waits for the screen it starts. The server's
     * data holds a launch advert, so the advert screen comes first and hands on after its countdown.
     */
    private Intent nextScreen(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        TestServer.waitFor(() -> next[0] != null || (next[0] = shadowOf(activity).getNextStartedActivity()) != null, 4000);
        if (next[0] != null && next[0].getComponent().getClassName().equals(AdvertisingActivity.class.getName())) {
            return nextScreen(Robolectric.buildActivity(AdvertisingActivity.class, next[0]).setup().get());
        }
        return next[0];
    }

    @Test
    public void withoutAgreementTheAgreementScreenIsAskedForResult() throws Exception {
        LoadingActivity activity = launch();
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AuthorizationActivity.class.getName(), asked.intent.getComponent().getClassName());
        assertEquals(102, asked.requestCode);
        assertEquals("true", cache.getAsString("isfirstload"));
    }

    @Test
    public void aNewAppVersionAsksForTheAgreementAgain() {
        agreed(false);
        cache.put("appversion", "0.9");
        LoadingActivity activity = launch();
        assertEquals(AuthorizationActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
        assertEquals("false", cache.getAsString("is_agreement"));
    }

    @Test
    public void agreedUserReachesTheMainScreenWithFiveTabsAndHome() throws Exception {
        agreed(false);
        LoadingActivity loading = launch();
        Intent next = nextScreen(loading);
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(loading.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TestServer.waitFor(() -> false, 200);
        assertEquals(5, main.tl_3.getTabCount());
        assertEquals(0, main.tl_3.getCurrentTab());
        assertTrue(main.fragments.get(0) instanceof FragmenHome);
        assertTrue(main.fragments.get(0).isVisible());
    }

    @Test
    public void firstRunGoesToTheIntroduction() throws Exception {
        agreed(true);
        Intent next = nextScreen(launch());
        assertEquals(IntroduceActivity.class.getName(), next.getComponent().getClassName());
        // a swipe past the last page: its touch-down opens the main screen, and its end doesn't open it again
        IntroduceActivity intro = Robolectric.buildActivity(IntroduceActivity.class, next).setup().get();
        intro.guidePager.setCurrentItem(intro.pages.size() - 1, false);
        shadowOf(Looper.getMainLooper()).idle();
        float y = intro.guidePager.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        float[] xs = {250, 200, 100, 20, 20};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < xs.length; i++) {
            intro.guidePager.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, actions[i], xs[i], y, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(intro).getNextStartedActivity());
    }

    @Test
    public void theSplashLeftWithinItsTwoSecondsOpensNothing() throws Exception {
        agreed(false);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        org.robolectric.android.controller.ActivityController<LoadingActivity> splash = Robolectric.buildActivity(LoadingActivity.class, launcher).setup();
        splash.pause().stop().destroy();
        assertNull(nextScreen(splash.get()));
    }

    @Test
    public void agreeingOnTheAgreementScreenGoesOn() throws Exception {
        LoadingActivity activity = launch();
        Intent asked = shadowOf(activity).getNextStartedActivity();
        cache.put("is_agreement", "true");
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, null);
        assertEquals(IntroduceActivity.class.getName(), nextScreen(activity).getComponent().getClassName());
    }

    @Test
    public void refusingTheAgreementGoesNowhere() throws Exception {
        LoadingActivity activity = launch();
        Intent asked = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(asked, Activity.RESULT_CANCELED, null);
        assertNull(nextScreen(activity));
    }
}
