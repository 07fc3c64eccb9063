/*
 * Drives the app page through Robolectric, opening apps from the home screen's rows: full content,
 * missing sections, a failed lookup, expand and collapse while scrolled, the share sheet and the
 * links to sub-pages. The inherited helpers do the tapping, following of started activities, text
 * reads, idling and waiting. The local helpers find a home row by the name it shows, open and tap
 * the share dialog, and measure a view's offset inside a scroll view. The counts asserted are
 * those of the app data the tests run against.
 */
package com.lantevan.apkhub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lantevan.apkhub.activity.AppActivity;
import com.lantevan.apkhub.activity.AppDeveloperAppListActivity;
import com.lantevan.apkhub.activity.AppPermissionsActivity;
import com.lantevan.apkhub.activity.AppReviewsActivity;
import com.lantevan.apkhub.activity.AppVersionsActivity;
import com.lantevan.apkhub.activity.ManagementActivity;
import com.lantevan.apkhub.activity.SearchActivity;
import com.lantevan.apkhub.bean.DownloadApp;
import com.lantevan.apkhub.service.ActivityManagement;
import com.lantevan.apkhub.service.DownloadService;
import com.lantevan.apkhub.service.Helper;

import app.res.ViewIds;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AppPageTest extends AppTestBase {

    @Test
    public void appPageShowsTheWholeApp() {
        // Opening through a home row also checks that the home list shows this app at all.
        AppActivity page = openFromHome("Pocket Chess");
        assertEquals("Pocket Chess", text(page, ViewIds.app_info_name));
        assertEquals("Pocketworks", text(page, ViewIds.app_info_developer));
        assertEquals("3.2.0", text(page, ViewIds.app_info_version));
        assertEquals("4.6", text(page, ViewIds.app_info_star));
        assertEquals("4.6", text(page, ViewIds.app_info_star2));
        // Formatted with the same helper the page uses, so the check does not depend on how 4320
        // is written out.
        assertEquals(Helper.FormatNumber(4320), text(page, ViewIds.app_info_reviews_number));
        assertEquals("Mia", text(page, ViewIds.app_info_review_user));
        // Five, whatever the score, since the page always draws five star views.
        assertEquals(5, rows(page, ViewIds.app_info_review_star));
        assertEquals("Play offline against ten levels of AI", text(page, ViewIds.app_info_feature));
        assertEquals(3, rows(page, ViewIds.app_info_screenshots));
        // The developer list's 21 entries show up again on the developer screen below.
        assertEquals(21, rows(page, ViewIds.app_app_list_by));
        assertEquals(8, rows(page, ViewIds.app_app_list_like));
        assertEquals(8, rows(page, ViewIds.app_app_list_recommendation));
        assertEquals(1, rows(page, ViewIds.app_article_list));
        // The five-star bar is the longest, as 3120 of 4320 reviews give five stars.
        assertTrue(page.findViewById(ViewIds.app_info_star_progress1).getLayoutParams().width
                > page.findViewById(ViewIds.app_info_star_progress2).getLayoutParams().width);

        // With a store link, get it on starts a view intent for the store page.
        tap(page, ViewIds.app_info_information_get_it_on);
        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.pocketworks.chess", store.getDataString());
    }

    @Test
    public void appWithoutDeveloperAppsOrStoreLink() {
        AppActivity page = openFromHome("Hex Kingdoms");
        assertEquals("Hex Labs", text(page, ViewIds.app_info_developer));
        // An empty or missing developer list hides its section; the like list still shows.
        assertEquals(View.GONE, page.findViewById(ViewIds.app_app_list_by_container).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(ViewIds.app_app_list_like_container).getVisibility());
        // An XAPK gets the disabled install button.
        assertEquals(View.GONE, page.findViewById(ViewIds.button_install).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(ViewIds.button_install_disabled).getVisibility());
        // Without a store link "get it on" opens the app's page on the site.
        tap(page, ViewIds.app_info_information_get_it_on);
        Intent site = nextStarted();
        assertEquals(Helper.GetUrlWithLangCode("apk/org.hexlabs.kingdoms"), site.getDataString());
    }

    @Test
    public void unknownAppShowsTheError() {
        // The lookup for this id is expected to come back empty, which the page shows as its error
        // view.
        ActivityManagement.openAppActivity("com.example.missing");
        AppActivity page = follow(AppActivity.class);
        // The answer is posted back later, so the test waits for its effect instead of asserting
        // at once.
        waitFor("error view", () -> page.findViewById(ViewIds.app_error).getVisibility() == View.VISIBLE);
        // app_container is only made visible after the null check, so it stays gone on the error
        // path.
        assertEquals(View.GONE, page.findViewById(ViewIds.app_container).getVisibility());
        assertNull(page.appInfo);
        // The header still works: search, downloads, back.
        tap(page, ViewIds.app_header_search);
        assertEquals(SearchActivity.class.getName(), nextStarted().getComponent().getClassName());
        tap(page, ViewIds.app_header_download);
        assertEquals(ManagementActivity.class.getName(), nextStarted().getComponent().getClassName());
        tap(page, ViewIds.app_header_back);
        assertTrue(page.isFinishing());
    }

    @Test
    public void descriptionAndWhatsNewExpandAndCollapseBack() {
        AppActivity page = openFromHome("Pocket Chess");
        // The description toggles its content view and what's new its whole container; both follow
        // the same rules.
        checkExpandCollapse(page, ViewIds.app_info_description_more, ViewIds.app_info_description_collapse, ViewIds.app_info_description_content);
        checkExpandCollapse(page, ViewIds.app_info_feature_more, ViewIds.app_info_feature_collapse, ViewIds.app_info_feature_container);
    }

    private void checkExpandCollapse(AppActivity page, int moreId, int collapseId, int sectionId) {
        View more = page.findViewById(moreId);
        View section = page.findViewById(sectionId);
        tap(page, moreId);
        assertEquals(View.GONE, more.getVisibility());
        // Expanded means wrap content; collapsed means a fixed 36 dp height, checked below.
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, section.getLayoutParams().height);

        // Collapsing while scrolled far below brings the section's top back into view.
        ScrollView scroll = page.findViewById(ViewIds.app_container);
        // 2000 px scrolls well past the header, so the header name must show and the collapse has
        // distance to scroll back.
        scrollTo(scroll, 2000);
        int below = scroll.getScrollY();
        // Scrolled past the header, the header shows the app's name.
        assertEquals(View.VISIBLE, page.findViewById(ViewIds.app_header_name).getVisibility());
        tap(page, collapseId);
        assertEquals(View.VISIBLE, more.getVisibility());
        assertEquals(Helper.DPPixels(36), section.getLayoutParams().height);
        // The scroll back may be animated, so the test waits for it to move up before checking the
        // exact position.
        waitFor("scroll back", () -> scroll.getScrollY() < below);
        // After collapsing, the section's top sits at the top of the visible area.
        assertEquals(offsetIn(scroll, section), scroll.getScrollY());
    }

    @Test
    public void shareDialogCopiesSharesAndClosesOnOutsideTap() {
        AppActivity page = openFromHome("Pocket Chess");
        // The expected link joins apk/ and the package id under the language-aware site URL, as
        // the dialog builds it.
        String url = Helper.GetUrlWithLangCode("apk/com.pocketworks.chess");

        tapInShareDialog(page, ViewIds.share_copy);
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(url, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(page.getString(app.res.StringIds.text_is_copied), ShadowToast.getTextOfLatestToast());

        tapInShareDialog(page, ViewIds.share_more);
        // Share wraps a send intent in a chooser, and the link travels as EXTRA_TEXT.
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(url, send.getStringExtra(Intent.EXTRA_TEXT));

        tapInShareDialog(page, ViewIds.share_blank);
        // The blank area only closes the dialog, so no activity is started.
        assertNull(nextStarted());
    }

    /** Opens the share dialog, taps one of its views and checks that the dialog closed. */
    private void tapInShareDialog(AppActivity page, int id) {
        // Each call opens a fresh dialog from the header, so every one of the three taps starts
        // from an open sheet.
        tap(page, ViewIds.app_header_share);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // performClick on the dialog's own view reaches the fragment's listener; idle runs pending
        // main-thread work so the dismissal has happened before isShowing is read.
        dialog.findViewById(id).performClick();
        idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void linksOpenReviewsVersionsPermissionsAndDeveloperApps() {
        AppActivity page = openFromHome("Pocket Chess");

        tap(page, ViewIds.app_info_reviews);
        AppReviewsActivity reviews = follow(AppReviewsActivity.class);
        RecyclerView reviewList = reviews.findViewById(ViewIds.app_reviews_list);
        // The page showed only the first of these two reviews; the list shows both, in the same
        // order.
        assertEquals(2, reviewList.getChildCount());
        assertEquals("Mia", text(reviewList.getChildAt(0), ViewIds.fragment_app_reviews_item_user));
        assertEquals("2025-03-16", text(reviewList.getChildAt(1), ViewIds.fragment_app_reviews_item_time));
        assertEquals("4.6", text(reviews, ViewIds.app_info_star2));
        assertTrue(reviews.findViewById(ViewIds.app_info_star_progress1).getLayoutParams().width > 0);

        tap(page, ViewIds.app_info_versions);
        AppVersionsActivity versions = follow(AppVersionsActivity.class);
        RecyclerView versionList = versions.findViewById(ViewIds.app_versions_content);
        assertEquals(3, versionList.getChildCount());
        // The second row is version code 312, the one whose button is tapped next.
        assertEquals("(312)", text(versionList.getChildAt(1), ViewIds.fragment_app_versions_item_version_code));
        // Each version has its own install button: this one downloads 3.1.2.
        versionList.getChildAt(1).findViewById(ViewIds.button_install).performClick();
        idle();
        // get(0) takes this to be the first download queued in the test; the id joins the package
        // and version name, and the URL ends in package/versionCode.apk.
        DownloadApp download = DownloadService.GLOBAL_downloadManagement.downloadApps.get(0);
        assertEquals("com.pocketworks.chess3.1.2", download.id);
        assertTrue(download.url.endsWith("/com.pocketworks.chess/312.apk"));

        tap(page, ViewIds.app_info_information_permissions);
        AppPermissionsActivity permissions = follow(AppPermissionsActivity.class);
        RecyclerView permissionList = permissions.findViewById(ViewIds.app_permissions_recycle_view);
        assertEquals(1, permissionList.getChildCount());
        assertEquals("android.permission.INTERNET", text(permissionList.getChildAt(0), ViewIds.fragment_app_permissions_item_name));

        tap(page, ViewIds.app_info_developer_container);
        AppDeveloperAppListActivity developer = follow(AppDeveloperAppListActivity.class);
        assertEquals("Pocketworks", text(developer, ViewIds.app_developer_app_list_title));
        RecyclerView developerApps = developer.findViewById(ViewIds.app_developer_app_list_content);
        // The developer screen lists the same 21 apps as the page's developer section.
        assertEquals(21, developerApps.getChildCount());
        String name = text(developerApps.getChildAt(0), ViewIds.fragment_app_list_vertical_item_name);
        // The first row's name is read before the tap so the page it opens can be checked against
        // it.
        developerApps.getChildAt(0).performClick();
        AppActivity other = follow(AppActivity.class);
        waitFor("developer's app", () -> other.appInfo != null);
        assertEquals(name, text(other, ViewIds.app_info_name));
        assertEquals("Pocketworks", text(other, ViewIds.app_info_developer));
    }

    /** Taps the home row that shows this app's name and opens its page. */
    private AppActivity openFromHome(String name) {
        // The search runs over the whole home view tree, and only direct children of a
        // RecyclerView count as rows.
        View row = findRow(main.homeFragment.getView(), name);
        assertNotNull("no home row for " + name, row);
        row.performClick();
        AppActivity page = follow(AppActivity.class);
        waitFor("app page", () -> page.appInfo != null);
        return page;
    }

    /** The row of a list under view that shows name. */
    private static View findRow(View view, String name) {
        // Depth-first in child order: a view that is not a group yields nothing. A child of a
        // RecyclerView is returned when its subtree shows name; otherwise the search goes into
        // that child, so lists nested inside other views are reached.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View child = ((ViewGroup) view).getChildAt(i);
            View row = view instanceof RecyclerView && shows(child, name) ? child : findRow(child, name);
            if (row != null) {
                return row;
            }
        }
        return null;
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView) {
            // contentEquals compares characters, so styled text still matches a plain string; it
            // must be the whole text, not part of it.
            return text.contentEquals(((TextView) view).getText());
        }
        // A match in any descendant is enough, while a TextView that does not match ends its
        // branch, as it has no children.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    private static int offsetIn(ScrollView scroll, View view) {
        int top = 0;
        // Adds each getTop up the parent chain, giving the view's y inside the scroll view's
        // content: a section at 40 inside a child at 600 gives 640. view must lie inside scroll
        // for the walk to stop.
        for (View v = view; v != scroll; v = (View) v.getParent()) {
            top += v.getTop();
        }
        return top;
    }

    private static int rows(Activity activity, int id) {
        // Counts direct children only; the id must name a ViewGroup.
        return ((ViewGroup) activity.findViewById(id)).getChildCount();
    }
}
