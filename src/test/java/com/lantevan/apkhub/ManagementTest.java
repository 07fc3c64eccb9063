/*
 * Robolectric tests of the management screen's Download and Update tabs. beforeStart seeds saved
 * download records and installed packages according to the test name's prefix. record fetches a
 * real package from the test server and writes all or part of it where a download would leave it.
 * It then adds a matching DownloadApp to records, which beforeStart stores as JSON under the
 * download-list key. install registers packages with launcher resolve info, and the tests then
 * drive rows through continue, install, remove, open, uninstall and ignore. rows waits for a list
 * to reach a row count, and remove and confirm work the remove dialog.
 */
package com.lantevan.apkhub;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.lantevan.apkhub.activity.ManagementActivity;
import com.lantevan.apkhub.bean.App;
import com.lantevan.apkhub.bean.DownloadApp;
import com.lantevan.apkhub.service.ActivityManagement;
import com.lantevan.apkhub.service.Constants;
import com.lantevan.apkhub.service.DownloadService;
import com.lantevan.apkhub.service.Helper;
import com.lantevan.apkhub.service.LocalStorage;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.zip.ZipInputStream;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;

import app.fragment.InstalledListFragment;
import app.res.ViewIds;
import app.ui.UpdateListAdapter;

/** Job 11: the Download tab (records from earlier sessions) and the Update tab (installed apps against app/update). */
public class ManagementTest extends AppTestBase {
    /**
     * Filled by record in beforeStart; tests take their records by index in the order they were
     * added.
     */
    private final List<DownloadApp> records = new ArrayList<>();
    /**
     * The screen each test opens; rows and the row checks search it.
     */
    private ManagementActivity management;

    @Override
    protected void beforeStart() {
        DownloadTest.network(ConnectivityManager.TYPE_WIFI);
        try {
            if (test.getMethodName().startsWith("paused")) {
                // A paused xapk with 100000 bytes already on disk; the paused test continues it.
                record("com.pocketworks.racer", "Pocket Racer", "1.9.0", 190, "xapk", Constants.DOWNLOAD_STATUS_PAUSED, 100000);
            } else if (test.getMethodName().startsWith("completed")) {
                // With partial 0 an empty .tmp is written and no finished file, so this completed
                // record's package does not exist on disk.
                record("com.pocketworks.snake", "Pocket Snake", "1.0.2", 102, "apk", Constants.DOWNLOAD_STATUS_COMPLETED, 0);
            } else if (test.getMethodName().startsWith("remove")) {
                // partial -1 writes the whole package as the finished file, while the second
                // record stays a paused 10000-byte .tmp.
                record("com.pocketworks.golf", "Pocket Golf", "2.0.5", 205, "apk", Constants.DOWNLOAD_STATUS_COMPLETED, -1);
                record("com.pocketworks.pinball", "Pocket Pinball", "1.1.0", 110, "apk", Constants.DOWNLOAD_STATUS_PAUSED, 10000);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // Written even when records is empty, so the stored list is either an empty JSON array or
        // the seeded records.
        RuntimeEnvironment.getApplication().getSharedPreferences("LocalStorage", Context.MODE_PRIVATE).edit()
                .putString(Constants.LOCAL_STORAGE_KEY_DOWNLOAD_LIST, new Gson().toJson(records)).commit();
        if (test.getMethodName().startsWith("update")) {
            // Five installed packages, of which the update test expects four to be listed.
            install("com.pocketworks.chess", 300);
            install("com.pocketworks.notes", 400);
            install("com.pocketworks.scanner", 160);
            install("org.brightside.gallery", 500);
            install("io.tilecraft.merge", 610);
        }
    }

    /** A record left by an earlier session, with the first `partial` bytes of the package (-1: all, as the finished file). */
    private void record(String appId, String name, String version, int code, String type, int status, int partial) throws Exception {
        DownloadApp record = new DownloadApp();
        // The id is the app id with the version appended.
        record.id = appId + version;
        record.appId = appId;
        record.name = name;
        record.type = type;
        record.status = status;
        // For app id a.b with code 205 and type apk, the API host's api/ becomes
        // download/a.b/205.apk.
        record.url = server.apiHost().replace("api/", "download/" + appId + "/" + code + "." + type);
        byte[] bytes = DownloadTest.fetch(record.url);
        record.size = bytes.length;
        record.downloadSize = partial < 0 ? bytes.length : partial;
        // Spaces in name plus version become underscores. The .tmp path holds a partial download
        // and the type suffix marks a finished file.
        String path = RuntimeEnvironment.getApplication().getExternalFilesDir("download") + File.separator + (name + version).replaceAll(" ", "_");
        record.downloadFile = path + ".tmp";
        record.downloadApk = path + "." + type;
        // The bytes go to the .tmp path unless partial is negative, in which case the whole
        // package goes to the finished path.
        Files.write(new File(partial < 0 ? record.downloadApk : record.downloadFile).toPath(), Arrays.copyOf(bytes, (int) record.downloadSize));
        records.add(record);
    }

    /**
     * Installs packageName with versionCode and an icon, plus a launcher resolve for an intent
     * limited to that package, so opening it starts packageName.MainActivity.
     */
    private static void install(String packageName, int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionCode = versionCode;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.sourceDir = "/data/app/" + packageName + "/base.apk";
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packageManager.installPackage(info);
        packageManager.setApplicationIcon(packageName, new ColorDrawable());
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = packageName;
        launcher.activityInfo.name = packageName + ".MainActivity";
        packageManager.addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName), launcher);
    }

