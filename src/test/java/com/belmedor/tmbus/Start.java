package com.belmedor.tmbus;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belmedor.library.util.utils.AppUtil;
import com.belmedor.library.util.utils.CacheUtils;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): starts the app under Robolectric, its host here, from the manifest's
 * LAUNCHER activity, follows the screens that the app itself starts, and prints what the last one shows.
 * Settings (system properties):
 * start.agreed=true      the user agreed to the terms earlier (as AuthorizationActivity stores it)
 * start.firstRun=true    with start.agreed: the introduction has not been seen yet
 * start.activity=CLASS   open that registered screen instead of the launcher, as the host can
 * start.steps=N          follow at most N screens that the app starts (default 4)
 * start.png=FILE         also draw the screen to FILE (needs -Drobolectric.graphicsMode=NATIVE)
 * tmbus.server=URL       the server the app talks to (UrlApi); default the stand-in on this machine
 */
public class Start {

    public static void main(String[] args) {
        if (System.getProperty("tmbus.server") == null) {
            // the stand-in server (stubs/standin), on this machine
            System.setProperty("tmbus.server", standin.StandInServer.start(0).url());
        }
        Result result = new JUnitCore().run(Screen.class);
        for (org.junit.runner.notification.Failure f : result.getFailures()) {
            System.out.println(f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Screen {
        @Test
        public void show() throws Exception {
            Application app = RuntimeEnvironment.getApplication();
            // The user's answer to the system permission dialog, which Robolectric doesn't show.
            shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                    android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.CAMERA);
            if (Boolean.getBoolean("start.agreed")) {
                CacheUtils cache = CacheUtils.get(app);
                cache.put("is_agreement", "true");
                cache.put("appversion", AppUtil.getVersionName(app));
                cache.put("isfirstload", Boolean.getBoolean("start.firstRun") ? "true" : "false");
            }
            Intent intent;
            String screen = System.getProperty("start.activity");
            if (screen != null && !screen.isEmpty()) {
                intent = new Intent().setClassName(app, screen);
            } else {
                intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            }
            Activity activity = open(intent);
            int steps = Integer.getInteger("start.steps", 4);
            for (int i = 0; i < steps; i++) {
                Intent next = waitForNext(activity);
                if (next == null) {
                    break;
                }
                System.out.println("-> " + activity.getClass().getSimpleName() + " starts " + next.getComponent().getShortClassName());
                activity = open(next);
            }
            settle(2000);
            System.out.println("== " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
            print(activity.getWindow().getDecorView(), "");
            String png = System.getProperty("start.png");
            if (png != null && !png.isEmpty()) {
                View root = activity.getWindow().getDecorView();
                Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                try (FileOutputStream out = new FileOutputStream(new File(png))) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("picture: " + png);
            }
        }

        static Activity open(Intent intent) {
            ComponentName c = intent.getComponent();
            try {
                Class<? extends Activity> cls = Class.forName(c.getClassName()).asSubclass(Activity.class);
                return Robolectric.buildActivity(cls, intent).setup().get();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("not in the build: " + c.getClassName(), e);
            }
        }

        /** Lets the main looper and the app's timers run for up to 6 s, then takes the next started screen. */
        static Intent waitForNext(Activity activity) throws InterruptedException {
            for (int t = 0; t < 60; t++) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                Intent next = shadowOf(activity).getNextStartedActivity();
                if (next == null) {
                    next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                }
                if (next != null && next.getComponent() != null) {
                    return next;
                }
                Thread.sleep(100);
            }
            return null;
        }

        static void settle(long ms) throws InterruptedException {
            for (long t = 0; t < ms; t += 100) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                Thread.sleep(100);
            }
        }

        static void print(View v, String indent) {
            if (v.getVisibility() != View.VISIBLE) {
                return;
            }
            StringBuilder line = new StringBuilder(indent).append(v.getClass().getSimpleName());
            if (v.getId() > 0xffffff) {
                try {
                    line.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
                } catch (RuntimeException ignored) {
                    // an id without a name
                }
            }
            if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
                line.append(" \"").append(((TextView) v).getText()).append('"');
            }
            System.out.println(line);
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) {
                    print(g.getChildAt(i), indent + "  ");
                }
            }
        }
    }
}
