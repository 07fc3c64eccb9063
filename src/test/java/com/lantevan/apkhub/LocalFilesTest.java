/*
 * Robolectric tests that drive the installed-apps and APK-files screens from the Me tab against a
 * faked package manager and faked storage. beforeStart installs four plain apps and a system app,
 * gives app1 a launcher activity and adds an external storage volume. The APK tests write files
 * with file, which also registers package info for a path when an app name is given. The
 * PackageReadingThread shadow is active only in the test whose Config names it, and it records the
 * thread that asks for archive info. row finds a list row by its shown name.
 */
package com.lantevan.apkhub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.ApplicationPackageManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import com.lantevan.apkhub.activity.ApkListActivity;
import com.lantevan.apkhub.activity.AppActivity;
import com.lantevan.apkhub.activity.InstalledAppListActivity;
import com.lantevan.apkhub.service.ActivityManagement;
import com.lantevan.apkhub.service.DownloadService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import app.res.ViewIds;

/** Jobs 12 and 13: the installed apps and APK files screens, reached from the Me tab. */
public class LocalFilesTest extends AppTestBase {
    /**
     * Set in beforeStart; install and file use it to reach its package manager.
     */
    private Application app;

    @Override
    protected void beforeStart() {
        app = RuntimeEnvironment.getApplication();
        // As on a device: a primary storage volume, and an icon for every installed app.
        ShadowEnvironment.addExternalDir("sdcard");
        // The app's own package gets an icon too, since it is one of the rows in the installed
        // list.
        shadowOf(app.getPackageManager()).setApplicationIcon(app.getPackageName(), new ColorDrawable());
        for (int i = 1; i <= 4; i++) {
            install("com.example.app" + i, "App " + i, 0);
        }
        // FLAG_SYSTEM marks the one package the installed list must leave out.
        install("com.example.system", "System", ApplicationInfo.FLAG_SYSTEM);
        // Only app1 gets a MAIN/LAUNCHER activity, so only its open button has something to
        // launch.
        ComponentName launcher = new ComponentName("com.example.app1", "com.example.app1.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);
    }

    /**
     * Registers package id with label name, the given application flags, a sourceDir and an icon
     * in the shadow package manager.
     */
    private void install(String id, String name, int flags) {
        PackageInfo info = packageInfo(id, name);
        info.applicationInfo.flags = flags;
        info.applicationInfo.sourceDir = "/dev/null";
        shadowOf(app.getPackageManager()).installPackage(info);
        shadowOf(app.getPackageManager()).setApplicationIcon(id, new ColorDrawable());
    }

    private static PackageInfo packageInfo(String id, String name) {
        PackageInfo info = new PackageInfo();
        info.packageName = id;
        info.versionName = "1.0";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = id;
        // The non-localized label is the name the lists show, and row finds rows by that name.
        info.applicationInfo.nonLocalizedLabel = name;
        return info;
    }

    /** Writes a file; with a name it is a package the package manager can read. */
    private File file(File folder, String fileName, String appName) throws IOException {
        File file = new File(folder, fileName);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // 2048 zero bytes make the size show as 2.0KB.
            out.write(new byte[2048]);
        }
        if (appName != null) {
            // The package id comes from the file name, so first.apk gives com.example.first.apk.
            // With a null appName no archive info is set, and the package manager cannot read the
            // file as a package.
            shadowOf(app.getPackageManager()).setPackageArchiveInfo(file.getPath(), packageInfo("com.example." + fileName, appName));
        }
        return file;
    }

