/*
 * Shows one app's details page, requested through Http.getAppInfo for
 * ActivityManagement.GLOBAL_appId with an AppInfoCallback bound to this screen. Every header and
 * section click goes through onClick. It opens other screens via ActivityManagement, a share
 * dialog or a browser link. It also toggles the description and feature sections between a fixed
 * 36dp height and full height, scheduling a CollapseTask after each collapse where asked.
 */
package com.lantevan.apkhub.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.lantevan.apkhub.bean.AppInfo;
import com.lantevan.apkhub.service.ActivityManagement;
import com.lantevan.apkhub.service.Constants;
import com.lantevan.apkhub.service.Helper;
import com.lantevan.apkhub.service.Http;

import java.util.Timer;

import app.res.R;

import app.listener.AppInfoCallback;
import app.listener.CollapseTask;

import u4.ShareDialogFragment;

public class AppActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Never assigned in this class. It must be set before the share, developer, permissions,
     * get-it-on, reviews or versions clicks, which all read it.
     */
    public AppInfo appInfo;

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app);

        // The request is given this activity through its callback. onCreate itself sets no views
        // and no click listeners.
        Http.getAppInfo(ActivityManagement.GLOBAL_appId, new AppInfoCallback(this));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.app_header_back) {
            this.finish();
        } else if (v.getId() == R.id.app_header_search) {
            // Opens search with an empty query.
            ActivityManagement.openSearchActivity("");
        } else if (v.getId() == R.id.app_header_download) {
            ActivityManagement.openManagementActivity();
        } else if (v.getId() == R.id.app_header_share) {
            ShareDialogFragment dialog = new ShareDialogFragment(this.appInfo);
            dialog.show(this.getSupportFragmentManager(), "shareDialogFragment");
        } else if (v.getId() == R.id.app_info_developer_container) {
            ActivityManagement.openDeveloperAppListActivity(this.appInfo);
        } else if (v.getId() == R.id.app_info_description_more) {
            this.toggleDescription(true);
        } else if (v.getId() == R.id.app_info_description_collapse) {
            this.toggleDescription(false);
        } else if (v.getId() == R.id.app_info_information_permissions) {
            ActivityManagement.openAppPermissionsActivity(this.appInfo);
        } else if (v.getId() == R.id.app_info_information_get_it_on) {
            String url;
            // An empty Google Play URL falls back to a Helper-built URL for the path apk/<appId>,
            // for example apk/com.example.app.
            if (!this.appInfo.googleplayUrl.isEmpty()) {
                url = this.appInfo.googleplayUrl;
            } else {
                url = Helper.GetUrlWithLangCode("apk/" + this.appInfo.appId);
            }
            Helper.OpenUrlInBrowser(this, url);
        } else if (v.getId() == R.id.app_info_reviews) {
            ActivityManagement.openAppReviewsActivity(this.appInfo);
        } else if (v.getId() == R.id.app_info_versions) {
            ActivityManagement.openAppVersionsActivity(this.appInfo);
        } else if (v.getId() == R.id.app_info_feature_more) {
            this.toggleFeatures(true, true);
        } else if (v.getId() == R.id.app_info_feature_collapse) {
            this.toggleFeatures(false, true);
        }
    }

    /**
     * Expanding hides the more button and lets the description wrap its content. Collapsing clips
     * it to 36dp, shows the button again and schedules CollapseTask with 0 after
     * Constants.DEFAULT_SCHEDULE_TIME.
     */
    public final void toggleDescription(boolean expanded) {
        View moreView = this.findViewById(R.id.app_info_description_more);
        View contentView = this.findViewById(R.id.app_info_description_content);
        if (expanded) {
            moreView.setVisibility(View.GONE);
            contentView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        } else {
            moreView.setVisibility(View.VISIBLE);
            contentView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Helper.DPPixels(36)));
            (new Timer()).schedule(new CollapseTask(this, 0), Constants.DEFAULT_SCHEDULE_TIME);
        }
    }

    /**
     * Uses the same scheme as toggleDescription for the feature block, keeping an 8dp top margin
     * in both states. The animate flag only decides whether CollapseTask with 1 is scheduled after
     * collapsing.
     */
    public final void toggleFeatures(boolean expanded, boolean animate) {
        View moreView = this.findViewById(R.id.app_info_feature_more);
        View containerView = this.findViewById(R.id.app_info_feature_container);
        if (expanded) {
            moreView.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = Helper.DPPixels(8);
            containerView.setLayoutParams(params);
        } else {
            moreView.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Helper.DPPixels(36));
            params.topMargin = Helper.DPPixels(8);
            containerView.setLayoutParams(params);

            if (animate) {
                (new Timer()).schedule(new CollapseTask(this, 1), Constants.DEFAULT_SCHEDULE_TIME);
            }
        }
    }

    /**
     * The width is specificStar/totalStar of REVIEW_PROGRESS_WIDTH, rounded: 25 of 100 with a
     * width of 200 gives 50. Division is in float, so 0 of 0 gives NaN, which Math.round turns
     * into 0.
     */
    public static void setProgressWidth(View view, long specificStar, long totalStar) {
        int width = Math.round(((float) specificStar / totalStar) * Constants.REVIEW_PROGRESS_WIDTH);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(params);
    }
}
