/*
 * Gathers static helpers the app calls from many places: building request and image URLs,
 * formatting counts, sizes and download progress, reading installed packages, and launching system
 * intents. Language comes from LocalStorage, so GetLanguage, GetUrlWithLangCode and SetLanguage
 * need LocalStorage.init to have run first. InstallApp either uses the downloaded file as is or
 * first pulls the package's own APK out of the archive with UnzipXAPK. UnzipXAPK extracts into a
 * tmp folder under DownloadService.GLOBAL_downloadPath. The only class state is the two fixed URL
 * prefixes.
 */
package com.lantevan.apkhub.service;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LanguageUtils;
import com.lantevan.apkhub.bean.App;
import com.lantevan.apkhub.bean.AppInfo;
import com.lantevan.apkhub.bean.DownloadApp;
import com.lantevan.apkhub.bean.InstalledApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

@SuppressWarnings("FieldCanBeLocal")
public class Helper {

    private static final String BASE_URL = "https://apps.example/apk/apk/";
    private static final String BASE_LANG_URL = "https://apps.example/apk/";

    /**
     * The path is appended to the fixed prefix with no slash and no encoding added, so a path
     * starting with a slash ends up with a double slash.
     */
    public static String GetUrl(String path) {
        return BASE_URL + path;
    }

    /**
     * The default language adds no segment. Any other stored code is inserted with a trailing
     * slash, so code xx and path a give the language prefix followed by xx/a.
     */
    public static String GetUrlWithLangCode(String path) {
        String lang = GetLanguage();
        String langCode = lang.equals(Constants.DEFAULT_LANGUAGE) ? "" : (lang + "/");
        return BASE_LANG_URL + langCode + path;
    }

    // image processing
    public static String IconResize(String imageUrl) {
        // Appends an image-processing query that asks the image host for a copy 128 pixels wide in
        // WebP format.
        return imageUrl + "?x-oss-process=image/resize,w_128/format,webp";
    }

    public static String PostResize(String imageUrl) {
        // Same scheme as IconResize, but it fixes the height at 512 pixels instead of the width.
        return imageUrl + "?x-oss-process=image/resize,h_512/format,webp";
    }

    // download
    public static String CalcDownloadPercent(DownloadApp downloadApp) {
        // Rounds to one decimal through a per-mille step. For example, 1234 of 10000 bytes gives
        // 123.4, which rounds to 123, divided by 10 gives 12.3, so the result is 12.3%.
        return (Math.round((((float) downloadApp.downloadSize / downloadApp.size) * 1000.0f)) / 10.0f) + "%";
    }

    public static float CalcDownloadProgress(DownloadApp downloadApp) {
        // Returns the same ratio as a raw fraction, unrounded and not turned into a percentage.
        return ((float) downloadApp.downloadSize / downloadApp.size);
    }

