/*
 * Exercises the download flow from the install buttons of home list rows. DownloadService's global
 * dialog and download management track each job, the bytes come from StoreServer, and a finished
 * download appears as an ACTION_VIEW intent with the package MIME type. beforeStart picks the
 * installation option from the test method's name and marks the network as Wi-Fi. Tests use
 * throttle and rangeAnswer to slow the server, make transfers fail, or answer resumes with an
 * error or the whole file. Finished files are compared byte for byte with a fresh fetch of the
 * app's download URL.
 */
package com.lantevan.apkhub;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lantevan.apkhub.activity.ManagementActivity;
import com.lantevan.apkhub.bean.App;
import com.lantevan.apkhub.bean.DownloadApp;
import com.lantevan.apkhub.service.ActivityManagement;
import com.lantevan.apkhub.service.Constants;
import com.lantevan.apkhub.service.DownloadService;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import app.fragment.DownloadListFragment;
import app.res.ViewIds;
import dialog.DownloadingDialogFragment;

/** Job 10: an install button downloads the package through the Downloader worker and installs it. */
public class DownloadTest extends AppTestBase {
    /**
     * The MIME type for Android package files, which installer() requires on the started intent.
     */
    private static final String PACKAGE_TYPE = "application/vnd.android.package-archive";

    @Override
    protected void beforeStart() {
        // The name prefix picks the option: "never" gives NEVER, "foreground" gives FOREGROUND,
        // and every other test gets ALWAYS.
        String option = test.getMethodName().startsWith("never") ? Constants.INSTALLATION_OPTION_NEVER
                : test.getMethodName().startsWith("foreground") ? Constants.INSTALLATION_OPTION_FOREGROUND : Constants.INSTALLATION_OPTION_ALWAYS;
        // The "never" test also turns the Wi-Fi-only setting off.
        RuntimeEnvironment.getApplication().getSharedPreferences("LocalStorage", Context.MODE_PRIVATE).edit()
                .putString(Constants.LOCAL_STORAGE_KEY_SETTINGS_INSTALLATION_OPTION, option)
                .putBoolean(Constants.LOCAL_STORAGE_KEY_SETTINGS_DOWNLOAD_WIFI, !option.equals(Constants.INSTALLATION_OPTION_NEVER)).commit();
        // Each test starts on Wi-Fi; network() switches to mobile data later where a test needs
        // it.
        network(ConnectivityManager.TYPE_WIFI);
    }

    @Test
    public void installButtonDownloadsAndInstalls() throws Exception {
        // Index 0 of topAppsAppList is taken as the app behind row 0 of the top apps list on
        // screen.
        App app = ActivityManagement.GLOBAL_mainData.topAppsAppList.get(0);
        View row = row(ViewIds.home_app_list_top_apps, 0);
        tap(row, ViewIds.button_install);
        DownloadingDialogFragment dialog = DownloadService.GLOBAL_downloadingDialogFragment;
        assertEquals(app.name, dialog.views.name.getText().toString());
        // The record download management keeps for this app, with its file paths, sizes and
        // status.
        DownloadApp record = DownloadService.GLOBAL_downloadManagement.find(app);

        // Waits up to 15 s for the installer intent, which the ALWAYS option is expected to start
        // once the download ends.
        Intent installer = installer();
        assertEquals(record.downloadApk, installer.getData().getPath());
        // The APK must equal the server's bytes, and the in-progress file must no longer exist.
        assertArrayEquals(fetch(app.downloadUrl), Files.readAllBytes(new File(record.downloadApk).toPath()));
        assertFalse(new File(record.downloadFile).exists());
        waitFor("dialog shows install", () -> dialog.views.installButton.getVisibility() == View.VISIBLE);
        waitFor("row button back to install", () -> row.findViewById(ViewIds.button_install).getVisibility() == View.VISIBLE);
    }