    @Test
    public void pausedXapkContinuesFromItsRowAndInstallsUnzipped() throws Exception {
        DownloadApp record = records.get(0);
        tap(main, ViewIds.home_download);
        management = follow(ManagementActivity.class);
        ViewGroup downloading = rows(ViewIds.fragment_management_download_list, 1);
        // The paused row shows the paused status, the percentage Helper works out for the record,
        // and the paused button label.
        assertEquals(Constants.DOWNLOAD_STATUS_MAP.get(Constants.DOWNLOAD_STATUS_PAUSED), text(downloading, ViewIds.fragment_management_download_list_item_status));
        assertEquals(Helper.CalcDownloadPercent(record), text(downloading, ViewIds.fragment_management_download_list_item_progress));
        assertEquals(Constants.DOWNLOAD_BUTTON_MAP.get(Constants.DOWNLOAD_STATUS_PAUSED), text(downloading, ViewIds.fragment_management_download_list_item_downloading));

        // Continuing completes the xapk, and its entry named after the app id is unpacked to tmp
        // under the download path; that apk is what the installer receives.
        tap(management, ViewIds.fragment_management_download_list_item_downloading);
        File apk = new File(DownloadService.GLOBAL_downloadPath + File.separator + "tmp" + File.separator + record.appId + ".apk");
        assertEquals(apk.getPath(), DownloadTest.installer().getData().getPath());
        byte[] xapk = DownloadTest.fetch(record.url);
        // The finished xapk matches the server file byte for byte, so resuming from 100000 added
        // the rest correctly.
        assertArrayEquals(xapk, Files.readAllBytes(new File(record.downloadApk).toPath()));
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(xapk))) {
            assertEquals(record.appId + ".apk", zip.getNextEntry().getName());
            assertArrayEquals(zip.readAllBytes(), Files.readAllBytes(apk.toPath()));
        }
        // The row has moved from the downloading list to the downloaded list.
        rows(ViewIds.fragment_management_downloaded_list, 1);
        rows(ViewIds.fragment_management_download_list, 0);
    }

    @Test
    public void completedRecordWhosePackageIsGoneRestarts() {
        tap(main, ViewIds.home_download);
        management = follow(ManagementActivity.class);
        ViewGroup downloaded = rows(ViewIds.fragment_management_downloaded_list, 1);
        // With no package on disk the row shows the deleted status and has no install button.
        assertEquals(Constants.DOWNLOAD_STATUS_MAP.get(Constants.DOWNLOAD_STATUS_DELETED), text(downloaded, ViewIds.fragment_management_download_list_item_status));
        assertEquals(View.GONE, downloaded.findViewById(ViewIds.fragment_management_download_list_item_install).getVisibility());

        // Its button downloads again, and the finished file goes to the installer.
        tap(management, ViewIds.fragment_management_download_list_item_downloading);
        assertEquals(records.get(0).downloadApk, DownloadTest.installer().getData().getPath());
    }

    @Test
    public void removeDropsTheRecordAndTheFileWhenChecked() throws Exception {
        DownloadApp completed = records.get(0);
        DownloadApp paused = records.get(1);
        // Slows the server so the live download is still running when the screen opens;
        // throttle(0) lifts this later.
        server.throttle(16 * 1024);
        App app = ActivityManagement.GLOBAL_mainData.topAppsAppList.get(1);
        // The install button of the second top-apps row starts a live download of that app.
        View install = ((ViewGroup) main.findViewById(ViewIds.home_app_list_top_apps)).getChildAt(1).findViewById(ViewIds.button_install);
        install.performClick();
        DownloadApp running = DownloadService.GLOBAL_downloadManagement.find(app);
        waitFor("downloading", () -> running.downloadSize > 0);
        tap(main, ViewIds.main_footer_tab_me);
        tap(main, ViewIds.me_app_download);
        management = follow(ManagementActivity.class);
        // Two downloading rows (the live one and the paused record) and one downloaded row.
        rows(ViewIds.fragment_management_download_list, 2);
        ViewGroup downloaded = rows(ViewIds.fragment_management_downloaded_list, 1);
        assertEquals(View.VISIBLE, management.findViewById(ViewIds.fragment_management_download_list_divider).getVisibility());
        assertEquals(View.VISIBLE, downloaded.getChildAt(0).findViewById(ViewIds.fragment_management_download_list_item_install).getVisibility());

        CheckBox deletePackage = remove(downloaded);
        // The box starts unchecked, and checking it makes the removal delete the finished file
        // too.
        assertFalse(deletePackage.isChecked());
        deletePackage.setChecked(true);
        confirm();
        assertFalse(DownloadService.GLOBAL_downloadManagement.downloadApps.contains(completed));
        assertFalse(new File(completed.downloadApk).exists());

        // The next dialog starts checked, and it removes the running download's record and its
        // .tmp file.
        assertTrue("the last choice is kept", remove(rows(ViewIds.fragment_management_download_list, 2)).isChecked());
        confirm();
        assertFalse(DownloadService.GLOBAL_downloadManagement.downloadApps.contains(running));
        assertFalse(new File(running.downloadFile).exists());

        // Unchecking keeps the paused record's .tmp on disk while its record is removed.
        deletePackage = remove(rows(ViewIds.fragment_management_download_list, 1));
        deletePackage.setChecked(false);
        confirm();
        assertTrue(DownloadService.GLOBAL_downloadManagement.downloadApps.isEmpty());
        assertTrue(new File(paused.downloadFile).exists());
        waitFor("empty view", () -> management.findViewById(ViewIds.fragment_management_download_empty).getVisibility() == View.VISIBLE);
        waitFor("saved", () -> LocalStorage.get(Constants.LOCAL_STORAGE_KEY_DOWNLOAD_LIST).equals("[]"));

        server.throttle(0);
        // With the throttle lifted the button comes back, and a fresh download of the same app
        // finishes at its new path.
        waitFor("install button again", () -> install.getVisibility() == View.VISIBLE);
        install.performClick();
        DownloadApp again = DownloadService.GLOBAL_downloadManagement.find(app);
        assertEquals(again.downloadApk, DownloadTest.installer().getData().getPath());
        assertArrayEquals(DownloadTest.fetch(app.downloadUrl), Files.readAllBytes(new File(again.downloadApk).toPath()));
    }

    @Test
    public void updateTabListsInstalledAppsWithNewerVersions() {
        tap(main, ViewIds.main_footer_tab_me);
        tap(main, ViewIds.me_app_updates);
        management = follow(ManagementActivity.class);
        // Opened from Me's updates entry, the pager starts on its second page, index 1.
        assertEquals(1, ((ViewPager) management.findViewById(ViewIds.management_viewpager)).getCurrentItem());
        // Three rows before show more, four after.
        ViewGroup updates = rows(ViewIds.fragment_management_update_list, 3);
        View showMore = management.findViewById(ViewIds.fragment_management_update_list_show_more);
        assertEquals(View.VISIBLE, showMore.getVisibility());

        showMore.performClick();
        rows(ViewIds.fragment_management_update_list, 4);
        assertEquals(View.GONE, showMore.getVisibility());
        List<String> names = new ArrayList<>();
        for (int i = 0; i < updates.getChildCount(); i++) {
            names.add(text(updates.getChildAt(i), ViewIds.fragment_management_update_list_item_name));
        }
        assertEquals(new HashSet<>(Arrays.asList("Pocket Chess", "Pocket Notes", "Pocket Scanner", "Bright Gallery")), new HashSet<>(names));
        // Nothing is ignored, so the ignored section stays hidden.
        assertEquals(View.GONE, management.findViewById(ViewIds.fragment_management_ignored_list_container).getVisibility());
    }

    @Test
    public void updateRowMenuOpensUninstallsAndIgnores() {
        tap(main, ViewIds.main_footer_tab_me);
        tap(main, ViewIds.me_app_updates);
        management = follow(ManagementActivity.class);
        View chess = row(rows(ViewIds.fragment_management_update_list, 3), "Pocket Chess").findViewById(ViewIds.fragment_management_update_list_item_remove);

        menu(chess, ViewIds.menu_update_list_open);
        Intent launched = nextStarted();
        assertEquals("com.pocketworks.chess.MainActivity", launched.getComponent().getClassName());
        menu(chess, ViewIds.menu_update_list_uninstall);
        Intent uninstall = nextStarted();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:com.pocketworks.chess", uninstall.getDataString());

        // Ignoring moves the row to the ignored list, stores the flag in the saved update list and
        // drops the row from the update list, which then shows three of the remaining apps.
        menu(chess, ViewIds.menu_update_list_ignore);
        View ignored = row(rows(ViewIds.fragment_management_ignored_list, 1), "Pocket Chess").findViewById(ViewIds.fragment_management_update_list_item_remove);
        assertTrue(LocalStorage.get(Constants.LOCAL_STORAGE_KEY_UPDATE_LIST).contains("\"ignored\":true"));
        assertNull(row(rows(ViewIds.fragment_management_update_list, 3), "Pocket Chess"));

        menu(ignored, ViewIds.menu_update_list_unignore);
        rows(ViewIds.fragment_management_ignored_list, 0);
        assertEquals(View.GONE, management.findViewById(ViewIds.fragment_management_ignored_list_container).getVisibility());
        // Unignoring brings the update total back to four.
        assertEquals(4, ((UpdateListAdapter) InstalledListFragment.instance.updateHolder.adapter).totalCount);
    }

    /** The list of the Management screen (both tabs' pages are in it) once it shows that many rows. */
    private ViewGroup rows(int listId, int rows) {
        ViewGroup list = management.findViewById(listId);
        waitFor(rows + " rows", () -> list.getChildCount() == rows);
        return list;
    }

    /**
     * Returns null when no row has that name, and the ignore test relies on that.
     */
    private static View row(ViewGroup list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(text(list.getChildAt(i), ViewIds.fragment_management_update_list_item_name))) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Picks "remove" in the first row's menu; gives the dialog's delete-package box. */
    private static CheckBox remove(ViewGroup list) {
        menu(list.getChildAt(0).findViewById(ViewIds.fragment_management_download_list_item_more), 0);
        return ShadowAlertDialog.getLatestAlertDialog().findViewById(ViewIds.dialog_remove_download_app_checkbox);
    }

    /**
     * Presses the latest dialog's positive button and then idles, so the removal's main-looper
     * work runs before the checks that follow.
     */
    private static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }
}
