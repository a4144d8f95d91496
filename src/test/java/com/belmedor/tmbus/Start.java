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
import android.widget.ImageView;
import android.widget.TextView;

import com.belmedor.netcar.model.AssessTokenAndRefreshTokenModel;
import com.belmedor.base.model.UserModel;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.base.util.AppCacheUtil;
import com.belmedor.library.util.utils.AppUtil;
import com.belmedor.library.util.utils.CacheUtils;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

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
 * start.user=PHONE       begin signed in as that user of the stand-in server's data: the token and user that the
 *                        app stores after a sign-in (AppCacheUtil) are put in place from what the server issues
 * start.extras=K=V,...   string extras on the intent of start.activity, as the host can send them
 * start.running=true     with start.activity: the app runs already, so that screen opens over the main screen, which
 *                        has fetched what the app keeps (the city's services and ways to pay, the position)
 * start.data=URI         a link that opens the app: MainActivity with the link as its data, as the host opens it
 * start.do=ACTIONS       then act on the screen, in order, separated by ';': "type ID TEXT" (the field takes focus,
 *                        then the text), "click ID", "item ID N" (tap row N of that list, grid, recycler view or layout;
 *                        of the shown lists with that id, the latest that has rows), "link ID N" (tap link N of that
 *                        text), "tab N" (the main screen's tab, through the app's "mainactivity" broadcast), "back",
 *                        "wait MS"; the view is looked up in the dialogs and pop-ups on top first; screens that the
 *                        app opens are followed (what it asks of other apps is printed), a screen that finishes is
 *                        destroyed and hands its result to the one that asked for it, toasts are printed
 * start.png=FILE         also draw the screen to FILE (needs -Drobolectric.graphicsMode=NATIVE)
 * tmbus.server=URL       the server the app talks to (UrlApi); default the stand-in on this machine
 * start.card=NUMBER[:FEN] a transit card (standin.TransitCard, holding FEN, default 0) is held to the phone, whose
 *                        NFC is on: each screen that turns on NFC foreground dispatch is handed the card's tag;
 *                        frames come as the clock moves
 */
public class Start {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(Screen.class);
        for (org.junit.runner.notification.Failure f : result.getFailures()) {
            System.out.println(f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @org.robolectric.annotation.Config(shadows = {CardReader.class, com.belmedor.charge.ScanCamera.Lens.class, com.belmedor.charge.ScanCamera.Surface.class, com.belmedor.charge.ScanCamera.Video.class, com.belmedor.charge.ScanCamera.Jpeg.class})
    public static class Screen {
        @Test
        public void show() throws Exception {
            standin.StandInServer server = null;
            if (System.getProperty("tmbus.server") == null) {
                // the stand-in server (stubs/standin), on this machine; set before UrlApi is first read
                server = standin.StandInServer.start(0);
                System.setProperty("tmbus.server", server.url());
            }
            Application app = RuntimeEnvironment.getApplication();
            signed(app);
            // frames come as the clock moves, as on a device (screens whose animations never stop, such as the NFC
            // screens' swinging card, would otherwise keep an idle main looper from ever emptying)
            org.robolectric.shadows.ShadowChoreographer.setPaused(true);
            // The user's answer to the system permission dialog, which Robolectric doesn't show.
            shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                    android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.CAMERA);
            // the phone's storage is mounted, as a phone's is (Robolectric reports none)
            org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
            if (Boolean.getBoolean("start.agreed")) {
                CacheUtils cache = CacheUtils.get(app);
                cache.put("is_agreement", "true");
                cache.put("appversion", AppUtil.getVersionName(app));
                cache.put("isfirstload", Boolean.getBoolean("start.firstRun") ? "true" : "false");
            }
            String card = System.getProperty("start.card", "");
            if (!card.isEmpty()) {
                String[] c = card.split(":");
                CardReader.hold(new standin.TransitCard(c[0], c.length > 1 ? Integer.parseInt(c[1]) : 0));
            }
            String phone = System.getProperty("start.user");
            if (phone != null && !phone.isEmpty()) {
                signIn(server, phone);
            }
            Intent intent;
            String screen = System.getProperty("start.activity");
            if (screen != null && !screen.isEmpty()) {
                intent = new Intent().setClassName(app, screen);
                for (String extra : System.getProperty("start.extras", "").split(",")) {
                    int eq = extra.indexOf('=');
                    if (eq > 0) {
                        intent.putExtra(extra.substring(0, eq).trim(), extra.substring(eq + 1));
                    }
                }
            } else if (!System.getProperty("start.data", "").isEmpty()) {
                intent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(System.getProperty("start.data")))
                        .setClassName(app, "com.belmedor.tmbus.activity.MainActivity");
            } else {
                intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            }
            if (screen != null && !screen.isEmpty() && Boolean.getBoolean("start.running")) {
                // the app runs already: its main screen has fetched what it keeps (the city's services, the position)
                Activity main = open(new Intent().setClassName(app, "com.belmedor.tmbus.activity.MainActivity"));
                settle(3000);
                while (shadowOf(main).getNextStartedActivity() != null || shadowOf(app).getNextStartedActivity() != null) {
                    // what the main screen opened by itself stays behind the screen asked for
                }
            }
            Activity activity = open(intent);
            activity = follow(activity, Integer.getInteger("start.steps", 4));
            settle(2000);
            String actions = System.getProperty("start.do", "");
            for (String action : actions.split(";")) {
                String[] a = action.trim().split(" ", 3);
                if (a[0].isEmpty()) {
                    continue;
                }
                System.out.println("do: " + action.trim());
                if (a[0].equals("type")) { // as a finger: the field takes focus, then the text is typed
                    View field = find(activity, a[1]);
                    field.requestFocus();
                    ((TextView) field).setText(a.length > 2 ? a[2] : "");
                } else if (a[0].equals("click")) {
                    find(activity, a[1]).performClick();
                } else if (a[0].equals("item")) {
                    tapItem(findList(activity, a[1]), Integer.parseInt(a[2].trim()));
                } else if (a[0].equals("link")) {
                    tapLink((TextView) find(activity, a[1]), Integer.parseInt(a[2].trim()));
                } else if (a[0].equals("tab")) {
                    activity.sendBroadcast(new Intent("mainactivity").putExtra("type", Integer.parseInt(a[1])));
                } else if (a[0].equals("back")) {
                    activity.onBackPressed();
                } else if (a[0].equals("wait")) {
                    settle(Long.parseLong(a[1]));
                }
                settle(1000);
                activity = follow(returnFrom(activity), 2);
            }

            System.out.println("== " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
            print(activity.getWindow().getDecorView(), "");
            for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
                if (d.isShowing()) {
                    System.out.println("== dialog " + d.getClass().getName());
                    print(d.getWindow().getDecorView(), "");
                }
            }
            android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            if (popup != null && popup.isShowing()) {
                System.out.println("== pop-up");
                print(popup.getContentView(), "");
            }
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

        /** The view of that id on top: in the newest dialog or the pop-up that shows it, else on the screen. */
        static View find(Activity activity, String name) {
            java.util.List<android.app.Dialog> dialogs = org.robolectric.shadows.ShadowDialog.getShownDialogs();
            for (int i = dialogs.size() - 1; i >= 0; i--) {
                View v = dialogs.get(i).isShowing() ? dialogs.get(i).getWindow().getDecorView().findViewById(id(name)) : null;
                if (v != null) {
                    return v;
                }
            }
            android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            View v = popup != null && popup.isShowing() ? popup.getContentView().findViewById(id(name)) : null;
            v = v != null ? v : activity.getWindow().getDecorView().findViewById(id(name));
            if (v == null) {
                throw new IllegalArgumentException("no view " + name + " shows");
            }
            return v;
        }

        /**
         * Of the shown views with that id, the one that has rows, the latest first (in a chat, the answer just given):
         * those in the newest dialog, then the pop-up, then the screen; else the view as find gives it.
         */
        static View findList(Activity activity, String name) {
            java.util.List<View> shown = new java.util.ArrayList<>();
            collect(activity.getWindow().getDecorView(), id(name), shown);
            android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            if (popup != null && popup.isShowing()) {
                collect(popup.getContentView(), id(name), shown);
            }
            for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
                if (d.isShowing()) {
                    collect(d.getWindow().getDecorView(), id(name), shown);
                }
            }
            for (int i = shown.size() - 1; i >= 0; i--) {
                if (rows(shown.get(i)) > 0) {
                    return shown.get(i);
                }
            }
            return find(activity, name);
        }

        static void collect(View v, int id, java.util.List<View> shown) {
            if (v.getId() == id && v.isShown()) {
                shown.add(v);
            }
            for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, shown);
            }
        }

        /** Taps link n (from 0, in the order of the text) of a text view, a ClickableSpan (a URLSpan too), as a finger on it does. */
        static void tapLink(TextView view, int n) {
            CharSequence text = view.getText();
            android.text.style.ClickableSpan[] links = text instanceof android.text.Spanned
                    ? ((android.text.Spanned) text).getSpans(0, text.length(), android.text.style.ClickableSpan.class)
                    : new android.text.style.ClickableSpan[0];
            java.util.Arrays.sort(links, java.util.Comparator.comparingInt(l -> ((android.text.Spanned) text).getSpanStart(l)));
            if (n >= links.length) {
                throw new IllegalArgumentException("the text shows " + links.length + " links, no link " + n);
            }
            links[n].onClick(view);
        }

        /** The app's package is signed, as every installed app is (Robolectric gives it no signature). */
        public static void signed(Application app) {
            shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                    new android.content.pm.Signature[]{new android.content.pm.Signature("30820001")};
        }

        static int id(String name) {
            Application app = RuntimeEnvironment.getApplication();
            return app.getResources().getIdentifier(name, "id", app.getPackageName());
        }

        /** Taps row n of a list, grid or recycler view as a finger does: the row that shows it, scrolled to first. */
        static void tapItem(View list, int n) {
            boolean rowsOfLayout = !(list instanceof android.support.v7.widget.RecyclerView) && !(list instanceof android.widget.AdapterView);
            int rows = rows(list);
            if (n >= rows) {
                throw new IllegalArgumentException("the list shows " + rows + " rows, no row " + n);
            }
            if (list instanceof android.support.v7.widget.RecyclerView) {
                android.support.v7.widget.RecyclerView rv = (android.support.v7.widget.RecyclerView) list;
                rv.scrollToPosition(n);
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                View row = rv.findViewHolderForAdapterPosition(n).itemView;
                (row.hasOnClickListeners() ? row : clickable(row)).performClick();
            } else if (rowsOfLayout) { // rows laid out one by one, as in an action sheet
                clickable(((ViewGroup) list).getChildAt(n)).performClick();
            } else {
                android.widget.AdapterView<?> av = (android.widget.AdapterView<?>) list;
                av.setSelection(n);
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                View row = av.getChildAt(n - av.getFirstVisiblePosition());
                if (av.getOnItemClickListener() == null) { // the finger lands on what the row listens with
                    clickable(row).performClick();
                } else {
                    av.performItemClick(row, n, av.getItemIdAtPosition(n));
                }
            }
        }

        /** The rows of a list, grid or recycler view, or the children of a layout. */
        static int rows(View list) {
            if (list instanceof android.support.v7.widget.RecyclerView) {
                android.support.v7.widget.RecyclerView.Adapter<?> adapter = ((android.support.v7.widget.RecyclerView) list).getAdapter();
                return adapter == null ? 0 : adapter.getItemCount();
            }
            return list instanceof android.widget.AdapterView ? ((android.widget.AdapterView<?>) list).getCount()
                    : list instanceof ViewGroup ? ((ViewGroup) list).getChildCount() : 0;
        }

        /** The first view in the row that the app listens to for taps (or a check box), or the row itself. */
        static View clickable(View v) {
            if (v.hasOnClickListeners() || v instanceof android.widget.CompoundButton || !(v instanceof ViewGroup)) {
                return v;
            }
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View c = clickable(((ViewGroup) v).getChildAt(i));
                if (c.hasOnClickListeners() || c instanceof android.widget.CompoundButton) {
                    return c;
                }
            }
            return v;
        }

        static Activity follow(Activity activity, int steps) throws InterruptedException {
            for (int i = 0; i < steps; i++) {
                Intent next = waitForNext(activity);
                if (next == null) {
                    break;
                }
                System.out.println("-> " + activity.getClass().getSimpleName() + " starts " + next.getComponent().getShortClassName());
                org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(activity).peekNextStartedActivityForResult();
                Activity from = activity;
                activity = open(next);
                if (asked != null && asked.intent.filterEquals(next)) {
                    shadowOf(from).getNextStartedActivityForResult();
                    requests.put(activity, new Object[]{from, asked.intent});
                }
                activity = returnFrom(activity); // a screen that closes as soon as it opens
            }
            return activity;
        }

        /** What the app keeps after a sign-in (TokenCallback, FetchUserCallback), from what the server issues. */
        public static void signIn(standin.StandInServer server, String phone) throws Exception {
            AssessTokenAndRefreshTokenModel token = new Gson().fromJson(server.issueToken(phone), AssessTokenAndRefreshTokenModel.class);
            AppCacheUtil.saveRefreshToken(new Gson().toJson(token));
            AppCacheUtil.saveLoginPhone(phone);
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(HttpUrl.userInfoUrl).openConnection();
            c.setRequestProperty("Authorization", "Bearer " + token.getAccessToken());
            try (java.util.Scanner in = new java.util.Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
                AppCacheUtil.saveUser(new Gson().fromJson(in.next(), UserModel.class));
            }
        }

        static Activity open(Intent intent) {
            ComponentName c = intent.getComponent();
            try {
                Class<? extends Activity> cls = Class.forName(c.getClassName()).asSubclass(Activity.class);
                screens.push(Robolectric.buildActivity(cls, intent).setup());
                CardReader.handTo(screens.peek());
                return screens.peek().get();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("not in the build: " + c.getClassName(), e);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }

        /** The screens opened so far, the newest first. */
        static final java.util.ArrayDeque<org.robolectric.android.controller.ActivityController<? extends Activity>> screens = new java.util.ArrayDeque<>();

        /** Who asked each screen for its result: the screen that started it for a result, and the intent. */
        static final java.util.Map<Activity, Object[]> requests = new java.util.HashMap<>();

        /**
         * When the screen has finished, the one below it comes back to the front (it resumes), as on a device, after
         * a finished screen that was started for a result has handed it to the screen that asked.
         */
        static Activity returnFrom(Activity activity) {
            if (!activity.isFinishing()) {
                return activity;
            }
            while (screens.size() > 1 && screens.peek().get().isFinishing()) {
                Activity done = screens.peek().get();
                destroy(screens.pop());
                Object[] asked = requests.remove(done);
                if (asked != null && !((Activity) asked[0]).isFinishing()) {
                    System.out.println("<- " + done.getClass().getSimpleName() + " hands its result to " + asked[0].getClass().getSimpleName());
                    shadowOf((Activity) asked[0]).receiveResult((Intent) asked[1], shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                }
            }
            if (screens.peek().get().isFinishing()) {
                destroy(screens.peek());
                return activity;
            }
            System.out.println("<- back to " + screens.peek().get().getClass().getSimpleName());
            screens.peek().pause().resume();
            return screens.peek().get();
        }

        /** A finished screen is destroyed, as on a device: what it stops in onDestroy stops. */
        static void destroy(org.robolectric.android.controller.ActivityController<? extends Activity> screen) {
            if (!screen.get().isDestroyed()) {
                screen.pause().stop().destroy();
            }
        }

        /** Lets the main looper and the app's timers run for up to 6 s, then takes the next started screen. */
        static Intent waitForNext(Activity activity) throws InterruptedException {
            for (int t = 0; t < 60; t++) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                runServices();
                toasts();
                Intent next = shadowOf(activity).getNextStartedActivity();
                if (next == null) {
                    next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                }
                if (next != null && next.getComponent() != null) {
                    return next;
                }
                if (next != null) { // for another app (the dialler, a map, an installer): what it is asked to do
                    System.out.println("-> " + activity.getClass().getSimpleName() + " asks the phone: " + next.getAction()
                            + (next.getData() == null ? "" : " " + next.getData()));
                }
                Thread.sleep(100);
            }
            return null;
        }

        /** Runs the services that the app started, as the host does (Robolectric only records the start). */
        static void runServices() {
            for (Intent s; (s = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
                try {
                    System.out.println("service: " + s.getComponent().getShortClassName());
                    Robolectric.buildService(Class.forName(s.getComponent().getClassName()).asSubclass(android.app.Service.class), s)
                            .create().startCommand(0, 1);
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException("not in the build: " + s.getComponent().getClassName(), e);
                }
            }
        }

        static void settle(long ms) throws InterruptedException {
            for (long t = 0; t < ms; t += 100) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                runServices();
                toasts();
                Thread.sleep(100);
            }
        }

        static int toastsPrinted;

        /** Prints the toast that the app has shown since the last look. */
        static void toasts() {
            if (ShadowToast.shownToastCount() > toastsPrinted) {
                toastsPrinted = ShadowToast.shownToastCount();
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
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
            } else if (v instanceof TextView && ((TextView) v).getHint() != null) {
                line.append(" hint \"").append(((TextView) v).getHint()).append('"');
            }
            if (v instanceof ImageView && ((ImageView) v).getDrawable() != null) {
                line.append(" [picture]");
            }
            if (v instanceof android.webkit.WebView && shadowOf((android.webkit.WebView) v).getLastLoadedUrl() != null) {
                line.append(' ').append(shadowOf((android.webkit.WebView) v).getLastLoadedUrl());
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

    /**
     * The phone's NFC reader with a card held to it: IsoDep answers are the card's (standin.TransitCard), and a
     * screen that turns on foreground dispatch gets the card's tag as the system hands it (onNewIntent).
     */
    @org.robolectric.annotation.Implements(android.nfc.tech.IsoDep.class)
    public static class CardReader extends org.robolectric.shadows.ShadowIsoDep {
        static standin.TransitCard card;

        /**
         * Holds the card to the phone: NFC is there and on. The NFC screens' swinging card never stops, so frames come
         * as the clock moves (Robolectric otherwise runs each frame at once and an idle main looper never empties).
         */
        public static void hold(standin.TransitCard held) {
            card = held;
            org.robolectric.shadows.ShadowChoreographer.setPaused(true);
            Application app = RuntimeEnvironment.getApplication();
            shadowOf(app.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_NFC, true);
            org.robolectric.shadows.ShadowNfcAdapter.setNfcHardwareExists(true);
            shadowOf(android.nfc.NfcAdapter.getDefaultAdapter(app)).setEnabled(true);
        }

        /** Hands the held card to the screen when it dispatches NFC to itself. */
        public static void handTo(org.robolectric.android.controller.ActivityController<? extends Activity> screen) throws ReflectiveOperationException {
            android.nfc.NfcAdapter adapter = android.nfc.NfcAdapter.getDefaultAdapter(screen.get());
            if (card != null && adapter != null && shadowOf(adapter).getEnabledActivity() == screen.get()) {
                android.nfc.Tag tag = (android.nfc.Tag) android.nfc.Tag.class.getMethod("createMockTag", byte[].class, int[].class, android.os.Bundle[].class, long.class)
                        .invoke(null, standin.TransitCard.unhex(card.number), new int[]{android.nfc.tech.TagTechnology.ISO_DEP}, new android.os.Bundle[]{new android.os.Bundle()}, 0L);
                screen.newIntent(new Intent(android.nfc.NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(android.nfc.NfcAdapter.EXTRA_TAG, tag));
            }
        }

        @Override
        @org.robolectric.annotation.Implementation
        protected byte[] transceive(byte[] data) throws java.io.IOException {
            if (card == null) {
                return super.transceive(data);
            }
            return card.answer(data);
        }
    }
}