    @Test
    public void pauseAndContinueResumeFromThePartialFile() throws Exception {
        // Slows the server so the download stays in progress long enough to see percent, speed and
        // the pause.
        server.throttle(16 * 1024);
        App app = ActivityManagement.GLOBAL_mainData.topAppsAppList.get(2);
        View row = row(ViewIds.home_app_list_top_apps, 2);
        tap(row, ViewIds.button_install);
        DownloadApp record = DownloadService.GLOBAL_downloadManagement.find(app);
        TextView progress = row.findViewById(ViewIds.button_install_downloading);
        // The percent text has one decimal, for example 12.5%; 0.0% is excluded, so some bytes
        // must have arrived.
        waitFor("percent on the install button", () -> progress.getVisibility() == View.VISIBLE
                && progress.getText().toString().matches("\\d+\\.\\d%") && !progress.getText().toString().equals("0.0%"));
        waitFor("speed", () -> record.speed > 1024);
        // speed is in bytes a second and must stay below four times the throttle value, which is
        // 65536.
        assertTrue("bytes a second", record.speed < 4 * 16 * 1024);
        // The dialog's speed text must start with a non-zero digit and end in KB/s.
        waitFor("speed shown", () -> DownloadService.GLOBAL_downloadingDialogFragment.views.speed.getText().toString().matches("[1-9][\\d.]*KB/s"));

        // Clicking the progress text pauses the job; the wait ends when this record's downloader
        // in downloadAppDownloaderMap reports executed.
        progress.performClick();
        waitFor("paused", () -> DownloadService.GLOBAL_downloadManagement.downloadAppDownloaderMap.get(record.id).executed);
        assertEquals(Constants.DOWNLOAD_STATUS_PAUSED, record.status);
        // The bytes on disk must equal downloadSize and lie strictly between 0 and size, so the
        // resume has a partial file to continue from.
        long partial = new File(record.downloadFile).length();
        assertEquals(partial, record.downloadSize);
        assertTrue(partial > 0 && partial < record.size);
        waitFor("install button again", () -> row.findViewById(ViewIds.button_install).getVisibility() == View.VISIBLE);

        // With the throttle off the resume finishes quickly, and the final file must still equal
        // the full fetch.
        server.throttle(0);
        tap(row, ViewIds.button_install);
        assertEquals(record.downloadApk, installer().getData().getPath());
        assertArrayEquals(fetch(app.downloadUrl), Files.readAllBytes(new File(record.downloadApk).toPath()));
    }

    @Test
    public void aFailingServerFailsTheDownloadAndAWholeFileAnswerIsWrittenFromTheStart() throws Exception {
        App app = ActivityManagement.GLOBAL_mainData.topAppsAppList.get(3);
        View row = row(ViewIds.home_app_list_top_apps, 3);
        // With -1 the transfer is expected to fail partway, as the failed status and the partial
        // size below show.
        server.rangeAnswer(-1);
        tap(row, ViewIds.button_install);
        DownloadApp record = DownloadService.GLOBAL_downloadManagement.find(app);
        waitFor("failed when the connection drops", () -> record.status == Constants.DOWNLOAD_STATUS_FAILED);
        long partial = new File(record.downloadFile).length();
        assertTrue(partial > 0 && partial < record.size);

        // Restart: the resume gets an error answer, which is no part of the file.
        server.rangeAnswer(500);
        tap(row, ViewIds.button_install);
        waitFor("failed on an error answer", () -> record.status == Constants.DOWNLOAD_STATUS_FAILED);
        // The error answer must not touch the partial file, and no installer may start.
        assertEquals(partial, new File(record.downloadFile).length());
        assertNull(nextStarted());

        // Restart: the server ignores the range and sends the whole file.
        server.rangeAnswer(200);
        // With 200 the whole body arrives in place of the rest, and the result must still match
        // the server's bytes, so it has to be written from the start.
        tap(row, ViewIds.button_install);
        assertEquals(record.downloadApk, installer().getData().getPath());
        assertArrayEquals(fetch(app.downloadUrl), Files.readAllBytes(new File(record.downloadApk).toPath()));
    }

