/*
 * Shows the settings screen: onCreate fills each row from a stored or global value and registers
 * the activity as the single click listener, and onClick branches on the clicked view's id. The
 * switch rows flip their LocalStorage value and the switch together. The Wi-Fi row also updates
 * DownloadService.GLOBAL_downloadWifi, which onCreate reads to seed that switch. The language and
 * installation rows build a radio-list AlertDialog in code, giving each row a listener that shares
 * one list of radio buttons. The remaining rows start an update check, open localized web pages,
 * or show an about dialog.
 */
package com.lantevan.apkhub.activity;

import android.annotation.SuppressLint;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;

import com.lantevan.apkhub.service.Constants;
import com.lantevan.apkhub.service.DownloadService;
import com.lantevan.apkhub.service.Helper;
import com.lantevan.apkhub.service.LocalStorage;

import java.util.ArrayList;

import click.AboutClickListener;
import dialog.DialogOkClickListener;
import app.install.InstallationOptionClickListener;
import app.res.ColorRes;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;
import app.ui.ActionClickListener;

/**
 * Suppresses the lint warning for using the framework Switch class rather than a compat or
 * Material switch.
 */
@SuppressLint("UseSwitchCompatOrMaterialCode")
public class SettingsActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Kept as fields because onClick reads and flips these views after onCreate; they are null
     * until onCreate has run.
     */
    public Switch downloadWifiSwitch;
    /**
     * Assigned in onCreate and shows the display name of the stored installation option.
     */
    public TextView installationOptionTextView;
    public Switch deletePackageSwitch;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before the findViewById calls below, which would otherwise
        // return null.
        setContentView(LayoutIds.activity_settings);

        // language
        String language = Helper.GetLanguage();
        TextView languageTextview = findViewById(ViewIds.settings_language_textview);
        // If the stored language code is not a key of LANGUAGE_NAME_MAP, the lookup yields null,
        // which TextView shows as empty text.
        languageTextview.setText(Constants.LANGUAGE_NAME_MAP.get(language));

        // download wifi
        downloadWifiSwitch = findViewById(ViewIds.settings_download_wifi_switch);
        // Seeded from the DownloadService global rather than from LocalStorage; the Wi-Fi branch
        // of onClick writes both, which keeps them in step.
        downloadWifiSwitch.setChecked(DownloadService.GLOBAL_downloadWifi);

        // installation option
        String installationOption = LocalStorage.get("LOCAL_STORAGE_KEY_SETTINGS_INSTALLATION_OPTION", Constants.INSTALLATION_OPTION_ALWAYS);
        installationOptionTextView = findViewById(ViewIds.settings_installation_option_textview);
        // The dialog branch of onClick reads the same key with the same default, so the two places
        // must change together.
        installationOptionTextView.setText(Constants.INSTALLATION_OPTIONS_MAP.get(installationOption));

        // delete package
        deletePackageSwitch = findViewById(ViewIds.settings_delete_package_switch);
        // Falls back to false when the key has never been written.
        deletePackageSwitch.setChecked(LocalStorage.getBoolean("LOCAL_STORAGE_KEY_SETTINGS_DELETE_PACKAGE", false));

        // downloadpath
        TextView downloadPathTextview = findViewById(ViewIds.settings_download_path);
        downloadPathTextview.setText(DownloadService.GLOBAL_downloadPath);

        // back
        findViewById(ViewIds.settings_back).setOnClickListener(this);

        // language
        findViewById(ViewIds.settings_language).setOnClickListener(this);

        // download via wifi
        findViewById(ViewIds.settings_download_wifi).setOnClickListener(this);

        // installation option
        findViewById(ViewIds.settings_installation_option).setOnClickListener(this);

        // delete package
        findViewById(ViewIds.settings_delete_package).setOnClickListener(this);

        // check updates
        findViewById(ViewIds.settings_check_updates).setOnClickListener(this);

        // privacy
        findViewById(ViewIds.settings_privacy).setOnClickListener(this);

        // terms
        findViewById(ViewIds.settings_terms).setOnClickListener(this);

        // about
        findViewById(ViewIds.settings_about).setOnClickListener(this);
    }

    /**
     * Every row shares this one handler: the clicked view's id picks the branch, and an id with no
     * branch is ignored.
     */
    @Override
    public void onClick(View v) {
        // back
        if(v.getId() == ViewIds.settings_back){
            finish();

        } else if(v.getId() == ViewIds.settings_language){
            // Builds the language picker in code: a vertical list inside a NestedScrollView so
            // that a long list can scroll, with one horizontal row per entry of LANGUAGES_KEYS.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getText(StringIds.settings_general_language));

            NestedScrollView scrollView = new NestedScrollView(this);
            LinearLayout linearLayout = new LinearLayout(this);
            ArrayList<RadioButton> radioButtonList = new ArrayList<>();
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.setPadding(Helper.DPPixels(16), Helper.DPPixels(16), Helper.DPPixels(16), 0);

            String selectedLanguage = Helper.GetLanguage();
            for(String langKey : Constants.LANGUAGES_KEYS){
                String langName = Constants.LANGUAGE_NAME_MAP.get(langKey);
                LinearLayout layout = new LinearLayout(this);
                RadioButton radioButton = new RadioButton(this);
                radioButton.setPadding(0, 0, Helper.DPPixels(16), 0);
                // Only the row whose key equals Helper.GetLanguage() starts checked; if no key
                // matches, no button is checked.
                radioButton.setChecked(langKey.equals(selectedLanguage));
                radioButtonList.add(radioButton);

                TextView textView = new TextView(this);
                textView.setText(langName);
                textView.setTextColor(getResources().getColor(ColorRes.text_black));
                textView.setTextSize(16);

                ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                        ViewGroup.MarginLayoutParams.MATCH_PARENT,
                        ViewGroup.MarginLayoutParams.WRAP_CONTENT
                );
                params.bottomMargin = Helper.DPPixels(16);
                layout.setOrientation(LinearLayout.HORIZONTAL);
                layout.setLayoutParams(params);

                layout.addView(radioButton);
                layout.addView(textView);
                // Each row's listener gets the shared button list, its own button and its key. The
                // list is still being filled while the loop runs, so earlier rows receive it
                // before later buttons are added.
                layout.setOnClickListener(new ActionClickListener(radioButtonList, radioButton, langKey));

                linearLayout.addView(layout);
            }

            scrollView.addView(linearLayout);
            builder.setView(scrollView);
            AlertDialog dialog = builder.create();
            dialog.show();

        } else if(v.getId() == ViewIds.settings_download_wifi) {
            // The new value is the negation of the switch's current state. For example, a switch
            // that is off writes true to storage and to the global, then becomes checked. All
            // three lines read the old state, so setChecked must stay last.
            LocalStorage.setBoolean("LOCAL_STORAGE_KEY_SETTINGS_DOWNLOAD_WIFI", !downloadWifiSwitch.isChecked());
            DownloadService.GLOBAL_downloadWifi = !downloadWifiSwitch.isChecked();
            downloadWifiSwitch.setChecked(!downloadWifiSwitch.isChecked());

        } else if(v.getId() == ViewIds.settings_installation_option) {
            // Created once per dialog and handed to every row's listener.
            com.google.gson.internal.f_2 viewHandler = new com.google.gson.internal.f_2(this);

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getText(StringIds.settings_download_install));

            LinearLayout linearLayout = new LinearLayout(this);
            ArrayList<RadioButton> radioButtonList = new ArrayList<>();
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.setPadding(Helper.DPPixels(16), Helper.DPPixels(16), Helper.DPPixels(16), 0);
            // The view is set and the dialog is created before the rows are added, so each row's
            // listener can receive this dialog. Rows added to linearLayout afterwards still
            // appear, because the dialog holds that same layout.
            builder.setView(linearLayout);
            AlertDialog dialog = builder.create();

            String selectedOption = LocalStorage.get("LOCAL_STORAGE_KEY_SETTINGS_INSTALLATION_OPTION", Constants.INSTALLATION_OPTION_ALWAYS);
            for(String option : Constants.INSTALLATION_OPTIONS_KEYS){
                String optionName = Constants.INSTALLATION_OPTIONS_MAP.get(option);
                LinearLayout layout = new LinearLayout(this);
                RadioButton radioButton = new RadioButton(this);
                radioButton.setPadding(0, 0, Helper.DPPixels(16), 0);
                // Pre-checks the row that matches the stored option, using the same key and
                // default as onCreate.
                radioButton.setChecked(option.equals(selectedOption));
                radioButtonList.add(radioButton);

                TextView textView = new TextView(this);
                textView.setText(optionName);
                textView.setTextColor(getResources().getColor(ColorRes.text_black));
                textView.setTextSize(16);

                ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                        ViewGroup.MarginLayoutParams.MATCH_PARENT,
                        ViewGroup.MarginLayoutParams.WRAP_CONTENT
                );
                params.bottomMargin = Helper.DPPixels(16);
                layout.setOrientation(LinearLayout.HORIZONTAL);
                layout.setGravity(Gravity.CENTER_VERTICAL);
                layout.setLayoutParams(params);

                layout.addView(radioButton);
                layout.addView(textView);
                layout.setOnClickListener(new InstallationOptionClickListener(radioButtonList, radioButton, option, viewHandler, dialog));

                linearLayout.addView(layout);
            }

            dialog.show();

        } else if (v.getId() == ViewIds.settings_delete_package) {
            // Uses the same flip order as the Wi-Fi row, but only LocalStorage is updated;
            // onCreate reads this key back directly.
            LocalStorage.setBoolean("LOCAL_STORAGE_KEY_SETTINGS_DELETE_PACKAGE", !deletePackageSwitch.isChecked());
            deletePackageSwitch.setChecked(!deletePackageSwitch.isChecked());

        } else if(v.getId() == ViewIds.settings_check_updates) {
            MainActivity.checkUpdate(true);

        } else if (v.getId() == ViewIds.settings_privacy) {
            Helper.OpenUrlInBrowser(this,
                    Helper.GetUrlWithLangCode("privacy"));

        } else if (v.getId() == ViewIds.settings_terms) {
            // The privacy and terms rows differ only in the string passed to
            // Helper.GetUrlWithLangCode.
            Helper.OpenUrlInBrowser(this,
                    Helper.GetUrlWithLangCode("terms"));

        } else if (v.getId() == ViewIds.settings_about) {
            ViewGroup aboutListLayout = findViewById(ViewIds.settings_list);

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getText(StringIds.app_name));

            LayoutInflater inflater = LayoutInflater.from(this);
            // The settings list is passed only as the inflation parent, so the about layout gets
            // matching layout params. Because attachToRoot is false, the view is not added to the
            // list, and the dialog holds it instead.
            View aboutHeader    = inflater.inflate(LayoutIds.dialog_about, aboutListLayout, false);

            TextView aboutVersion = aboutHeader.findViewById(ViewIds.about_version);
            PackageInfo packageInfo = Helper.GetPackageInfo(this);
            // When Helper.GetPackageInfo returns null, the version line is left empty instead of
            // being dereferenced.
            String version = packageInfo != null ? packageInfo.versionName + "build" + packageInfo.versionCode : "";
            aboutVersion.setText(version);

            TextView aboutWebsite = aboutHeader.findViewById(ViewIds.about_website);
            aboutWebsite.setOnClickListener(new AboutClickListener(this, 0));

            TextView aboutEmail = aboutHeader.findViewById(ViewIds.about_email);
            aboutEmail.setOnClickListener(new AboutClickListener(this, 1));

            builder.setView(aboutHeader);

            // positive "ok" button
            CharSequence okText = getText(StringIds.ok);
            DialogOkClickListener okListener = new DialogOkClickListener();
            builder.setPositiveButton(okText, okListener);
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }


}
