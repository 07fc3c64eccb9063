/*
 * Sends one server answer to one of three screen builders, chosen by kind, with owner and value
 * cast to the types that kind expects. The app page builder wires the header before looking at the
 * answer, then fills text, the install button, screenshots, ratings, the first review and the
 * related lists, hiding each section whose list is null or empty. The update check compares
 * version codes with the installed package and either offers a download through the shared manager
 * or, only when asked, shows a toast. The results builder merges a page into the fragment's list
 * and derives its loading and not-found views from it.
 */
package g3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.fragment.SearchResultFragment;
import app.listener.AppInfoCallback;
import app.listener.AppInfoCallback2;
import app.listener.ScrollVisibilityListener;
import app.listener.SearchResultCallback;
import app.res.DrawableRes;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;

import com.google.gson.internal.f_2;
import com.lantevan.apkhub.activity.AppActivity;
import com.lantevan.apkhub.activity.MainActivity;
import com.lantevan.apkhub.bean.AppInfo;
import com.lantevan.apkhub.bean.Review;
import com.lantevan.apkhub.service.Constants;
import com.lantevan.apkhub.service.DownloadService;
import com.lantevan.apkhub.service.Helper;
import com.lantevan.apkhub.service.ImageHelper;

import java.util.List;

/**
 * Shows a server answer on the UI thread: kind 3 the app page, 4 the self-update check, 5 a page
 * of search results.
 */
public final class AnswerRunnable implements Runnable {

    /**
     * Its runtime type must match what kind expects, since run casts it without checking.
     */
    public final Object owner;
    public final int kind;
    public final Object value;

