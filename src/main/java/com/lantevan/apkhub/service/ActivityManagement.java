/*
 * Starts the app's screens and hands them their arguments. Each open method first stores its
 * argument in a public static field, then calls openActivity, which builds an explicit Intent from
 * MainActivity.instance. The target screen reads the field after launch, so a later call
 * overwrites what an earlier one stored. renderRecommendationAppList reads the shared
 * GLOBAL_mainData, picks at most five recommendations, and hands them to an adapter bound to the
 * given RecyclerView.
 */
package com.lantevan.apkhub.service;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.internal.f_2;
import com.lantevan.apkhub.activity.ApkListActivity;
import com.lantevan.apkhub.activity.AppActivity;
import com.lantevan.apkhub.activity.AppDeveloperAppListActivity;
import com.lantevan.apkhub.activity.AppPermissionsActivity;
import com.lantevan.apkhub.activity.AppReviewsActivity;
import com.lantevan.apkhub.activity.AppVersionsActivity;
import com.lantevan.apkhub.activity.ArticleActivity;
import com.lantevan.apkhub.activity.InstalledAppListActivity;
import com.lantevan.apkhub.activity.MainActivity;
import com.lantevan.apkhub.activity.ManagementActivity;
import com.lantevan.apkhub.activity.SearchActivity;
import com.lantevan.apkhub.activity.SettingsActivity;
import com.lantevan.apkhub.bean.App;
import com.lantevan.apkhub.bean.AppInfo;
import com.lantevan.apkhub.bean.Article;
import com.lantevan.apkhub.bean.MainData;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens screens through MainActivity.instance and passes arguments via static fields, which must
 * be set before the target activity reads them.
 */
public class ActivityManagement {

    /**
     * Tab index for ManagementActivity. The no-argument overload stores 0, so a tab chosen by an
     * earlier call does not carry over.
     */
    public static int GLOBAL_managementTab = 0;

    public static void openManagementActivity(){
        openManagementActivity(0);
    }

    public static void openManagementActivity(int tab){
        GLOBAL_managementTab = tab;
        openActivity(ManagementActivity.class);
    }

    /**
     * Requires MainActivity.instance to be set; every screen is started from that activity's
     * context.
     */
    private static void openActivity(Class<?> activityclass) {
        // MainActivity.instance is an Activity, so the Intent can be started without
        // FLAG_ACTIVITY_NEW_TASK, and the new screen joins that activity's task.
        Intent activity = new Intent(MainActivity.instance, activityclass);
        MainActivity.instance.startActivity(activity);
    }
    public static void openApkListActivity() {
        openActivity(ApkListActivity.class);
    }
    public static void openInstalledAppListActivity() {
        openActivity(InstalledAppListActivity.class);
    }
    public static void openSearchActivity(String searchPlaceholder) {
        GLOBAL_searchPlaceholder = searchPlaceholder;
        openActivity(SearchActivity.class);
    }
    public static void openSettingsActivity() {
        openActivity(SettingsActivity.class);
    }


    /**
     * Holds the id passed to openAppActivity. It stays set after the launch and is replaced by the
     * next call.
     */
    public static String GLOBAL_appId;
    public static void openAppActivity(String appId) {
        GLOBAL_appId = appId;
        openActivity(AppActivity.class);
    }
    /**
     * Holds the AppInfo passed to whichever of the four open methods below ran last.
     */
    public static AppInfo GLOBAL_appInfo;
    public static void openAppReviewsActivity(AppInfo appInfo) {
        GLOBAL_appInfo = appInfo;
        openActivity(AppReviewsActivity.class);
    }
    public static void openAppVersionsActivity(AppInfo appInfo) {
        GLOBAL_appInfo = appInfo;
        openActivity(AppVersionsActivity.class);
    }
    public static void openAppPermissionsActivity(AppInfo appInfo) {
        GLOBAL_appInfo = appInfo;
        openActivity(AppPermissionsActivity.class);
    }
    public static void openDeveloperAppListActivity(AppInfo appInfo) {
        GLOBAL_appInfo = appInfo;
        openActivity(AppDeveloperAppListActivity.class);
    }
    public static Article GLOBAL_article;
    public static void openArticleActivity(Article article) {
        GLOBAL_article = article;
        openActivity(ArticleActivity.class);
    }

    public static String GLOBAL_searchPlaceholder;


    /**
     * Not assigned in this class; renderRecommendationAppList does nothing while this field or its
     * recommendation list is null.
     */
    public static MainData GLOBAL_mainData;
    /**
     * Recommendation for you
     * @param context context
     * @param recyclerView recycler view
     */
    public static void renderRecommendationAppList(Context context, RecyclerView recyclerView){
        if(null == ActivityManagement.GLOBAL_mainData) {
            return;
        }
        if(null == ActivityManagement.GLOBAL_mainData.recommendationAppList) {
            return;
        }

        // The RecyclerView's parent is the section that is shown at the end. The cast assumes that
        // parent is a View. A RecyclerView with no parent returns null and stops here.
        View recommendation = (View) recyclerView.getParent();
        if (null == recommendation) {
            return;
        }

        List<App> apps = ActivityManagement.GLOBAL_mainData.recommendationAppList;
        int size = apps.size();
        // With more than five entries, random indices are drawn until five distinct ones are
        // collected. For example, with size 8 and draws 3, 7, 3, 0, 5, 1, the indices kept are 3,
        // 7, 0, 5, 1, in draw order. The loop ends because size > 5 guarantees five distinct
        // indices exist. Lists of five or fewer entries are used whole, in their stored order.
        if(size > 5){
            List<App> items = new ArrayList<>();
            List<Integer> index = new ArrayList<>();
            while (index.size() < 5){
                int rand = (int)Math.floor(Math.random() * size);
                if(!index.contains(rand)){
                    index.add(rand);
                }
            }
            for(int i: index){
                items.add(ActivityManagement.GLOBAL_mainData.recommendationAppList.get(i));
            }
            apps = items;
        }

        f_2 adapter = new f_2(context, recyclerView, 6);
        adapter.c(apps);
        // The section is made visible only after the adapter has received the list; each early
        // return above leaves its visibility unchanged.
        recommendation.setVisibility(View.VISIBLE);
    }
}
