/*
 * Runs the main screen with four footer tabs. Each tab is backed by a fragment that is created on
 * first selection and afterwards only hidden and shown, so its state survives tab switches.
 * onCreate sets the static instance before anything reads it, then sets up Constants,
 * LocalStorage, the DownloadService and Utils. After that it starts a silent update check,
 * schedules a one-shot timer task and opens the home tab. The static instance, resumed and
 * updateChecking fields are shared with other classes. Back needs two presses inside the toast
 * window to finish the activity.
 */
package com.lantevan.apkhub.activity;

import android.annotation.SuppressLint;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.Utils;
import com.lantevan.apkhub.service.Constants;
import com.lantevan.apkhub.service.DownloadService;
import com.lantevan.apkhub.service.Helper;
import com.lantevan.apkhub.service.Http;
import com.lantevan.apkhub.service.LocalStorage;

import java.util.Timer;

import app.res.ColorRes;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;

import app.listener.AppInfoCallback2;
import app.listener.MainTimerTask;
import app.listener.ToastHideTask;

import app.fragment.ArticleFragment;
import app.fragment.HomeFragment;
import app.fragment.HotFragment;
import app.fragment.MeFragment;

/**
 * Suppresses the lint warning about the static field that holds this activity.
 */
@SuppressLint("StaticFieldLeak")
public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set in onCreate; checkUpdate reads it, so it must be set before the first call.
     */
    public static MainActivity instance;
    /**
     * True between onResume and onPause, so other code can tell whether this screen is in the
     * foreground; it starts true.
     */
    public static boolean resumed = true;
    /**
     * Guards against overlapping update requests; checkUpdate sets it and never clears it itself.
     */
    public static boolean updateChecking;

    public DownloadService downloadService;
    /**
     * The fragment now shown in main_content; it is null only before the first switchTab, which
     * onCreate makes with "HOME".
     */
    public Fragment currentFragment;
    /**
     * Each tab fragment stays null until its tab is first chosen and is then reused.
     */
    public HomeFragment homeFragment;
    public HotFragment hotFragment;
    public ArticleFragment articleFragment;
    public MeFragment meFragment;

    /**
     * Starts an update request for this package unless one is already marked running or the
     * package info cannot be read. isShow is handed to AppInfoCallback2 together with the current
     * package info.
     */
    public static void checkUpdate(boolean isShow) {

        if (updateChecking)
            return;

        PackageInfo currentPackageInfo = Helper.GetPackageInfo(instance);

        if (currentPackageInfo == null)
            return;

        // Marked before the request, so a call made while it is pending returns at the first
        // check.
        updateChecking = true;
        Http.getAppInfo(instance.getPackageName(), new AppInfoCallback2(currentPackageInfo, isShow));
    }

    public MainActivity() {
        this.exitPending = false;
    }

    /**
     * Set by the first back press; a second press while it is still true finishes the activity.
     */
    public boolean exitPending;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_main);

        // Must come before checkUpdate below, which reads instance.
        instance = this;

        // Storage and the download service are set up before the update check and the first tab,
        // which may use them.
        Constants.init(this);
        LocalStorage.init(this);

        downloadService = new DownloadService();
        downloadService.init(this);

        Utils.init(getApplication());

        checkUpdate(false);

        // One-shot: MainTimerTask runs once, on the Timer's own thread, after CHANNEL_CHECK_TIME
        // milliseconds.
        new Timer().schedule(new MainTimerTask(this, 0), Constants.CHANNEL_CHECK_TIME);
        // Opens the home tab first, which creates HomeFragment and adds it.
        switchTab("HOME");
        findViewById(ViewIds.main_footer_tab_home).setOnClickListener(this);
        findViewById(ViewIds.main_footer_tab_hot).setOnClickListener(this);
        findViewById(ViewIds.main_footer_tab_article).setOnClickListener(this);
        findViewById(ViewIds.main_footer_tab_me).setOnClickListener(this);
    }

    @Override
    public final void onBackPressed() {

        if (exitPending) {
            finish();
            return;
        }

        exitPending = true;

        Toast toast = Helper.ToastText(this, getText(StringIds.exit_tip).toString());

        // The hide task runs after TOAST_EXIT_TIME and is expected to clear exitPending, so a
        // later single press shows the tip again instead of exiting. It waits on the UI thread's
        // queue, so no press leaves a timer thread behind.
        new Handler(Looper.getMainLooper()).postDelayed(new ToastHideTask(this, toast, 1), Constants.TOAST_EXIT_TIME);
    }

    @Override
    public void onClick(View view) {

        String tab;

        // Maps the tapped footer view to a tab name; any other view id is ignored.
        if (view.getId() == ViewIds.main_footer_tab_home)
            tab = "HOME";
        else if (view.getId() == ViewIds.main_footer_tab_hot)
            tab = "HOT";
        else if (view.getId() == ViewIds.main_footer_tab_article)
            tab = "ARTICLE";
        else if (view.getId() == ViewIds.main_footer_tab_me)
            tab = "ME";
        else
            return;

        switchTab(tab);
    }

    /**
     * Builds one fragment transaction: the current fragment is hidden, and the target is added the
     * first time and shown afterwards. Example: from HOME, tapping HOT hides homeFragment, creates
     * hotFragment and adds it to main_content; tapping HOME then hides hotFragment and shows
     * homeFragment without adding it again. An unknown name hides and re-shows the current
     * fragment in the same transaction.
     */
    public final void switchTab(String tab) {

        View homeTab = findViewById(ViewIds.main_footer_tab_home);
        View homeTabActive = findViewById(ViewIds.main_footer_tab_home_active);
        View hotTab = findViewById(ViewIds.main_footer_tab_hot);
        View hotTabActive = findViewById(ViewIds.main_footer_tab_hot_active);
        View articleTab = findViewById(ViewIds.main_footer_tab_article);
        View articleTabActive = findViewById(ViewIds.main_footer_tab_article_active);
        View meTab = findViewById(ViewIds.main_footer_tab_me);
        View meTabActive = findViewById(ViewIds.main_footer_tab_me_active);

        // All eight footer views are reset first, so exactly one active icon remains after the
        // switch below.
        homeTab.setVisibility(View.VISIBLE);
        homeTabActive.setVisibility(View.GONE);
        hotTab.setVisibility(View.VISIBLE);
        hotTabActive.setVisibility(View.GONE);
        articleTab.setVisibility(View.VISIBLE);
        articleTabActive.setVisibility(View.GONE);
        meTab.setVisibility(View.VISIBLE);
        meTabActive.setVisibility(View.GONE);

        FragmentManager fragmentManager = getSupportFragmentManager();
        BackStackRecord fragmentTransaction = new BackStackRecord(fragmentManager);

        boolean addFlag = false;

        if (currentFragment != null) {
            fragmentTransaction.hide(currentFragment);
        }

        switch (tab) {
            case "HOME":
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    addFlag = true;
                }
                currentFragment = homeFragment;
                homeTab.setVisibility(View.GONE);
                homeTabActive.setVisibility(View.VISIBLE);
                break;
            case "HOT":
                if (hotFragment == null) {
                    hotFragment = new HotFragment();
                    addFlag = true;
                }
                currentFragment = hotFragment;
                hotTab.setVisibility(View.GONE);
                hotTabActive.setVisibility(View.VISIBLE);
                break;
            case "ARTICLE":
                if (articleFragment == null) {
                    articleFragment = new ArticleFragment();
                    addFlag = true;
                }
                currentFragment = articleFragment;
                articleTab.setVisibility(View.GONE);
                articleTabActive.setVisibility(View.VISIBLE);
                break;
            case "ME":
                if (meFragment == null) {
                    meFragment = new MeFragment();
                    addFlag = true;
                }
                currentFragment = meFragment;
                // Runs on every selection of ME, including the first one, before the fragment is
                // added.
                meFragment.renderRecommendations();
                meTab.setVisibility(View.GONE);
                meTabActive.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

        // The status bar colour can be set from API 23. The ME tab gets the secondary background
        // with dark status icons; every other tab gets the primary colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            Fragment fragment = currentFragment;
            Fragment mineFragment = meFragment;
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (fragment == mineFragment) {
                window.setStatusBarColor(getResources().getColor(ColorRes.background_secondary));
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                window.setStatusBarColor(getResources().getColor(ColorRes.primary_400));
                // setSystemUiVisibility replaces all flags, so passing SYSTEM_UI_FLAG_VISIBLE
                // drops the light-status-bar flag set for ME.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
        }

        // A new fragment must be added before it can appear; an existing one was hidden above and
        // is shown again here.
        if (addFlag) {
            fragmentTransaction.doAddOp(ViewIds.main_content, currentFragment, null, 1);
        } else if (currentFragment != null) {
            fragmentTransaction.show(currentFragment);
        }

        // Committing with false does not allow state loss, so a switch must happen before the
        // activity saves its state.
        fragmentTransaction.commitInternal(false);
    }

    @Override
    public final void onDestroy() {

        super.onDestroy();
        // Passes the end of the activity on to the download service.
        downloadService.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        resumed = true;
    }
}