    @Test
    public void wifiOnlyPausesOnMobileData() throws Exception {
        // Wi-Fi-only is on in this test, so starting on mobile data must leave the job paused with
        // 0 bytes.
        network(ConnectivityManager.TYPE_MOBILE);
        App app = ActivityManagement.GLOBAL_mainData.discoverAppList.get(0);
        tap(row(ViewIds.home_app_list_discover, 0), ViewIds.button_install);
        DownloadApp record = DownloadService.GLOBAL_downloadManagement.find(app);
        DownloadingDialogFragment dialog = DownloadService.GLOBAL_downloadingDialogFragment;
        // The dialog holds the same record object, so its button follows that record's status.
        assertSame(record, dialog.downloadApp);
        waitFor("paused without Wi-Fi", () -> record.status == Constants.DOWNLOAD_STATUS_PAUSED
                && dialog.views.downloadingButton.getText().toString().equals(Constants.DOWNLOAD_BUTTON_MAP.get(Constants.DOWNLOAD_STATUS_PAUSED)));
        assertEquals(0, record.downloadSize);

        network(ConnectivityManager.TYPE_WIFI);
        // Back on Wi-Fi, clicking the paused dialog button resumes the job, and ALWAYS then starts
        // the installer.
        dialog.views.downloadingButton.performClick();
        assertEquals(record.downloadApk, installer().getData().getPath());
    }

    @Test
    public void neverOptionLeavesTheInstallToTheUser() throws Exception {
        // Mobile data still downloads here, because beforeStart turned Wi-Fi-only off for the
        // never test.
        network(ConnectivityManager.TYPE_MOBILE);
        App app = ActivityManagement.GLOBAL_mainData.discoverAppList.get(2);
        tap(row(ViewIds.home_app_list_discover, 2), ViewIds.button_install);
        DownloadApp record = DownloadService.GLOBAL_downloadManagement.find(app);
        // Waits for the APK file itself, since no installer intent is expected to start.
        waitFor("downloaded on mobile data", () -> new File(record.downloadApk).exists());

        tap(main, ViewIds.home_download);
        ManagementActivity management = follow(ManagementActivity.class);
        // downloadedHolder is static, so the wait also checks that it belongs to this activity's
        // list before its one row is used.
        waitFor("downloaded list", () -> DownloadListFragment.downloadedHolder != null
                && DownloadListFragment.downloadedHolder.l == management.findViewById(ViewIds.fragment_management_downloaded_list)
                && DownloadListFragment.downloadedHolder.l.getChildCount() == 1);
        tap(management, ViewIds.fragment_management_download_list_item_install);
        assertEquals(record.downloadApk, installer().getData().getPath());
        // A second started intent would mean an install besides the user's tap.
        assertNull("installed once, by the user", nextStarted());
    }

    @Test
    public void foregroundOptionDoesNotInstallInTheBackground() throws Exception {
        server.throttle(16 * 1024);
        App app = ActivityManagement.GLOBAL_mainData.hotAppsAppList.get(2);
        tap(row(ViewIds.home_app_list_hot_apps, 2), ViewIds.button_install);
        DownloadApp record = DownloadService.GLOBAL_downloadManagement.find(app);
        // Waits for the first bytes so the pause happens mid-download.
        waitFor("downloading", () -> record.downloadSize > 0);

        // Only MainActivity has been started here, so the last controller is its own, and pausing
        // it sends the app to the background.
        ActivityController<?> controller = controllers.get(controllers.size() - 1);
        controller.pause();
        server.throttle(0);
        waitFor("downloaded in the background", () -> new File(record.downloadApk).exists());
        controller.resume();
        idle();
        // The download completed while the app was paused, yet after resume no installer may start
        // under the foreground option.
        assertEquals(Constants.DOWNLOAD_STATUS_COMPLETED, record.status);
        assertNull(nextStarted());
    }

    private View row(int listId, int position) {
        // position is the child index among the rows the list has laid out.
        return ((ViewGroup) main.findViewById(listId)).getChildAt(position);
    }

    private static void tap(View row, int id) {
        // Unlike the base tap, there is no null check, so a missing id throws instead of failing
        // with a message.
        row.findViewById(id).performClick();
        idle();
    }

    static void network(int type) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Replaces the active network in Robolectric's ConnectivityManager shadow with a connected
        // network of the given type.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** The package installer the download started. */
    static Intent installer() {
        Intent[] started = new Intent[1];
        // The lambda stores the intent in the array so it can leave waitFor; nextStarted consumes
        // it, so a later nextStarted returning null means no second start.
        waitFor("installer", () -> (started[0] = nextStarted()) != null);
        assertEquals(Intent.ACTION_VIEW, started[0].getAction());
        assertEquals(PACKAGE_TYPE, started[0].getType());
        return started[0];
    }

    static byte[] fetch(String url) throws Exception {
        // Reads the file straight from the server as the reference for the byte comparison.
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }
}
