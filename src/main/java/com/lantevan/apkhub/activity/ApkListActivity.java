/*
 * Finds APK files on shared storage and in the download folder and lists them, first three and
 * then all on request, above a recommendation list. onCreate checks all-files access on Android 11
 * and up or the storage permissions below that. When access is already there it scans at once;
 * otherwise it asks, and the scan starts from the result callback. loadApks scans on a worker
 * thread into the shared apks field, then on the UI thread shows either the empty view or the list
 * with its show-more button.
 */
package com.lantevan.apkhub.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.internal.f_2;
import com.lantevan.apkhub.bean.Apk;
import com.lantevan.apkhub.service.ActivityManagement;
import com.lantevan.apkhub.service.DownloadService;
import com.lantevan.apkhub.service.Helper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.res.R;

@SuppressLint("StaticFieldLeak")
public class ApkListActivity extends BaseActivity implements View.OnClickListener {
    public static ApkListActivity instance;
    /**
     * Apk entries from the storage scan with the download-folder scan appended. It is null until a
     * scan finishes, and null afterwards only when neither folder could be listed.
     */
    public ArrayList apks;
    /**
     * Created in loadApks only when at least one APK was found. The show-more button that uses it
     * is only made visible in that same case.
     */
    public f_2 adapter;
    /**
     * Set only when more than three APKs were found.
     */
    public View showMoreView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apk_list);

        // Static handle to the live screen; it is overwritten by each new instance and cleared when
        // this one is destroyed.
        ApkListActivity.instance = this;

        // Stays false whenever access had to be requested. The scan then starts from
        // onActivityResult or onRequestPermissionsResult instead of here.
        Boolean fileAccessGranted = false;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Android 11 or higher.
            if (!Environment.isExternalStorageManager()) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                Uri outUri = Uri.parse("package:" + getPackageName());
                intent.setData(outUri);
                // Opens the system settings page for this package. Request code 1 is not checked
                // when the screen returns.
                startActivityForResult(intent, 1);
            } else {
                fileAccessGranted = true;
            }
        } else {
            // Android 10 or lower.
            String[] permissions = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
            };
            // Only the write permission at index 1 is checked, though both permissions are
            // requested together.
            int checkResult = ContextCompat.checkSelfPermission(this, permissions[1]);
            if (checkResult != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, 1);
            } else {
                fileAccessGranted = true;
            }
        }

        if (fileAccessGranted) {
            this.loadApks();
        }

        // The recommendations are rendered whether or not storage access was granted.
        ActivityManagement.renderRecommendationAppList(this, (RecyclerView) this.findViewById(R.id.apk_list_recommendation));

        this.findViewById(R.id.apk_list_back).setOnClickListener(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The identity check matters when a newer screen has already replaced the handle:
        // destroying the older one then leaves the newer handle in place.
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Rescans after returning from the settings page, whatever the request code or result.
        this.loadApks();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Rescans after any permission answer, whatever grantResults holds.
        this.loadApks();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.apk_list_back) {
            this.finish();
        } else if (v.getId() == R.id.apk_list_show_more) {
            // Hands the whole list, not only the first three, to the adapter, then hides the
            // button.
            this.adapter.c(this.apks);
            this.showMoreView.setVisibility(View.GONE);
        }
    }

    public final void loadApks() {
        // The scan reads the whole storage tree and every package in it, so it runs on a thread of
        // its own; the views are set on the UI thread once it is done.
        new Thread(() -> {
            File sdCardPath = Environment.getExternalStorageDirectory();
            // Recursive scan of the whole external storage root; it gives null if the root cannot
            // be listed.
            this.apks = this.scanApkFiles(sdCardPath);

            ArrayList downloadFolderApkList = this.scanApkFiles(new File(DownloadService.GLOBAL_downloadPath));
            // A null result from either scan is skipped, so apks ends up null only when both
            // folders failed to list.
            if (downloadFolderApkList != null) {
                if (this.apks != null) {
                    this.apks.addAll(downloadFolderApkList);
                } else {
                    this.apks = downloadFolderApkList;
                }
            }

            runOnUiThread(() -> {
                // Null and empty both lead to the empty view, and the container, adapter and
                // button are left untouched.
                if (this.apks == null || this.apks.size() == 0) {
                    this.findViewById(R.id.apk_list_empty).setVisibility(View.VISIBLE);
                    return;
                }

                this.findViewById(R.id.apk_list_container).setVisibility(View.VISIBLE);

                this.adapter = new f_2(this, (RecyclerView) this.findViewById(R.id.apk_list_recycle_view), 3);
                // At most three entries are shown first: 5 APKs give subList(0, 3), and 2 APKs
                // give subList(0, 2).
                List subList = this.apks.subList(0, Math.min(3, apks.size()));
                this.adapter.c(subList);

                // The button appears only when entries are hidden, so with exactly three APKs none
                // is shown.
                if (this.apks.size() > 3) {
                    this.showMoreView = this.findViewById(R.id.apk_list_show_more);
                    this.showMoreView.setVisibility(View.VISIBLE);
                    this.showMoreView.setOnClickListener(this);
                }
            });
        }).start();
    }

    /**
     * Walks a directory tree depth first and collects files that Helper.IsApk accepts and whose
     * package info can be read. It returns null when path cannot be listed, for example when it is
     * not a directory or is unreadable. Unlistable subfolders are skipped, and a readable folder
     * with no APKs gives an empty list.
     */
    public final ArrayList scanApkFiles(File path) {
        ArrayList<Apk> result = new ArrayList();
        File[] files = path.listFiles();
        if (files == null) {
            return null;
        }

        Apk apk;
        for (File f : files) {
            if (f.isDirectory()) {
                ArrayList children = this.scanApkFiles(f);
                if (children != null) {
                    result.addAll(children);
                }
            } else if (Helper.IsApk(f.getName())) {
                apk = new Apk();
                apk.path = f.getAbsolutePath();

                PackageManager packageManager = this.getPackageManager();
                // Parses the archive without installing it. A null result means the file could not
                // be read as a package, and the file is dropped.
                PackageInfo packageInfo = packageManager.getPackageArchiveInfo(apk.path, 0);
                if (packageInfo != null) {
                    try {
                        ApplicationInfo appInfo = packageInfo.applicationInfo;

                        // Pointing both source dirs at the archive lets loadLabel and loadIcon
                        // read the label and icon from the file itself.
                        appInfo.sourceDir = apk.path;
                        appInfo.publicSourceDir = apk.path;

                        apk.appId = appInfo.packageName;
                        apk.name = appInfo.loadLabel(packageManager).toString();
                        apk.icon = appInfo.loadIcon(packageManager);
                        apk.version = packageInfo.versionName;
                        apk.versionCode = packageInfo.versionCode;
                        apk.size = f.length();
                    } catch (Exception e) {
                        apk = null;
                    }
                } else {
                    apk = null;
                }

                if (apk != null) {
                    result.add(apk);
                }
            }
        }

        return result;
    }
}
