/*
 * Tracks apps whose remote version is newer than the installed one, as a list of UpdateApp records
 * stored as JSON in LocalStorage. The constructor reloads that list, and addUpdateApp appends
 * records by matching installed apps with remote ones. ignore and unignore flip a record's flag,
 * and every change is saved at once. Records are keyed by appId plus remote version.
 */
package com.lantevan.apkhub.service;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lantevan.apkhub.bean.App;
import com.lantevan.apkhub.bean.InstalledApp;
import com.lantevan.apkhub.bean.UpdateApp;

import java.util.ArrayList;
import java.util.List;

public class UpdateManagement {

    public List<UpdateApp> updateApps;

    public UpdateManagement() {
        final String res = LocalStorage.get("LOCAL_STORAGE_KEY_UPDATE_LIST");
        // With no stored list, the list starts empty, and unreadable JSON also starts a fresh
        // list.
        if (res.isEmpty()) {
            updateApps = new ArrayList<>();
        } else {
            try {
                updateApps = new Gson().fromJson(res, new TypeToken<List<UpdateApp>>(){}.getType());
            } catch (Exception e) {
                updateApps = new ArrayList<>();
            }
        }
    }

    private void add(App app) {
        UpdateApp updateApp = new UpdateApp();
        updateApp.id = getIdByApp(app);
        updateApp.ignored = false;
        updateApp.app = app;
        updateApps.add(updateApp);
    }

    private App findAppByAppId(List<App> apps, String appId) {
        for (App app : apps) {
            if (app.appId.equals(appId)) {
                return app;
            }
        }
        return null;
    }

    private UpdateApp findByApp(App app) {
        for (UpdateApp updateApp : updateApps) {
            if (updateApp.id.equals(getIdByApp(app))) {
                return updateApp;
            }
        }
        return null;
    }

    private String getIdByApp(App app) {
        // Joins appId and version with no separator, so a and 2.0 give a2.0.
        return app.appId + app.version;
    }

    private void save() {
        LocalStorage.set("LOCAL_STORAGE_KEY_UPDATE_LIST", new Gson().toJson(updateApps));
    }

    public void addUpdateApp(List<InstalledApp> installedApps, List<App> remoteApps) {
        if (installedApps == null || remoteApps == null) {
            return;
        }
        for (InstalledApp installedApp : installedApps) {
            if (installedApp == null) {
                continue;
            }
            final App remoteApp = findAppByAppId(remoteApps, installedApp.appId);
            if (remoteApp == null) {
                continue;
            }
            // An app already recorded at this version is skipped, so an ignored update stays
            // ignored.
            if (findByApp(remoteApp) != null) {
                continue;
            }
            // Only a strictly higher versionCode counts: installed 5 with remote 7 is added, but
            // remote 5 is not.
            if (remoteApp.versionCode > installedApp.versionCode) {
                add(remoteApp);
            }
        }
        save();
    }

    public void ignore(UpdateApp updateApp) {
        // Changes the record in place, so it must be an element of updateApps for the saved list
        // to show the change.
        updateApp.ignored = true;
        save();
    }

    public void unignore(UpdateApp updateApp) {
        updateApp.ignored = false;
        save();
    }

}
