/*
 * Drives the Hot, Article and Me footer tabs from the home screen that AppTestBase has loaded,
 * checking paging, pull-to-refresh, error recovery and the screens each entry opens. beforeStart
 * stores one cached article and adds an external storage directory before MainActivity starts. The
 * Hot test derives its expected row count from GLOBAL_mainData, while the Article tests expect
 * answers of ten and then five articles. One test hands results to the fragments' handlers after
 * MainActivity has been destroyed.
 */
package com.lantevan.apkhub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import app.fragment.ArticleFragment;
import app.fragment.ArticleListHandler;
import app.fragment.HomeFragment;
import app.fragment.HotAppsHandler;
import app.fragment.HotFragment;
import app.fragment.MainDataHandler;
import app.res.ViewIds;

import com.lantevan.apkhub.activity.ApkListActivity;
import com.lantevan.apkhub.activity.AppActivity;
import com.lantevan.apkhub.activity.ArticleActivity;
import com.lantevan.apkhub.activity.InstalledAppListActivity;
import com.lantevan.apkhub.activity.ManagementActivity;
import com.lantevan.apkhub.activity.SettingsActivity;
import com.lantevan.apkhub.bean.App;
import com.lantevan.apkhub.bean.MainData;
import com.lantevan.apkhub.service.ActivityManagement;
import com.lantevan.apkhub.service.Constants;
import com.lantevan.apkhub.service.LocalStorage;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** Footer tabs Hot, Article and Me, as a user reaches them from the home screen. */
public class BrowseTest extends AppTestBase {

    /**
     * A one-item JSON array in the stored form of the article list; its single row is what the
     * Article tab shows before the first answer.
     */
    private static final String CACHED_ARTICLES =
            "[{\"id\":\"cached\",\"type\":1,\"title\":\"Cached article\",\"created\":\"2020-01-01\",\"post\":\"\"}]";

    /**
     * commit() writes synchronously, so both values exist before startApp starts MainActivity.
     */
    @Override
    protected void beforeStart() {
        // The article list of an earlier run, and a shared storage (the APK files screen asks for it).
        RuntimeEnvironment.getApplication().getSharedPreferences("LocalStorage", 0).edit()
                .putString(Constants.LOCAL_STORAGE_KEY_ARTICLE_DATA, CACHED_ARTICLES).commit();
        ShadowEnvironment.addExternalDir("sdcard");
    }

    /**
     * The generic findViewById result is inferred as ViewGroup; a wrong id gives null, and a view
     * that is not a group throws ClassCastException.
     */
    private static ViewGroup list(View fragmentView, int id) {
        return fragmentView.findViewById(id);
    }

    @Test
    public void hotPagesThroughTheHomePostersThenRefreshes() {
        // The home data loaded by startApp; across its pages, the Hot tab is expected to list the
        // apps of these thirteen lists that have a poster.
        MainData data = ActivityManagement.GLOBAL_mainData;
        int posters = 0;
        for (List<App> apps : List.of(data.bannerAppList, data.popularGamesAppList, data.discoverAppList,
                data.popularAppsAppList, data.recommendationAppList, data.hotGamesAppList, data.mostViewedAppList,
                data.hotAppsAppList, data.latestUpdateGamesAppList, data.latestUpdateAppsAppList,
                data.discoverMoreAppList, data.topGamesAppList, data.topAppsAppList)) {
            for (App app : apps) {
                // Only a non-empty post counts, and an app appearing in several lists is counted
                // once per list.
                posters += app.post.isEmpty() ? 0 : 1;
            }
        }
        tap(main, ViewIds.main_footer_tab_hot);
        HotFragment hot = main.hotFragment;
        ViewGroup rows = list(hot.getView(), ViewIds.hot_app_list);
        assertEquals(10, rows.getChildCount());
        assertEquals(data.bannerAppList.get(0).name, text(rows.getChildAt(0), ViewIds.fragment_app_list_vertical_item2_name));

        // Each scroll to the end adds the next ten until a short page says there are no more.
        for (int page = 2; page <= posters / 10 + 1 && hot.noMore.getVisibility() == View.GONE; page++) {
            scrollTo(hot.content, Integer.MAX_VALUE);
            assertEquals(Math.min(page * 10, posters), rows.getChildCount());
        }
        assertEquals(View.VISIBLE, hot.noMore.getVisibility());
        assertEquals(posters, rows.getChildCount());
        // Scrolling again after noMore must not request another page, so the page counter stays
        // the same.
        int page = hot.page;
        scrollTo(hot.content, Integer.MAX_VALUE);
        assertEquals(page, hot.page);

        // Asserted right after pull's idle with no waitFor, so the refreshed first page must
        // already be in place by then.
        pull(hot.refreshLayout);
        assertEquals(10, rows.getChildCount());
        assertEquals(1, hot.page);
        assertEquals(View.GONE, hot.noMore.getVisibility());

        rows.getChildAt(0).performClick();
        // The tapped row must open AppActivity and publish the tapped app's id in GLOBAL_appId.
        follow(AppActivity.class);
        assertEquals(data.bannerAppList.get(0).appId, ActivityManagement.GLOBAL_appId);
    }