    /**
     * Returns the first row whose nameId text equals name, and fails the test when there is none.
     */
    private static View row(ViewGroup list, int nameId, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), nameId).equals(name)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void installedAppsShowMoreUninstallOpen() {
        tap(main, ViewIds.main_footer_tab_me);
        tap(main, ViewIds.me_app_installed);
        InstalledAppListActivity screen = follow(InstalledAppListActivity.class);
        ViewGroup list = screen.findViewById(ViewIds.installed_app_list);
        // The list starts cut to three rows.
        assertEquals(3, list.getChildCount());

        tap(screen, ViewIds.installed_app_list_show_more);
        // The four apps and this one; the system app is left out.
        assertEquals(5, list.getChildCount());
        assertEquals(View.GONE, screen.findViewById(ViewIds.installed_app_list_show_more).getVisibility());

        // Picks item 0 of the uninstall button's menu for app2, which must start a delete intent
        // for its package URI.
        menu(row(list, ViewIds.fragment_installed_app_list_item_name, "App 2")
                .findViewById(ViewIds.fragment_installed_app_list_item_uninstall), 0);
        Intent uninstall = nextStarted();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals(Uri.parse("package:com.example.app2"), uninstall.getData());

        // app1 is the only package with a launcher activity, so its open button starts that
        // component.
        row(list, ViewIds.fragment_installed_app_list_item_name, "App 1").findViewById(ViewIds.fragment_installed_app_list_item_open).performClick();
        Intent launch = nextStarted();
        assertEquals(new ComponentName("com.example.app1", "com.example.app1.Main"), launch.getComponent());

        // Tapping the row itself opens the app page with GLOBAL_appId set to the row's package.
        row(list, ViewIds.fragment_installed_app_list_item_name, "App 3").performClick();
        follow(AppActivity.class);
        assertEquals("com.example.app3", ActivityManagement.GLOBAL_appId);
    }

    /** Notes the thread that reads the APK files' packages. */
    @Implements(value = ApplicationPackageManager.class, isInAndroidSdk = false)
    public static class PackageReadingThread extends ShadowApplicationPackageManager {
        /**
         * Kept static so the test can read it without a reference to the shadow instance.
         */
        static Thread thread;

        @Implementation
        @Override
        protected PackageInfo getPackageArchiveInfo(String archiveFilePath, int flags) {
            // Records the caller and then defers to the normal shadow, so the archive info
            // registered by file is still returned.
            thread = Thread.currentThread();
            return super.getPackageArchiveInfo(archiveFilePath, flags);
        }
    }

    @Test
    @Config(shadows = PackageReadingThread.class)
    public void apkFilesShowMoreInstallDelete() throws IOException {
        // The files sit in the download folder, a Backup subfolder and the storage root, so the
        // scan has to cover all three places.
        File downloads = new File(DownloadService.GLOBAL_downloadPath);
        File storage = Environment.getExternalStorageDirectory();
        File first = file(downloads, "first.apk", "First");
        file(downloads, "second.apk", "Second");
        file(new File(storage, "Backup"), "third.apk", "Third");
        file(storage, "fourth.apk", "Fourth");
        // Neither a package nor an .apk: not listed, and short names don't stop the scan.
        file(storage, "broken.apk", null);
        file(storage, "log", null);

        tap(main, ViewIds.main_footer_tab_me);
        tap(main, ViewIds.me_app_apk);
        ApkListActivity screen = follow(ApkListActivity.class);
        ViewGroup list = screen.findViewById(ViewIds.apk_list_recycle_view);
        // Only three rows show before show more, though four packages exist. The wait lets the
        // scan finish off the main thread.
        waitFor("the APK files", () -> list.getChildCount() == 3);
        // The scan leaves the UI thread free.
        assertNotSame(Looper.getMainLooper().getThread(), PackageReadingThread.thread);
        tap(screen, ViewIds.apk_list_show_more);
        // All four readable packages are listed, and broken.apk and log are left out.
        assertEquals(4, list.getChildCount());

        View firstRow = row(list, ViewIds.fragment_apk_list_item_name, "First");
        assertEquals("2.0KB", text(firstRow, ViewIds.fragment_apk_list_item_size));
        firstRow.findViewById(ViewIds.fragment_apk_list_item_install).performClick();
        Intent installer = nextStarted();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals(Uri.fromFile(first), installer.getData());
        // The installer intent carries the file URI and the package-archive MIME type.
        assertEquals("application/vnd.android.package-archive", installer.getType());

        // Item 0 of the delete menu brings up a dialog. Its positive button deletes the file, and
        // the screen scans again.
        menu(firstRow.findViewById(ViewIds.fragment_apk_list_item_delete), 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the rescan", () -> screen.findViewById(ViewIds.apk_list_container).isShown());
        assertFalse(first.exists());
        // Three files are left and all are shown, so show more is hidden.
        assertEquals(3, screen.apks.size());
        assertEquals(3, list.getChildCount());
        assertEquals(View.GONE, screen.findViewById(ViewIds.apk_list_show_more).getVisibility());
    }

    @Test
    public void apkFilesWaitForAllFilesAccess() throws IOException {
        AppOpsManager appOps = app.getSystemService(AppOpsManager.class);
        // MODE_ERRORED for MANAGE_EXTERNAL_STORAGE makes all-files access read as not granted for
        // this app.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ERRORED);
        file(new File(DownloadService.GLOBAL_downloadPath), "first.apk", "First");

        tap(main, ViewIds.main_footer_tab_me);
        tap(main, ViewIds.me_app_apk);
        ApkListActivity screen = follow(ApkListActivity.class);
        // Instead of scanning, the screen starts the all-files access settings page for this
        // package. apks stays null until a result comes back.
        Intent request = nextStarted();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, request.getAction());
        assertEquals(Uri.parse("package:com.lantevan.apkhub"), request.getData());
        assertNull(screen.apks);

        // Back from the settings screen the files are listed.
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, null);
        waitFor("the APK files", () -> screen.findViewById(ViewIds.apk_list_container).isShown());
        // One row: the single file written before the screen opened.
        assertEquals(1, ((ViewGroup) screen.findViewById(ViewIds.apk_list_recycle_view)).getChildCount());
        assertTrue(screen.findViewById(ViewIds.apk_list_container).isShown());
    }
}