    public AnswerRunnable(Object owner, int kind, Object value) {
        this.owner = owner;
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final void run() {
        // Every kind other than 3 or 4 is taken as search results, so any other owner fails at
        // that cast unless it is a SearchResultCallback.
        switch (kind) {
            case 3:
                showApp(((AppInfoCallback) owner).activity, (AppInfo) value);
                break;
            case 4:
                showUpdate((AppInfoCallback2) owner, (AppInfo) value);
                break;
            default:
                showResults((SearchResultCallback) owner, (List) value);
        }
    }

    private static void showApp(AppActivity activity, AppInfo appInfo) {
        // The pending view is hidden before the null check, so success and error both end the
        // loading state.
        activity.findViewById(ViewIds.app_pending).setVisibility(View.GONE);
        // These three are wired before the null check so back, search and downloads still work on
        // the error screen.
        for (int id : new int[]{ViewIds.app_header_back, ViewIds.app_header_search, ViewIds.app_header_download}) {
            activity.findViewById(id).setOnClickListener(activity);
        }
        if (appInfo == null) {
            activity.findViewById(ViewIds.app_error).setVisibility(View.VISIBLE);
            return;
        }
        // The error branch returns above, so activity.appInfo is only set when there is an answer.
        activity.appInfo = appInfo;
        // These views all act on appInfo, so they get their listener only once it is stored.
        for (int id : new int[]{ViewIds.app_header_share, ViewIds.app_info_developer_container, ViewIds.app_info_description_more,
                ViewIds.app_info_description_collapse, ViewIds.app_info_information_permissions, ViewIds.app_info_information_get_it_on,
                ViewIds.app_info_reviews, ViewIds.app_info_versions, ViewIds.app_info_feature_more, ViewIds.app_info_feature_collapse}) {
            activity.findViewById(id).setOnClickListener(activity);
        }
        // The header shows the name once the page has scrolled past the header's height.
        View container = activity.findViewById(ViewIds.app_container);
        container.setVisibility(View.VISIBLE);
        // The listener is given the name view to show or hide, the container whose scroll it
        // reads, and the height to compare against.
        container.getViewTreeObserver().addOnScrollChangedListener(
                new ScrollVisibilityListener(activity.findViewById(ViewIds.app_header_name), container, Constants.HEADER_HEIGHT));
        text(activity, ViewIds.app_header_name, appInfo.name);

        ImageHelper.loadIcon(activity, appInfo.icon, activity.findViewById(ViewIds.app_info_icon));
        text(activity, ViewIds.app_info_name, appInfo.name);
        text(activity, ViewIds.app_info_developer, appInfo.developer);
        text(activity, ViewIds.app_info_star, String.valueOf(appInfo.score));
        text(activity, ViewIds.app_info_download, Helper.FormatNumber(appInfo.download));
        text(activity, ViewIds.app_info_category, appInfo.category);
        text(activity, ViewIds.app_info_category2, appInfo.category);
        text(activity, ViewIds.app_info_size, Helper.FormatSize(appInfo.size));
        text(activity, ViewIds.app_info_size2, Helper.FormatSize(appInfo.size));
        text(activity, ViewIds.app_info_type, appInfo.type);
        text(activity, ViewIds.app_info_version, appInfo.version);
        text(activity, ViewIds.app_info_updatedInfo, appInfo.updatedInfo);
        View installButton = activity.findViewById(ViewIds.app_install_container).findViewById(ViewIds.button_install_track);
        // DownloadService ties the button to the App derived from this AppInfo.
        DownloadService.addInstallButton(installButton, Helper.GetAppByAppInfo(appInfo));

        // Screenshots
        LinearLayout screenshots = activity.findViewById(ViewIds.app_info_screenshots);
        // Null and empty arrays both hide the container; the loop repeats the flag, so a null
        // array is never indexed.
        boolean hasScreenshots = appInfo.screenshots != null && appInfo.screenshots.length > 0;
        activity.findViewById(ViewIds.app_info_screenshots_container).setVisibility(hasScreenshots ? View.VISIBLE : View.GONE);
        for (int i = 0; hasScreenshots && i < appInfo.screenshots.length; i++) {
            ImageView screenshot = new ImageView(activity);
            // Width wraps and height fills the strip; with adjustViewBounds the width follows the
            // scaled image, so each screenshot keeps its own proportions, and 8 dp separates
            // neighbours.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.rightMargin = Helper.DPPixels(8);
            screenshot.setLayoutParams(params);
            screenshot.setAdjustViewBounds(true);
            ImageHelper.loadImage(activity, appInfo.screenshots[i], screenshot);
            screenshots.addView(screenshot);
        }

        // What's new (the feature text) starts collapsed; the description's layout starts so.
        activity.findViewById(ViewIds.app_info_what_new_container).setVisibility(appInfo.feature.isEmpty() ? View.GONE : View.VISIBLE);
        // feature must be non-null, since isEmpty is called on it above; an empty one hides its
        // container, but the text is still set.
        text(activity, ViewIds.app_info_feature, appInfo.feature);
        activity.toggleFeatures(false, false);
        text(activity, ViewIds.app_info_description, appInfo.description);

        // Ratings: the bars are paired as on the reviews screen, progress1 with fiveStar.
        text(activity, ViewIds.app_info_star2, String.valueOf(appInfo.score));
        // Each bar is given the same total, appInfo.reviews, so the widths compare as shares of
        // all reviews.
        text(activity, ViewIds.app_info_reviews_number, Helper.FormatNumber(appInfo.reviews));
        AppActivity.setProgressWidth(activity.findViewById(ViewIds.app_info_star_progress5), appInfo.oneStar, appInfo.reviews);
        AppActivity.setProgressWidth(activity.findViewById(ViewIds.app_info_star_progress4), appInfo.twoStar, appInfo.reviews);
        AppActivity.setProgressWidth(activity.findViewById(ViewIds.app_info_star_progress3), appInfo.threeStar, appInfo.reviews);
        AppActivity.setProgressWidth(activity.findViewById(ViewIds.app_info_star_progress2), appInfo.fourStar, appInfo.reviews);
        AppActivity.setProgressWidth(activity.findViewById(ViewIds.app_info_star_progress1), appInfo.fiveStar, appInfo.reviews);
        // The first review is shown on the page, with its score as orange stars out of five.
        if (section(activity, ViewIds.app_info_review_container, appInfo.reviewList)) {
            // Only the first review is shown; section has already checked that the list is
            // non-null and non-empty.
            Review review = appInfo.reviewList.get(0);
            text(activity, ViewIds.app_info_review_user, review.user);
            text(activity, ViewIds.app_info_review_content, review.content);
            ViewGroup stars = activity.findViewById(ViewIds.app_info_review_star);
            // Exactly five star views are added, orange while the index is below review.score: a
            // score of 3 gives indices 0 to 2 orange and 3 to 4 gray. A score of 5 or more makes
            // all five orange, and 0 or less makes all of them gray.
            for (int i = 0; i < 5; i++) {
                ImageView star = new ImageView(activity);
                star.setLayoutParams(new LinearLayout.LayoutParams(Helper.DPPixels(14), Helper.DPPixels(14)));
                star.setImageResource(i < review.score ? DrawableRes.icon_star_orange : DrawableRes.icon_star_gray);
                stars.addView(star);
            }
        }

        // Information
        text(activity, ViewIds.app_info_information_version, appInfo.version);
        text(activity, ViewIds.app_info_information_updated, appInfo.updatedInfo);
        text(activity, ViewIds.app_info_information_category, appInfo.category);
        text(activity, ViewIds.app_info_information_download_size, Helper.FormatSize(appInfo.size));
        text(activity, ViewIds.app_info_information_type, appInfo.type);
        text(activity, ViewIds.app_info_information_rating, appInfo.rating);

        // Lists
        if (section(activity, ViewIds.app_app_list_like_container, appInfo.likeList)) {
            // The like list's heading takes the app's name and the developer list's the
            // developer's; the recommendation list has no name to fill.
            text(activity, ViewIds.app_app_list_like_name, appInfo.name);
            new f_2(activity, activity.findViewById(ViewIds.app_app_list_like), appInfo.likeList, 5);
        }
        if (section(activity, ViewIds.app_app_list_by_container, appInfo.developerAppList)) {
            text(activity, ViewIds.app_app_list_by_name, appInfo.developer);
            new f_2(activity, activity.findViewById(ViewIds.app_app_list_by), appInfo.developerAppList, 4);
        }
        if (section(activity, ViewIds.app_app_list_recommendation_container, appInfo.recommendationList)) {
            new f_2(activity, activity.findViewById(ViewIds.app_app_list_recommendation), appInfo.recommendationList, 4);
        }
        if (section(activity, ViewIds.app_article_list_container, appInfo.articleList)) {
            new f_2(activity, activity.findViewById(ViewIds.app_article_list), true).c(appInfo.articleList);
        }
    }

    /**
     * The cast is unchecked: every id passed in must name a TextView in the activity's layout.
     */
    private static void text(AppActivity activity, int id, CharSequence text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    // Shows the section only when its list has items.
    private static boolean section(AppActivity activity, int containerId, List items) {
        // A null list and an empty one are treated alike, so a list the answer lacks just hides
        // its section.
        boolean shown = items != null && !items.isEmpty();
        activity.findViewById(containerId).setVisibility(shown ? View.VISIBLE : View.GONE);
        return shown;
    }

    // A newer version on the server opens the update dialog; otherwise an asked-for check says
    // this is the latest version.
    private static void showUpdate(AppInfoCallback2 callback, AppInfo appInfo) {
        // The dialog is built on MainActivity's static instance, not on anything taken from the
        // callback, so that activity must exist when the answer arrives.
        MainActivity activity = MainActivity.instance;
        // Only a strictly higher server code opens the dialog: installed 311 and server 312 offers
        // the update, while 312 against 312 does not. A null answer from a failed check falls to
        // the branch below, so a check that was asked for still reports the latest version.
        if (appInfo != null && appInfo.versionCode > callback.packageInfo.versionCode) {
            View view = LayoutInflater.from(activity).inflate(LayoutIds.dialog_update_check, null);
            ((TextView) view.findViewById(ViewIds.update_check_title)).setText(appInfo.name + " " + appInfo.version);
            ((TextView) view.findViewById(ViewIds.update_check_feature)).setText(appInfo.feature);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(activity.getText(StringIds.version_update));
            builder.setView(view);
            // Update hands the server's app to the download manager's onClick; the AlertDialog
            // button closes the dialog itself.
            builder.setPositiveButton(activity.getText(StringIds.update), (dialog, which) -> DownloadService.GLOBAL_downloadManagement.onClick(Helper.GetAppByAppInfo(appInfo)));
            // With a null listener, cancel only closes the dialog.
            builder.setNegativeButton(activity.getText(StringIds.cancel), null);
            builder.create().show();
        } else if (callback.checkUpdate) {
            Helper.ToastText(activity, activity.getText(StringIds.latest_version).toString());
        }
    }

    // The page goes to its order's result fragment: page 1 replaces, later pages append.
    private static void showResults(SearchResultCallback callback, List apps) {
        SearchResultFragment fragment = (SearchResultFragment) callback.activity.resultFragments.get(callback.index);
        // enabled marks a first page: results is cleared so it holds only this answer.
        if (callback.enabled) {
            fragment.results.clear();
            fragment.appListAdapter.c(apps);
        } else {
            fragment.appListAdapter.a(apps);
        }
        // apps must be non-null here: both addAll and the size check below dereference it.
        fragment.results.addAll(apps);
        fragment.setLoading(false);
        // found looks at the whole accumulated list, so an empty later page keeps the earlier
        // results showing; only an empty first page shows not found.
        boolean found = !fragment.results.isEmpty();
        fragment.contentView.setVisibility(found ? View.VISIBLE : View.GONE);
        fragment.notFoundView.setVisibility(found ? View.GONE : View.VISIBLE);
        // A short page is the last one: no more loading on scroll.
        fragment.noMoreData = apps.size() < Constants.SEARCH_PAGE_SIZE;
        // With a page size of n, a page of n keeps the loading view and allows another load; n
        // minus 1 items or none hide it.
        fragment.loadingView.setVisibility(fragment.noMoreData ? View.GONE : View.VISIBLE);
    }
}