    // clipboard management
    public static void CopyTextToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is a fixed string, and only the text is meant to be pasted.
        ClipData clip = ClipData.newPlainText("label", text);
        clipboard.setPrimaryClip(clip);
    }

    // number format
    public static int DPPixels(int n) {
        final DisplayMetrics displayMetrics = Constants.DISPLAY_METRICS;
        // Constants.DISPLAY_METRICS may not be set yet, and then n comes back unscaled, as if
        // density were 1.
        if (displayMetrics == null) {
            return n;
        }
        // With density 2.75, 8 dp gives round(22.0), which is 22 px.
        return Math.round(displayMetrics.density * n);
    }

    public static String FormatNumber(long number) {
        // Any count below 1000, including zero and negatives, is shown as 1K+ rather than the
        // exact number.
        if (number < 1000) {
            return "1K+";
        }
        long copyNumber = number;
        String[] suffix = {"", "K", "M", "B"};
        int i = 0;
        // Each pass divides by 1000 with integer truncation and moves to the next suffix. For
        // example, 2,500,000 becomes 2500 and then 2, giving 2M+, while 1,999 gives 1K+.
        while (copyNumber >= 1000) {
            copyNumber = copyNumber / 1000;
            i++;
        }
        return (copyNumber + suffix[i]) + "+";
    }

    public static String FormatSize(float size) {
        String[] suffix = {"B", "KB", "MB", "GB", "TB"};
        int i = 0;
        float copySize = size;
        // Each step divides by 1024, and the result is rounded to two decimals. For example, 1536
        // gives 1.5KB, and 1,000,000 gives 976.5625, which rounds to 976.56KB.
        while (copySize >= 1024) {
            copySize = copySize / 1024;
            i++;
        }
        return (Math.round(copySize * 100) / 100.0f) + suffix[i];
    }

    // app
    public static List<InstalledApp> GetAllInstalledPackages(Context context) {
        final List<InstalledApp> packages = new ArrayList<InstalledApp>();
        final PackageManager pm = context.getPackageManager();
        // Flag 0 requests plain ApplicationInfo entries. System apps and entries with an empty
        // package name are skipped below.
        List<ApplicationInfo> applicationInfos = pm.getInstalledApplications(0);
        for (ApplicationInfo applicationInfo : applicationInfos) {
            // filter system apps
            if ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) > 0) {
                continue;
            }
            if (applicationInfo.packageName == null || applicationInfo.packageName.isEmpty()) {
                continue;
            }
            InstalledApp installedApp = new InstalledApp();
            // A package removed between listing and lookup throws NameNotFoundException. That
            // entry is then dropped instead of being added half filled.
            try {
                installedApp.appId = applicationInfo.packageName;
                installedApp.name = pm.getApplicationLabel(applicationInfo).toString();
                installedApp.icon = pm.getApplicationIcon(applicationInfo.packageName);
                installedApp.versionCode = pm.getPackageInfo(applicationInfo.packageName, 0).versionCode;
                installedApp.version = pm.getPackageInfo(applicationInfo.packageName, 0).versionName;
                // The size is only the length of the base APK file at sourceDir.
                final File file = new File(applicationInfo.sourceDir);
                installedApp.size = file.length();
            } catch (PackageManager.NameNotFoundException e) {
                continue;
            }
            packages.add(installedApp);
        }
        return packages;
    }

    public static App GetAppByAppInfo(AppInfo appInfo) {
        // Copies the listed fields one by one. AppInfo fields not named here are not carried over,
        // and reference-typed fields end up shared by both objects.
        App app = new App();
        app.appId = appInfo.appId;
        app.name = appInfo.name;
        app.icon = appInfo.icon;
        app.post = appInfo.post;
        app.score = appInfo.score;
        app.category = appInfo.category;
        app.size = appInfo.size;
        app.download = appInfo.download;
        app.feature = appInfo.feature;
        app.version = appInfo.version;
        app.versionCode = appInfo.versionCode;
        app.type = appInfo.type;
        app.updatedInfo = appInfo.updatedInfo;
        app.downloadUrl = appInfo.downloadUrl;
        return app;
    }

    public static String GetAppFilename(App app) {
        // Spaces become underscores and no separator is added, so name My App with version 1.2
        // gives My_App1.2.
        return (app.name + app.version).replaceAll(" ", "_");
    }

    public static String GetDownloadPath(Context context) {
        // getExternalFilesDir returns null when shared storage is unavailable, and callers then
        // get an empty string instead of a path.
        File file = context.getExternalFilesDir("download");
        if (file == null) {
            return "";
        }
        return file.getPath();
    }

    public static String GetLanguage() {
        // Reads the same key that SetLanguage writes, and falls back to the default language when
        // nothing is stored.
        return LocalStorage.get("LOCAL_STORAGE_KEY_SETTINGS_LANGUAGE", Constants.DEFAULT_LANGUAGE);
    }

    public static PackageInfo GetPackageInfo(Context context) {
        PackageManager pm = context.getPackageManager();
        String pkgName = context.getPackageName();
        PackageInfo pkgInfo;
        try {
            // Any exception, not only an unknown package, yields null, so callers must check the
            // result for null.
            pkgInfo = pm.getPackageInfo(pkgName, 0);
        } catch (Exception e) {
            return null;
        }
        return pkgInfo;
    }

    public static void InstallApp(DownloadApp downloadApp) {
        String apkPath;
        // Only type apk is installed directly. Every other type is treated as an archive and
        // extracted first, and a failed extraction returns without installing.
        if (downloadApp.type.equals("apk")) {
            apkPath = downloadApp.downloadApk;
        } else {
            apkPath = UnzipXAPK(downloadApp);
            if (apkPath == null) {
                return;
            }
        }

        AppUtils.installApp(apkPath);
    }

    public static boolean IsApk(String filename) {
        // Compares the last four characters case-sensitively. A name shorter than four characters
        // is compared whole, so apk gives false, and so does x.APK.
        String suffix = filename.substring(Math.max(0, filename.length() - 4));
        return suffix.equals(".apk");
    }

    public static boolean IsWIFI(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // Having no active network counts as not being on Wi-Fi.
        return activeNetwork != null && activeNetwork.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static void OpenUrlInBrowser(Context activity, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        activity.startActivity(intent);
    }

    @SuppressLint("QueryPermissionsNeeded")
    public static void SendMail(Context context) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        // ACTION_SENDTO with a bare mailto URI targets mail apps, and the recipient address is
        // passed in EXTRA_EMAIL.
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"service@apps.example"});
        context.startActivity(intent);
    }

    public static void SetLanguage(String language) {
        // The choice is stored before the locale lookup. A code missing from LANGUAGE_LOCALE_MAP
        // is still saved and used for URLs, but it changes no UI locale.
        LocalStorage.set("LOCAL_STORAGE_KEY_SETTINGS_LANGUAGE", language);
        final Locale locale = Constants.LANGUAGE_LOCALE_MAP.get(language);
        if (locale != null) {
            LanguageUtils.applyLanguage(locale, true);
        }
    }

    public static void Share(Context context, String text) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        // The shared text also serves as the chooser title.
        Intent shareIntent = Intent.createChooser(sendIntent, text);
        context.startActivity(shareIntent);
    }

    // message
    @SuppressLint("MissingInflatedId")
    public static Toast ToastText(Context context, String text) {
        // The toast is shown at once and also returned, so the caller can keep a handle to it.
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.show();
        return toast;
    }

    public static String UnzipXAPK(DownloadApp downloadApp) {
        try {
            // The extraction folder sits under the download path kept by DownloadService. mkdir
            // creates only this last level, so the download path itself must already exist.
            final String path = DownloadService.GLOBAL_downloadPath + File.separator + "tmp";
            File folder = new File(path);
            if (!folder.exists()) {
                folder.mkdir();
            }
            final ZipFile zipFile = new ZipFile(downloadApp.downloadApk);
            final Enumeration<? extends ZipEntry> zipFileEntries = zipFile.entries();
            while (zipFileEntries.hasMoreElements()) {
                final ZipEntry entry = zipFileEntries.nextElement();
                final String entryName = entry.getName();
                // Only the entry named exactly appId plus .apk at the archive root is extracted.
                // Other entries are passed over, and an archive without that entry ends in null.
                final boolean res = Objects.equals(entryName, downloadApp.appId + ".apk");
                if (res) {
                    final String rel = path + File.separator + entryName;
                    final File file = new File(rel);
                    // A file left at this path by an earlier extraction is reused without reading
                    // the archive again.
                    if (file.exists()) {
                        zipFile.close();
                        return rel;
                    }
                    final byte[] buffer = new byte[1024];
                    int bCount;
                    final InputStream is = zipFile.getInputStream(entry);
                    // Written under another name first, so a file cut short is never taken as done.
                    final FileOutputStream fos = new FileOutputStream(rel + ".tmp");
                    while ((bCount = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, bCount);
                    }
                    is.close();
                    fos.close();
                    new File(rel + ".tmp").renameTo(file);
                    zipFile.close();
                    return rel;
                }
            }
            zipFile.close();
        } catch (IOException e) {
        }
        // An IOException from opening or reading the archive also ends here with null, which
        // InstallApp treats as nothing to install.
        return null;
    }

}