    @Test
    public void articlesShowTheCacheThenPageAndOpen() {
        // Clicked without tap's idle, so the next assertion runs before queued work and sees only
        // the cached article.
        main.findViewById(ViewIds.main_footer_tab_article).performClick();
        ArticleFragment articles = main.articleFragment;
        ViewGroup rows = list(articles.getView(), ViewIds.article_app_list);
        // Before the server answers, the list of the last run is shown.
        assertEquals(1, rows.getChildCount());
        waitFor("article page 1", () -> !articles.refreshLayout.isRefreshing());
        assertEquals(10, rows.getChildCount());
        // Counts "id" keys in the stored JSON: split gives one more piece than there are matches,
        // so 10 ids make 11 pieces, hence minus one.
        assertEquals(10, LocalStorage.get(Constants.LOCAL_STORAGE_KEY_ARTICLE_DATA).split("\"id\"").length - 1);

        scrollTo(articles.content, Integer.MAX_VALUE);
        // Page two adds five rows for 15 in all; after it, noMore must show and another scroll
        // must leave page at 2.
        waitFor("article page 2", () -> rows.getChildCount() == 15);
        assertEquals(View.VISIBLE, articles.noMore.getVisibility());
        scrollTo(articles.content, Integer.MAX_VALUE);
        assertEquals(2, articles.page);

        pull(articles.refreshLayout);
        waitFor("refreshed articles", () -> !articles.refreshLayout.isRefreshing());
        assertEquals(10, rows.getChildCount());
        assertEquals(View.GONE, articles.noMore.getVisibility());

        // Row 1 is clicked; the loaded URL must match one of three section paths followed by the
        // id published in GLOBAL_article.
        rows.getChildAt(1).performClick();
        ArticleActivity article = follow(ArticleActivity.class);
        String url = shadowOf(article.webView).getLastLoadedUrl();
        assertTrue(url, url.matches("https://apps\\.example/apk/article/(news|reviews|how_to)/"
                + ActivityManagement.GLOBAL_article.id));
        assertEquals(ActivityManagement.GLOBAL_article.title, text(article, ViewIds.article_detail_title));
    }

    @Test
    public void articlesShowTheErrorWhenTheServerFailsAndRefreshRecovers() {
        // A path the server doesn't serve makes the request fail; the test relies on the host
        // being read again for the refresh after it is restored below.
        Constants.API_HOST = server.apiHost() + "missing/";
        tap(main, ViewIds.main_footer_tab_article);
        ArticleFragment articles = main.articleFragment;
        waitFor("article error", () -> articles.error.getVisibility() == View.VISIBLE);
        // On error the content is hidden and the spinner stopped, which leaves the pull as the way
        // back.
        assertEquals(View.GONE, articles.content.getVisibility());
        assertFalse(articles.refreshLayout.isRefreshing());

        Constants.API_HOST = server.apiHost();
        pull(articles.refreshLayout);
        waitFor("articles after refresh", () -> articles.content.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, articles.error.getVisibility());
        assertEquals(10, list(articles.getView(), ViewIds.article_app_list).getChildCount());
    }

    @Test
    public void answersArrivingAfterTheAppClosedAreDropped() {
        // Both tabs are opened first, so their fragments exist before MainActivity is gone.
        tap(main, ViewIds.main_footer_tab_hot);
        tap(main, ViewIds.main_footer_tab_article);
        HomeFragment home = main.homeFragment;
        HotFragment hot = main.hotFragment;
        ArticleFragment articles = main.articleFragment;
        // Controller 0 is MainActivity's, from startApp; removing it keeps closeApp from
        // destroying it a second time.
        controllers.remove(0).pause().stop().destroy();
        // The network thread hands over the answers to requests still running when the user left.
        new MainDataHandler(home).run(null);
        new HotAppsHandler(hot, true).run(new ArrayList<>());
        new ArticleListHandler(articles, true).run(new ArrayList<>());
        // Runs whatever those calls posted to the main thread.
        idle();
    }

    @Test
    public void meOpensEveryLauncherAndRecommends() {
        tap(main, ViewIds.main_footer_tab_me);
        View me = main.meFragment.rootView;
        ViewGroup recommended = list(me, ViewIds.me_app_list_recommendation);
        assertEquals(5, recommended.getChildCount());
        assertEquals(View.VISIBLE, ((View) recommended.getParent()).getVisibility());

        // The Me fragment sits in MainActivity's view tree, so tap on main reaches its entries,
        // and each follow consumes the intent started just before.
        tap(main, ViewIds.me_setting);
        follow(SettingsActivity.class);
        tap(main, ViewIds.me_app_updates);
        ViewPager updates = follow(ManagementActivity.class).findViewById(ViewIds.management_viewpager);
        // The same activity opens on page 1 from the updates entry and on page 0 from the
        // downloads entry.
        assertEquals(1, updates.getCurrentItem());
        tap(main, ViewIds.me_app_download);
        ViewPager downloads = follow(ManagementActivity.class).findViewById(ViewIds.management_viewpager);
        assertEquals(0, downloads.getCurrentItem());
        tap(main, ViewIds.me_app_installed);
        follow(InstalledAppListActivity.class);
        tap(main, ViewIds.me_app_apk);
        follow(ApkListActivity.class);
    }
}
