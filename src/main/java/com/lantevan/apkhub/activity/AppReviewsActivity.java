/*
 * Shows the review summary and review list of ActivityManagement.GLOBAL_appInfo, which must be set
 * first. The summary holds the score, the formatted review count and one bar per star level. The
 * reviews go through an ObjectFactory built with the value 13. setStarProgress sizes each bar as
 * its share of the total review count.
 */
package com.lantevan.apkhub.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lantevan.apkhub.bean.AppInfo;
import com.lantevan.apkhub.service.ActivityManagement;
import com.lantevan.apkhub.service.Constants;
import com.lantevan.apkhub.service.Helper;

import app.adapter.ObjectFactory;

import app.res.R;

public class AppReviewsActivity extends BaseActivity implements View.OnClickListener {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_reviews);

        AppInfo appInfo = ActivityManagement.GLOBAL_appInfo;

        ((TextView) this.findViewById(R.id.app_info_star2)).setText(String.valueOf(appInfo.score));
        ((TextView) this.findViewById(R.id.app_info_reviews_number)).setText(Helper.FormatNumber(appInfo.reviews));
        // oneStar fills progress5 and fiveStar fills progress1, so the view id numbers and the
        // star counts run in opposite order.
        setStarProgress(this.findViewById(R.id.app_info_star_progress5), appInfo.oneStar, appInfo.reviews);
        setStarProgress(this.findViewById(R.id.app_info_star_progress4), appInfo.twoStar, appInfo.reviews);
        setStarProgress(this.findViewById(R.id.app_info_star_progress3), appInfo.threeStar, appInfo.reviews);
        setStarProgress(this.findViewById(R.id.app_info_star_progress2), appInfo.fourStar, appInfo.reviews);
        setStarProgress(this.findViewById(R.id.app_info_star_progress1), appInfo.fiveStar, appInfo.reviews);

        // The ObjectFactory is not kept; the list is passed once in its constructor.
        new ObjectFactory(this, (RecyclerView) this.findViewById(R.id.app_reviews_list), appInfo.reviewList, 13);
        this.findViewById(R.id.app_reviews_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.app_reviews_back) {
            this.finish();
        }
    }

    /**
     * Uses the same width rule as AppActivity.setProgressWidth: 30 of 120 reviews with a width of
     * 400 gives round(0.25 * 400) = 100. With no reviews, 0/0 is NaN in float and Math.round
     * returns 0.
     */
    public static void setStarProgress(View view, long specificStar, long totalStar) {
        int width = Math.round(((float) specificStar / totalStar) * Constants.REVIEW_PROGRESS_WIDTH);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(params);
    }
}
