/*
 * Sets the installed versionCode before the app starts, against a server that has this app at 2.
 * Tests whose names begin with "newer" get 1, so the start's check opens the update dialog, and
 * accepting it queues a download of the new version. The other test gets 2, so the start's check
 * is silent. Only checks asked for from the settings screen then show the latest-version toast.
 */
package com.lantevan.apkhub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.lantevan.apkhub.activity.MainActivity;
import com.lantevan.apkhub.activity.SettingsActivity;
import com.lantevan.apkhub.bean.DownloadApp;
import com.lantevan.apkhub.service.DownloadService;

import app.res.StringIds;
import app.res.ViewIds;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The server has this app at versionCode 2; the installed versionCode decides what the checks show. */
public class SelfUpdateTest extends AppTestBase {
    @Override
    protected void beforeStart() {
        // newerVersionOnTheServerOffersTheUpdateAtStart gets 1 and every other test gets 2.
        int installed = test.getMethodName().startsWith("newer") ? 1 : 2;
        // Written into Robolectric's package manager record for this app's package, which the
        // app's version check reads.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionCode = installed;
    }

    @Test
    public void newerVersionOnTheServerOffersTheUpdateAtStart() {
        // Nothing taps anything; the dialog comes only from the check the start makes.
        waitFor("update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("ApkHub 1.1.0", ((TextView) dialog.findViewById(ViewIds.update_check_title)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        DownloadApp download = DownloadService.GLOBAL_downloadManagement.downloadApps.get(0);
        assertEquals("com.lantevan.apkhub", download.appId);
        // The download id is the app id followed by the version name: "com.lantevan.apkhub" +
        // "1.1.0".
        assertEquals("com.lantevan.apkhub1.1.0", download.id);
    }

    @Test
    public void latestVersionIsToldOnlyWhenAsked() {
        // Waiting for the start's check first keeps it from showing a toast or dialog while the
        // asked checks run.
        waitFor("silent check", () -> !MainActivity.updateChecking);
        tap(main, ViewIds.main_footer_tab_me);
        main.meFragment.getView().findViewById(ViewIds.me_setting).performClick();
        SettingsActivity settings = follow(SettingsActivity.class);
        String latest = settings.getString(StringIds.latest_version);
        // Each asked check says so; the silent one at the start said nothing.
        for (int count = 1; count <= 2; count++) {
            tap(settings, ViewIds.settings_check_updates);
            // A copy of count, since the lambda can only capture an effectively final local.
            int shown = count;
            // The toast count grows by one per tap, giving 1 and then 2, which shows each asked
            // check answers.
            waitFor("latest version toast", () -> ShadowToast.shownToastCount() == shown);
            assertEquals(latest, ShadowToast.getTextOfLatestToast());
        }
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
