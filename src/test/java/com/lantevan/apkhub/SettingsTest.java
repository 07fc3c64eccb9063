/*
 * Tests the settings screen, opened from the Me tab by open once the start's own update check is
 * done. Each test changes a setting through its row or dialog. It then checks the screen, the
 * value stored in LocalStorage and, where it matters, what a newly started activity shows. Dialog
 * contents are read through Robolectric's ShadowDialog, and links are checked on the intent
 * nextStarted returns.
 */
package com.lantevan.apkhub;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.lantevan.apkhub.activity.MainActivity;
import com.lantevan.apkhub.activity.SettingsActivity;
import com.lantevan.apkhub.service.Constants;
import com.lantevan.apkhub.service.DownloadService;
import com.lantevan.apkhub.service.LocalStorage;

import java.util.Locale;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.res.ViewIds;

/** Job 14: the settings screen, reached from the Me tab. */
public class SettingsTest extends AppTestBase {
    private SettingsActivity open() {
        // The start's own update check may still open its dialog; let it finish first.
        waitFor("the start's update check", () -> !MainActivity.updateChecking);
        tap(main, ViewIds.main_footer_tab_me);
        tap(main, ViewIds.me_setting);
        return follow(SettingsActivity.class);
    }

    /**
     * Taps the row and takes the latest dialog, so the tap must open an AlertDialog; otherwise the
     * cast fails or an older dialog is returned.
     */
    private static AlertDialog dialogOf(SettingsActivity settings, int rowId) {
        tap(settings, rowId);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static Locale locale(android.content.Context context) {
        // The first locale of the configuration is the one resources use.
        return context.getResources().getConfiguration().getLocales().get(0);
    }

    @Test
    public void languageIsStoredAppliedAndKeptOnNextStart() {
        SettingsActivity settings = open();
        assertEquals("English", text(settings, ViewIds.settings_language_textview));
        // The first child of the dialog's view holds one row per entry of LANGUAGES_KEYS, in that
        // order; each row's first child is its RadioButton.
        ViewGroup rows = (ViewGroup) ((ViewGroup) shadowOf(dialogOf(settings, ViewIds.settings_language)).getView()).getChildAt(0);
        int german = Constants.LANGUAGES_KEYS.indexOf("de");
        ViewGroup row = (ViewGroup) rows.getChildAt(german);
        row.performClick();
        assertTrue(((RadioButton) row.getChildAt(0)).isChecked());
        // Only one radio stays checked: row 0 loses its check.
        assertFalse(((RadioButton) ((ViewGroup) rows.getChildAt(0)).getChildAt(0)).isChecked());
        assertEquals("de", LocalStorage.get(Constants.LOCAL_STORAGE_KEY_SETTINGS_LANGUAGE));

        // The app starts again in German; the settings name it and link the German pages.
        MainActivity restarted = follow(MainActivity.class);
        assertEquals("de", locale(restarted).getLanguage());
        tap(restarted, ViewIds.main_footer_tab_me);
        tap(restarted, ViewIds.me_setting);
        SettingsActivity again = follow(SettingsActivity.class);
        assertEquals("Deutsch", text(again, ViewIds.settings_language_textview));
        tap(again, ViewIds.settings_privacy);
        // The privacy link follows the stored language, here with /de/ in its path.
        assertEquals(Uri.parse("https://apps.example/apk/de/privacy"), nextStarted().getData());

        // Next start of the app on an English device: German again.
        RuntimeEnvironment.setQualifiers("en-rUS");
        Locale.setDefault(Locale.US);
        assertEquals("de", locale(start(MainActivity.class, null)).getLanguage());
    }

    @Test
    public void switchesAreStoredAndFollowed() {
        SettingsActivity settings = open();
        // Wi-Fi only starts checked.
        assertTrue(settings.downloadWifiSwitch.isChecked());
        tap(settings, ViewIds.settings_download_wifi);
        assertFalse(settings.downloadWifiSwitch.isChecked());
        assertFalse(DownloadService.GLOBAL_downloadWifi);
        // The default passed is true, the opposite of the expected false, so the check fails
        // unless false was really stored; the same holds below.
        assertFalse(LocalStorage.getBoolean(Constants.LOCAL_STORAGE_KEY_SETTINGS_DOWNLOAD_WIFI, true));

        assertFalse(settings.deletePackageSwitch.isChecked());
        tap(settings, ViewIds.settings_delete_package);
        assertTrue(settings.deletePackageSwitch.isChecked());
        assertTrue(LocalStorage.getBoolean(Constants.LOCAL_STORAGE_KEY_SETTINGS_DELETE_PACKAGE, false));

        // Opened again, the screen shows what was chosen; a second tap turns Wi-Fi only back on.
        SettingsActivity again = start(SettingsActivity.class, null);
        assertFalse(again.downloadWifiSwitch.isChecked());
        assertTrue(again.deletePackageSwitch.isChecked());
        tap(again, ViewIds.settings_download_wifi);
        // Turning the switch back on also updates the download service's static flag, not just
        // storage.
        assertTrue(DownloadService.GLOBAL_downloadWifi);
        assertTrue(LocalStorage.getBoolean(Constants.LOCAL_STORAGE_KEY_SETTINGS_DOWNLOAD_WIFI, false));
    }

    @Test
    public void installationOptionIsChosenInItsDialog() {
        SettingsActivity settings = open();
        // The text shown for the never option, looked up in the map by its key.
        String never = Constants.INSTALLATION_OPTIONS_MAP.get(Constants.INSTALLATION_OPTION_NEVER);
        AlertDialog dialog = dialogOf(settings, ViewIds.settings_installation_option);
        ViewGroup rows = (ViewGroup) shadowOf(dialog).getView();
        // Rows follow INSTALLATION_OPTIONS_KEYS, and row 0 is checked before anything is chosen.
        assertTrue(((RadioButton) ((ViewGroup) rows.getChildAt(0)).getChildAt(0)).isChecked());
        ViewGroup row = (ViewGroup) rows.getChildAt(Constants.INSTALLATION_OPTIONS_KEYS.indexOf(Constants.INSTALLATION_OPTION_NEVER));
        row.performClick();

        assertTrue(((RadioButton) row.getChildAt(0)).isChecked());
        assertFalse(((RadioButton) ((ViewGroup) rows.getChildAt(0)).getChildAt(0)).isChecked());
        assertEquals(Constants.INSTALLATION_OPTION_NEVER, LocalStorage.get(Constants.LOCAL_STORAGE_KEY_SETTINGS_INSTALLATION_OPTION));
        // Choosing a row stores its key and closes the dialog without a button tap.
        assertFalse(dialog.isShowing());
        // Polled, since the label on the settings screen may update only after the dialog closes.
        waitFor("the option shown", () -> never.equals(text(settings, ViewIds.settings_installation_option_textview)));
    }

    @Test
    public void linksAboutAndCheckUpdates() {
        SettingsActivity settings = open();
        tap(settings, ViewIds.settings_terms);
        Intent terms = nextStarted();
        assertEquals(Intent.ACTION_VIEW, terms.getAction());
        assertEquals(Uri.parse("https://apps.example/apk/terms"), terms.getData());

        AlertDialog about = dialogOf(settings, ViewIds.settings_about);
        ViewGroup view = (ViewGroup) shadowOf(about).getView();
        // The version shown is the version name followed by "build" and the version code, here
        // "1.0build1".
        assertEquals("1.0build1", text(view, ViewIds.about_version));
        view.findViewById(ViewIds.about_website).performClick();
        assertEquals(Uri.parse("https://apps.example/apk/"), nextStarted().getData());
        view.findViewById(ViewIds.about_email).performClick();
        Intent mail = nextStarted();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The mail intent carries the shown address as a one-element array.
        assertArrayEquals(new String[]{text(view, ViewIds.about_email)},
                mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        about.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the click's queued work run before checking that the dialog closed.
        idle();
        assertFalse(about.isShowing());

        tap(settings, ViewIds.settings_check_updates);
        // The flag is already set when the tap returns, before any answer arrives.
        assertTrue(MainActivity.updateChecking);
    }
}
