/*
 * Robolectric tests of MainActivity's theme screen against the local server. They cover the online
 * theme list, which drops installed themes and caches the response in jsonData.txt, and offline
 * startup from that cache. They also cover the download dialog on a theme click, the activate
 * button's choice of keyboard app and the dialog offering the keyboard. Analytics events are read
 * back from the log. Helpers install packages, cut the network, write the cache file and set the
 * running process through the shadow services. Tests launch the activity and then run the main
 * looper until the list or a request arrives.
 */
package com.brinedor.fotoime_skin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brinedor.keyboard.blue.night.R;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import server.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class ThemeScreenTest {
    /**
     * Keyboard package the activate button uses when the list has no downSort, and the package the
     * get-keyboard dialog opens a store page for.
     */
    private static final String KEYBOARD = "com.emoji.input.gif.theme.keyboard";
    private LocalServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = LocalServers.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private ActivityController<MainActivity> launch() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Two seconds of looper time let posts delayed during startup run before the test inspects
        // the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return controller;
    }

    private static RecyclerView grid(MainActivity activity) {
        return activity.findViewById(R.id.recyclerview_main);
    }

    private static List<String> names(MainActivity activity) {
        // Names of the themes the activity keeps after dropping installed ones, in list order.
        return activity.themes.stream().map(t -> t.getThemeName()).collect(Collectors.toList());
    }

    /**
     * The version code matters to the activate button, which checks the keyboard's version.
     */
    private void install(String packageName, int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionCode = versionCode;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /**
     * Null network info for both the active and the mobile network makes the activity treat the
     * device as offline. With JSON given, the cache file it then reads is also written.
     */
    private void goOfflineWithCache(String json) throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        if (json != null) {
            FileOutputStream out = app.openFileOutput("jsonData.txt", Context.MODE_PRIVATE);
            out.write(json.getBytes("UTF-8"));
            out.close();
        }
    }

    /**
     * Builds a list with the given downSort entries and one type 0 theme, Cached. Its preview
     * points to an address outside the local server, so it adds no request there.
     */
    private static String list(String downSort) {
        return "{\"downSort\":[" + downSort + "],\"themes\":[{\"themeName\":\"Cached\",\"themePackageName\":\"com.example.cached\","
                + "\"themePreview\":\"http://127.0.0.1:1/c.png\",\"themeType\":0}]}";
    }

    /**
     * Messages logged under the FlurryAgent tag, which the analytics assertions match on.
     */
    private static List<String> flurryEvents() {
        return ShadowLog.getLogsForTag("FlurryAgent").stream().map(l -> l.msg).collect(Collectors.toList());
    }

    @Test
    public void onlineListDropsInstalledThemesAndIsCached() throws Exception {
        // Midnight is installed before launch, so only two of the three served themes remain.
        install("com.example.theme.midnight", 1);
        ActivityController<MainActivity> controller = launch();
        MainActivity activity = controller.get();
        LocalServers.idleUntil(() -> activity.themes.size() == 2);
        assertEquals(java.util.Arrays.asList("Aurora", "Ocean"), names(activity));

        RecyclerView grid = grid(activity);
        // Three items: the header plus Aurora and Ocean.
        assertEquals(3, grid.getAdapter().getItemCount());
        GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) grid.getLayoutManager()).getSpanSizeLookup();
        // The header spans two grid columns and each theme cell spans one.
        assertEquals(2, spans.getSpanSize(0));
        assertEquals(1, spans.getSpanSize(1));
        View aurora = grid.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Aurora", ((TextView) aurora.findViewById(R.id.tv_theme_item_name)).getText().toString());
        // Aurora is type 0, so it shows the ad icon and hides the download icon.
        assertEquals(View.VISIBLE, aurora.findViewById(R.id.iv_theme_item_ad_icon).getVisibility());
        assertEquals(View.GONE, aurora.findViewById(R.id.iv_theme_item_download_icon).getVisibility());
        LocalServers.idleUntil(() -> server.requests.contains("/previews/aurora.png"));
        // The cache keeps the whole response, Midnight included, even though the screen drops it.
        assertTrue(new String(java.nio.file.Files.readAllBytes(new File(app.getFilesDir(), "jsonData.txt").toPath()))
                .contains("\"Midnight\""));

        install("com.example.theme.aurora", 1);
        // A restart filters the kept list again against installed packages, leaving only Ocean and
        // two adapter items.
        controller.stop().restart();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("Ocean"), names(activity));
        assertEquals(2, grid.getAdapter().getItemCount());
    }

    @Test
    public void downloadIconForTypeOneAndBadResponseKeepsList() throws Exception {
        MainActivity activity = launch().get();
        LocalServers.idleUntil(() -> activity.themes.size() == 3);
        // With nothing installed all three themes show, and Midnight at adapter position 2 shows
        // the download icon instead of the ad icon.
        View midnight = grid(activity).findViewHolderForAdapterPosition(2).itemView;
        assertEquals(View.VISIBLE, midnight.findViewById(R.id.iv_theme_item_download_icon).getVisibility());
        assertEquals(View.GONE, midnight.findViewById(R.id.iv_theme_item_ad_icon).getVisibility());

        // A non-JSON response overwrites the cache. The wait ends once jsonData.txt is under 100
        // bytes, far shorter than the full list, and the second activity's grid holds only the
        // header.
        MainActivity.themeListUrl = server.url("not_json.txt");
        MainActivity second = launch().get();
        LocalServers.idleUntil(() -> new File(app.getFilesDir(), "jsonData.txt").length() < 100);
        assertEquals(1, grid(second).getAdapter().getItemCount());
    }

    @Test
    public void offlineListComesFromCacheOrStaysEmpty() throws Exception {
        // Offline with no cache file, the grid holds only the header.
        goOfflineWithCache(null);
        MainActivity empty = launch().get();
        assertEquals(1, grid(empty).getAdapter().getItemCount());

        // Offline with a cache file, the list comes from it, and no launch in this test requested
        // the list from the server.
        goOfflineWithCache(list(""));
        MainActivity cached = launch().get();
        assertEquals(Collections.singletonList("Cached"), names(cached));
        assertFalse(server.requests.contains("/plugin_themes.json"));
    }

    @Test
    public void themeClickOpensDownloadDialogOncePerSecond() throws Exception {
        MainActivity activity = launch().get();
        LocalServers.idleUntil(() -> activity.themes.size() == 3);
        RecyclerView grid = grid(activity);

        // The first click opens a dialog titled with the theme's name. A click on another theme
        // right after is ignored, so the latest dialog stays the same.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        AlertDialog aurora = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Aurora", shadowOf(aurora).getTitle().toString());
        grid.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals(aurora, ShadowDialog.getLatestDialog());
        // Confirming a type 0 theme opens a VIEW intent on its APK URL on the local server.
        aurora.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent apk = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, apk.getAction());
        assertEquals(server.url("apk/aurora.apk"), apk.getDataString());

        // Sleeping just over a second passes the click guard, so the next click opens a new
        // dialog.
        Thread.sleep(1001);
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        AlertDialog midnight = (AlertDialog) ShadowDialog.getLatestDialog();
        midnight.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming the type 1 Midnight theme opens its store page by package name instead of an
        // APK.
        assertEquals("https://play.google.com/store/apps/details?id=com.example.theme.midnight",
                shadowOf(app).getNextStartedActivity().getDataString());
    }

    private void clickActivate(MainActivity activity) throws InterruptedException {
        // The activate button also ignores clicks within a second of the last one, so each call
        // first sleeps past that guard.
        Thread.sleep(1001);
        grid(activity).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_active).performClick();
    }

    private Intent themeBroadcast(String keyboard) {
        // Action is the keyboard package plus ".theme.action". The first matching sent broadcast
        // is returned, or null if none was sent.
        return shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> (keyboard + ".theme.action").equals(i.getAction())).findFirst().orElse(null);
    }

    private void setRunning(String process) {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        info.processName = process;
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // The running process list is replaced by exactly this one process.
        shadowOf(am).setProcesses(Collections.singletonList(info));
    }

    @Test
    public void activateWithoutDownSortUsesTheKeyboard() throws Exception {
        MainActivity activity = launch().get();
        LocalServers.idleUntil(() -> activity.themes.size() == 3);
        // With no keyboard installed, the button opens KeyboardPipInfoWindowActivity and logs
        // NOT_INSTALL_KEYBOARD.
        clickActivate(activity);
        assertEquals(new ComponentName(app, KeyboardPipInfoWindowActivity.class),
                shadowOf(app).getNextStartedActivity().getComponent());
        assertTrue(flurryEvents().stream().anyMatch(e -> e.endsWith("NOT_INSTALL_KEYBOARD")));

        // Installed at version 300 and running, the keyboard receives the theme broadcast straight
        // away with this app's package, name and theme type.
        install(KEYBOARD, 300);
        setRunning(KEYBOARD);
        clickActivate(activity);
        Intent broadcast = themeBroadcast(KEYBOARD);
        assertEquals(app.getPackageName(), broadcast.getStringExtra("themePackageName"));
        assertEquals(app.getString(R.string.app_name), broadcast.getStringExtra("themeName"));
        assertEquals(app.getString(R.string.theme_type), broadcast.getStringExtra("themeType"));
        assertTrue(flurryEvents().stream().anyMatch(e -> e.endsWith("HAD_INSTALL_KEYBOARD")));
    }

    @Test
    public void activateWithDownSortTakesFirstInstalledAndChecksVersion() throws Exception {
        String other = "com.other.keyboard";
        install(other, 1);
        // The other keyboard gets a launcher activity so that it can be started.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(new ComponentName(other, other + ".Main"));
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(new ComponentName(other, other + ".Main"),
                new android.content.IntentFilter(Intent.ACTION_MAIN) {{ addCategory(Intent.CATEGORY_LAUNCHER); }});
        // Version 239 is below what the activate button accepts, as the second half of this test
        // shows.
        install(KEYBOARD, 239);
        // downSort is tried in order: the absent package is skipped, and the other keyboard is the
        // first one installed.
        goOfflineWithCache(list("{\"name\":\"com.absent.keyboard\"},{\"name\":\"" + other + "\"},{\"name\":\"" + KEYBOARD + "\"}"));
        MainActivity activity = launch().get();
        // With nothing running, the chosen keyboard is launched first and the theme broadcast
        // comes after a delay.
        setRunning("nothing");
        clickActivate(activity);
        // One activity is started, and the broadcast is not sent until 500 ms of looper time have
        // passed. KEYBOARD gets none.
        assertEquals(other, shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(themeBroadcast(other));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(app.getPackageName(), themeBroadcast(other).getStringExtra("themePackageName"));
        assertNull(themeBroadcast(KEYBOARD));

        // With KEYBOARD first in downSort at version 239, the button shows the low-version toast
        // and opens the get-keyboard dialog, and nothing else is started.
        goOfflineWithCache(list("{\"name\":\"" + KEYBOARD + "\"},{\"name\":\"" + other + "\"}"));
        MainActivity low = launch().get();
        clickActivate(low);
        assertEquals(app.getString(R.string.prompt_current_version_low), ShadowToast.getTextOfLatestToast());
        assertEquals(new ComponentName(app, KeyboardPipInfoWindowActivity.class),
                shadowOf(app).getNextStartedActivity().getComponent());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void getKeyboardDialogButtonsAndDismissal() {
        KeyboardPipInfoWindowActivity getIt = Robolectric.buildActivity(KeyboardPipInfoWindowActivity.class).setup().get();
        // Get it now finishes the activity, opens the keyboard's store page and logs
        // GO_GOOGLEPLAY_DOWNLOAD.
        ShadowDialog.getLatestDialog().findViewById(R.id.foto_keyboard_pip_get_it_now).performClick();
        assertTrue(getIt.isFinishing());
        assertEquals("https://play.google.com/store/apps/details?id=" + KEYBOARD,
                shadowOf(app).getNextStartedActivity().getDataString());
        assertTrue(flurryEvents().stream().anyMatch(e -> e.endsWith("GO_GOOGLEPLAY_DOWNLOAD")));

        KeyboardPipInfoWindowActivity notNow = Robolectric.buildActivity(KeyboardPipInfoWindowActivity.class).setup().get();
        // Not now finishes the activity without starting anything and logs
        // CANCEL_GOOGLEPLAY_DOWNLOAD.
        ShadowDialog.getLatestDialog().findViewById(R.id.foto_keyboard_pip_not_now).performClick();
        assertTrue(notNow.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(flurryEvents().stream().anyMatch(e -> e.endsWith("CANCEL_GOOGLEPLAY_DOWNLOAD")));

        KeyboardPipInfoWindowActivity outside = Robolectric.buildActivity(KeyboardPipInfoWindowActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Cancelling the dialog finishes the activity once the looper has run.
        dialog.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(outside.isFinishing());
    }

    @Test
    public void analyticsEventsReachFlurryAndAnswers() throws Exception {
        ActivityController<MainActivity> controller = launch();
        // Two launches with a stop and restart between them: OPEN_APP is logged once per launch,
        // and FIRST_INSTALL only on the first.
        controller.stop().restart();
        launch();
        List<String> flurry = flurryEvents();
        String prefix = "logEvent BlueNight_" + app.getString(R.string.foto_theme_id) + "_";
        assertEquals(2, flurry.stream().filter(e -> e.equals(prefix + "OPEN_APP")).count());
        assertEquals(1, flurry.stream().filter(e -> e.equals(prefix + "FIRST_INSTALL")).count());
        // Sessions start three times, once for each launch and once for the restart, and the
        // single stop ends one session.
        assertEquals(3, flurry.stream().filter(e -> e.equals("onStartSession")).count());
        assertEquals(1, flurry.stream().filter(e -> e.equals("onEndSession")).count());
        // The OPEN_APP event is also logged as a custom event under the Answers tag.
        assertTrue(ShadowLog.getLogsForTag("Answers").stream()
                .anyMatch(l -> l.msg.equals("logCustom BlueNight_" + app.getString(R.string.foto_theme_id) + "_OPEN_APP")));
    }
}
