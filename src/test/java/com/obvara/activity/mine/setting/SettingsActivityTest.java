/*
 * Robolectric tests for the settings screen: logging out, cache size and clearing, the service
 * line, the about screen and the update check. settingsFrom opens settings the way the Mine tab's
 * gear does, and the cancellation and feedback tests use it too. Cache tests create sized files in
 * the app's cache directories and compare the formatted totals. Update tests change the package's
 * reported versionName and then look for an update dialog (one with a sure button) or a toast.
 */
package com.obvara.activity.mine.setting;

import static com.obvara.activity.login.LoginActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.obvara.R;
import com.obvara.TestApp;
import com.obvara.activity.MainActivity;
import com.obvara.activity.login.LoginActivityTest;
import com.obvara.app.FruitApplication;
import com.obvara.common.Settings;
import com.obvara.util.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    @Before
    public void setUp() {
        TestApp.backend();
    }

    /** Settings as Mine's gear opens it. */
    static SettingsActivity settingsFrom(MainActivity main) {
        // The gear starts settings through an intent, and the screen is then built from that
        // intent.
        click(main.findViewById(R.id.setting));
        return Robolectric.buildActivity(SettingsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void file(String dir, long size) throws Exception {
        // The file is named f plus its size and only extended to that length, so the size controls
        // the cache total without writing any content.
        try (RandomAccessFile f = new RandomAccessFile(new File(dir, "f" + size), "rw")) {
            f.setLength(size);
        }
    }

    private static boolean updateOffered() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Any dialog that is showing and has a sure button counts as an update offer, which tells
        // it apart from a latest-version reply.
        return d != null && d.isShowing() && d.findViewById(R.id.sure) != null;
    }

    private static void setVersion(String v) {
        // Rewrites the versionName that the package manager reports for this package, so the
        // update check compares against this value.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo("com.obvara").versionName = v;
    }

    @Test
    public void logOutClearsTokenAndUserAndMineShowsLoggedOut() {
        assertTrue(TestApp.login("13900139000", "123456"));
        ActivityController<MainActivity> main = LoginActivityTest.mineTab();
        // Waits until Mine hides its login frame, meaning the signed-in state has loaded.
        assertTrue(TestApp.idleUntil(() -> main.get().findViewById(R.id.frame_login).getVisibility() == View.GONE));
        SettingsActivity settings = settingsFrom(main.get());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.exit).getVisibility());
        click(settings.findViewById(R.id.exit));
        assertTrue(settings.isFinishing());
        assertEquals("已退出登录", ShadowToast.getTextOfLatestToast());
        // Logging out empties the stored info string and leaves the token null or empty.
        assertEquals("", SharedPreferencesUtil.getStringData(settings, "info"));
        assertTrue(FruitApplication.getUserInfo().getToken(settings) == null || FruitApplication.getUserInfo().getToken(settings).isEmpty());
        // Mine is paused and resumed, as it would be on returning from settings, so it shows the
        // logged-out state.
        main.pause().resume();
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.frame_login).getVisibility());
        assertEquals(View.GONE, settingsFrom(main.get()).findViewById(R.id.exit).getVisibility());
    }

    @Test
    public void clearCacheServiceLineAndAbout() throws Exception {
        file(Settings.TEMP_PATH, 2048);
        file(Settings.PIC_PATH, 1024);
        SettingsActivity settings = settingsFrom(LoginActivityTest.mineTab().get());
        // 2048 + 1024 = 3072 bytes = 3.00KB, so the size adds up the temp and picture directories.
        assertEquals("3.00KB", text(settings, R.id.cache_size));
        assertEquals("1.0.0", text(settings, R.id.version));

        click(settings.findViewById(R.id.ll_clear));
        Dialog hint = ShadowDialog.getLatestDialog();
        assertEquals("确定清空缓存吗？", ((TextView) hint.findViewById(R.id.content)).getText().toString());
        click(hint.findViewById(R.id.sure));
        assertEquals("已清除", ShadowToast.getTextOfLatestToast());
        // 0B, not 0.00B: zero has its own format, as cacheSizeTextByUnit also shows.
        assertEquals("0B", text(settings, R.id.cache_size));
        // Clearing leaves both directories empty of files.
        assertEquals(0, new File(Settings.TEMP_PATH).list().length + new File(Settings.PIC_PATH).list().length);

        click(settings.findViewById(R.id.ll_service));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        Intent dial = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0000-00000000", dial.getDataString());

        click(settings.findViewById(R.id.about_us));
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        assertEquals("当前版本 V1.0.0", text(about, R.id.tvVersion));
    }

    @Test
    public void cacheSizeTextByUnit() throws Exception {
        // Bytes paired with the expected text: below 1024 the value is shown in B with two
        // decimals, 1536/1024 gives 1.50KB, 1572864/1048576 gives 1.50MB, and exactly 0 gives 0B.
        String[][] cases = {{"0", "0B"}, {"500", "500.00B"}, {"1536", "1.50KB"}, {"1572864", "1.50MB"}};
        for (String[] c : cases) {
            // APK_PATH is emptied each round so only this case's file counts; the 0 case writes no
            // file at all.
            for (File f : new File(Settings.APK_PATH).listFiles()) f.delete();
            if (!c[0].equals("0")) file(Settings.APK_PATH, Long.parseLong(c[0]));
            // A new screen is built each round, so the size is computed again.
            SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
            assertEquals(c[1], text(settings, R.id.cache_size));
        }
    }

    @Test
    public void updateCheckOffersTheLatestRelease() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        click(settings.findViewById(R.id.ll_version_update));
        assertTrue(TestApp.idleUntil(SettingsActivityTest::updateOffered));
        Dialog update = ShadowDialog.getLatestDialog();
        // The ordinary update offer can be dismissed.
        assertTrue(shadowOf(update).isCancelable());
        click(update.findViewById(R.id.sure));
        Intent download = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        // The sure button opens the 1.1.0 package under the backend's download path with
        // ACTION_VIEW.
        assertEquals(TestApp.backend().url() + "/download/app-1.1.0.apk", download.getDataString());
    }

    @Test
    public void olderThanAForcedReleaseCannotDismissAndLatestIsToldSo() {
        // 0.8.0 is older than a release the backend marks as forced, so the offer must not be
        // cancelable.
        setVersion("0.8.0");
        SettingsActivity old = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        click(old.findViewById(R.id.ll_version_update));
        assertTrue(TestApp.idleUntil(SettingsActivityTest::updateOffered));
        assertFalse(shadowOf(ShadowDialog.getLatestDialog()).isCancelable());

        // At 1.1.0, the release offered above, the check answers with the already-latest toast and
        // no dialog.
        setVersion("1.1.0");
        SettingsActivity latest = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        click(latest.findViewById(R.id.ll_version_update));
        assertTrue(TestApp.idleUntil(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast())));
    }
}
