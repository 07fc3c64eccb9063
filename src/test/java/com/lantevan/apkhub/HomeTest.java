/*
 * Robolectric tests of the home tab. Each test compares what the home fragment shows against the
 * main data read straight from the local test server by serverMainData: the keyword flipper, the
 * twelve app lists, the looping banner pager and the header. Before the app starts, beforeStart
 * looks at the running test's name and adjusts static settings: the banner interval, cached main
 * data in the LocalStorage preferences file, and, for names starting with cache or headerWorks, an
 * API host on a closed local port so the home request fails. Constants fields are static and
 * outlive a single test, so the @After method puts the banner interval back.
 */
package com.lantevan.apkhub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.fragment.BannerFragment;
import app.fragment.HomeFragment;
import app.res.DrawableRes;
import app.res.ViewIds;

import com.google.gson.Gson;
import com.lantevan.apkhub.activity.ManagementActivity;
import com.lantevan.apkhub.activity.SearchActivity;
import com.lantevan.apkhub.bean.App;
import com.lantevan.apkhub.bean.MainData;
import com.lantevan.apkhub.service.ActivityManagement;
import com.lantevan.apkhub.service.Constants;
import com.lantevan.apkhub.service.Http;
import com.lantevan.apkhub.service.LocalStorage;

import java.io.InputStream;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class HomeTest extends AppTestBase {
    /**
     * These are the twelve home lists in the same order as the MainData lists the first test pairs
     * them with by index. A new list has to go in at the same position in both.
     */
    private static final int[] LIST_IDS = {ViewIds.home_app_list_discover, ViewIds.home_app_list_recommendation,
            ViewIds.home_app_list_popular_games, ViewIds.home_app_list_popular_apps, ViewIds.home_app_list_most_viewed,
            ViewIds.home_app_list_hot_games, ViewIds.home_app_list_hot_apps, ViewIds.home_app_list_latest_update_games,
            ViewIds.home_app_list_latest_update_apps, ViewIds.home_app_list_discover_more, ViewIds.home_app_list_top_games,
            ViewIds.home_app_list_top_apps};

    @Override
    protected void beforeStart() {
        // Only the timer test lets the banner move by itself while it runs.
        boolean timed = test.getMethodName().equals("bannerAdvancesByTimerAndLoopsToTheFirstPage");
        // At 300 ms the timer test sees the pager move within its waits. At 600000 ms (ten
        // minutes) the banner stays still in every other test, so page checks never race the
        // timer.
        Constants.HOME_BANNER_INTERVAL_TIME = timed ? 300 : 600000;
        String name = test.getMethodName();
        // Both tests start from cached data. The cache test's copy has one keyword, so its source
        // can be told apart from the server's, and the other copy has none. Top apps is cut to one
        // entry, so a later reload shows up as a longer list.
        if (name.equals("cacheIsShownThenErrorViewAndPullReloads") || name.equals("headerWorksWithNoKeywordToShow")) {
            MainData cached = serverMainData();
            cached.searchHotKeywords = name.startsWith("cache") ? Arrays.asList("cached keyword") : Arrays.asList();
            cached.topAppsAppList = cached.topAppsAppList.subList(0, 1);
            // commit writes synchronously, so the cached JSON is in the preferences file when this
            // method returns.
            RuntimeEnvironment.getApplication().getSharedPreferences("LocalStorage", Context.MODE_PRIVATE).edit()
                    .putString(Constants.LOCAL_STORAGE_KEY_MAIN_DATA, new Gson().toJson(cached)).commit();
        }
        if (name.equals("headerWorksWhenNoHomeDataCouldBeShown")) {
            // Nothing is cached for this test and the global data is cleared, so the home screen
            // has nothing to show.
            ActivityManagement.GLOBAL_mainData = null;
        }
        if (name.startsWith("cache") || name.startsWith("headerWorks")) {
            // Binding port 0 takes a free port. Closing the socket at once leaves nothing
            // listening there, so requests to this host cannot connect.
            try (ServerSocket socket = new ServerSocket(0)) {
                Constants.API_HOST = "http://127.0.0.1:" + socket.getLocalPort() + "/apk/api/";
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    @After
    public void restoreInterval() {
        // Puts back the static interval that beforeStart changed.
        Constants.HOME_BANNER_INTERVAL_TIME = 10000;
    }

    @Test
    public void homeShowsMainDataFromServerAndCachesIt() {
        // Expectations come from the same payload the app loaded, not from fixed values.
        MainData data = serverMainData();
        HomeFragment home = main.homeFragment;
        ViewFlipper flipper = home.root.findViewById(ViewIds.home_search_text);
        assertEquals(data.searchHotKeywords.size(), flipper.getChildCount());
        // Index 1 checks a keyword past the first, so a flipper that repeats only the first
        // keyword would fail.
        assertEquals(data.searchHotKeywords.get(1), ((TextView) flipper.getChildAt(1)).getText().toString());
        List<List<App>> lists = Arrays.asList(data.discoverAppList, data.recommendationAppList, data.popularGamesAppList,
                data.popularAppsAppList, data.mostViewedAppList, data.hotGamesAppList, data.hotAppsAppList,
                data.latestUpdateGamesAppList, data.latestUpdateAppsAppList, data.discoverMoreAppList,
                data.topGamesAppList, data.topAppsAppList);
        for (int i = 0; i < LIST_IDS.length; i++) {
            RecyclerView list = home.root.findViewById(LIST_IDS[i]);
            List<App> apps = lists.get(i);
            // For a RecyclerView the child count is the number of attached row views, so equality
            // means every app got a row; rowName then checks the last one.
            assertEquals(apps.size(), list.getChildCount());
            assertEquals(apps.get(apps.size() - 1).name, rowName(list, apps.size() - 1));
        }
        // The cache is compared as a Gson string, so what is stored must match Gson's default
        // output for the server data.
        assertEquals(new Gson().toJson(data), LocalStorage.get(Constants.LOCAL_STORAGE_KEY_MAIN_DATA));
        // The keywords take turns in the search box.
        assertTrue(flipper.isFlipping());
    }

    @Test
    public void bannerShowsEveryAppBetweenCopiesAndSwipesAround() {
        List<App> banners = serverMainData().bannerAppList;
        int n = banners.size();
        ViewPager pager = main.homeFragment.root.findViewById(ViewIds.home_banner_viewpager);
        // The adapter holds n + 2 pages: a copy of the last app at 0, the apps at 1..n, and a copy
        // of the first at n + 1. With n = 3 the names run app3, app1, app2, app3, app1.
        assertEquals(n + 2, pager.getAdapter().getCount());
        assertEquals(banners.get(n - 1).name, pageName(0));
        assertEquals(banners.get(0).name, pageName(n + 1));
        ViewGroup dots = main.homeFragment.root.findViewById(ViewIds.home_banner_tab);
        // There is one dot per page, with the two copies' dots hidden so only n can be seen.
        assertEquals(n + 2, dots.getChildCount());
        assertEquals(View.GONE, dots.getChildAt(0).getVisibility());
        assertEquals(View.GONE, dots.getChildAt(n + 1).getVisibility());
        assertEquals(View.VISIBLE, dots.getChildAt(1).getVisibility());
        // The pager starts on page 1, the first real app, not on the copy at 0.
        assertShowing(pager, 1);
        // Swiping right from the first app lands on the last one, and left from there on the first.
        swipe(pager, 100, 700);
        assertShowing(pager, n);
        // Dragging left from n reaches copy n + 1, and the pager then rests on page 1.
        swipe(pager, 700, 100);
        assertShowing(pager, 1);
    }

    @Test
    public void bannerAdvancesByTimerAndLoopsToTheFirstPage() {
        ViewPager pager = main.homeFragment.root.findViewById(ViewIds.home_banner_viewpager);
        // The two copies are taken off the count, so n is the index of the last real app.
        int n = pager.getAdapter().getCount() - 2;
        // With the 300 ms interval the pager steps forward to n. The next step passes the copy at
        // n + 1 and ends on page 1.
        waitFor("the last banner", () -> pager.getCurrentItem() == n);
        assertShowing(pager, n);
        waitFor("the first banner again", () -> pager.getCurrentItem() == 1);
        assertShowing(pager, 1);
    }

    @Test
    public void headerOpensSearchWithShownKeywordAndDownloads() {
        HomeFragment home = main.homeFragment;
        ViewFlipper flipper = home.root.findViewById(ViewIds.home_search_text);
        // Moving off the first keyword proves the keyword on screen is the one handed on, not
        // simply the first in the list.
        flipper.showNext();
        String shown = ((TextView) flipper.getCurrentView()).getText().toString();
        tap(main, ViewIds.home_search);
        SearchActivity search = follow(SearchActivity.class);
        // The search screen puts the keyword into the hint of its text box.
        assertEquals(shown, ((EditText) search.findViewById(ViewIds.search_edit_text)).getHint().toString());
        tap(main, ViewIds.home_download);
        follow(ManagementActivity.class);
    }

    // The server can't be reached, and there is no home data at all, or data with no keywords.
    @Test
    public void headerWorksWhenNoHomeDataCouldBeShown() {
        // The request failed and nothing was cached, so the error view is up and the global data
        // is still null.
        assertEquals(View.VISIBLE, main.homeFragment.error.getVisibility());
        assertEquals(null, ActivityManagement.GLOBAL_mainData);
        headerOpensSearchAndDownloads();
    }

    @Test
    public void headerWorksWithNoKeywordToShow() {
        // The cached keyword list is empty, so the flipper has no views.
        assertEquals(0, ((ViewFlipper) main.homeFragment.root.findViewById(ViewIds.home_search_text)).getChildCount());
        headerOpensSearchAndDownloads();
    }

    /**
     * Both header buttons must start their screens even when no data or no keyword is available.
     */
    private void headerOpensSearchAndDownloads() {
        tap(main, ViewIds.home_search);
        follow(SearchActivity.class);
        tap(main, ViewIds.home_download);
        follow(ManagementActivity.class);
    }

    @Test
    public void headerHidesOnScrollDownAndReturnsOnScrollUp() {
        HomeFragment home = main.homeFragment;
        int h = Constants.HEADER_HEIGHT;
        // If the height were zero, every translation check below would pass at 0 without proving
        // anything.
        assertTrue(h > 0);
        scrollTo(home, 3 * h);
        // The header slides up by exactly its height. It stays at -h while scrolling further down
        // and returns to 0 on the way up, and the 0.5 px margin allows for float rounding.
        assertEquals(-h, home.header.getTranslationY(), 0.5);
        scrollTo(home, 4 * h);
        assertEquals(-h, home.header.getTranslationY(), 0.5);
        scrollTo(home, 2 * h);
        assertEquals(0, home.header.getTranslationY(), 0.5);
    }

    @Test
    public void cacheIsShownThenErrorViewAndPullReloads() {
        HomeFragment home = main.homeFragment;
        // The cached data was shown and kept for the other screens; the failed request shows the error view.
        assertEquals(Arrays.asList("cached keyword"), ActivityManagement.GLOBAL_mainData.searchHotKeywords);
        // A single top-apps row is the cut-down cached copy, which shows the cache filled the
        // list.
        assertEquals(1, ((RecyclerView) home.root.findViewById(ViewIds.home_app_list_top_apps)).getChildCount());
        assertEquals(View.VISIBLE, home.error.getVisibility());
        assertEquals(View.GONE, home.content.getVisibility());
        // Pointing the host back at the live test server lets the pulled reload succeed.
        Constants.API_HOST = server.apiHost();
        pull(home.refreshLayout);
        waitFor("reload", () -> !home.refreshLayout.isRefreshing());
        MainData data = serverMainData();
        assertEquals(View.GONE, home.error.getVisibility());
        assertEquals(View.VISIBLE, home.content.getVisibility());
        // The full server list replaces the single cached row, and the cache now holds the server
        // payload.
        assertEquals(data.topAppsAppList.size(), ((RecyclerView) home.root.findViewById(ViewIds.home_app_list_top_apps)).getChildCount());
        assertEquals(new Gson().toJson(data), LocalStorage.get(Constants.LOCAL_STORAGE_KEY_MAIN_DATA));
    }

    /**
     * Reads app/main from the test server and returns the response's data field. Any I/O or parse
     * error is rethrown unchecked, which fails the test or setup that called it.
     */
    private static MainData serverMainData() {
        try (InputStream in = new URL(server.apiHost() + "app/main").openStream()) {
            return new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), Http.GetMainDataResponse.class).data;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Gets the name on banner page page from the BannerFragment at that index; index 0 and n + 1
     * are the copies.
     */
    private String pageName(int page) {
        View view = ((BannerFragment) main.homeFragment.homeAdapter.c.get(page)).getView();
        return text(view, ViewIds.home_banner_view_item_name);
    }

    // The pager rests on page, its view is the one shown, and the page's dot is marked.
    private void assertShowing(ViewPager pager, int page) {
        assertEquals(page, pager.getCurrentItem());
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            View view = ((BannerFragment) main.homeFragment.homeAdapter.c.get(i)).getView();
            assertEquals(i == page, view.getVisibility() == View.VISIBLE);
            View dotView = ((ViewGroup) main.homeFragment.root.findViewById(ViewIds.home_banner_tab)).getChildAt(i);
            // Robolectric records the drawable resource each dot's background was made from, so
            // exactly one dot, the page's own, must carry the active background.
            int dot = shadowOf(dotView.getBackground()).getCreatedFromResId();
            assertEquals(i == page, dot == DrawableRes.background_home_banner_tab_active);
        }
    }

    /**
     * Sends a down, two moves and an up along y = 100 over 30 ms of event time, then idles so the
     * pager can settle.
     */
    private static void swipe(View view, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, toX, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, toX, 100, 0));
        idle();
    }

    /**
     * Scrolls the content to y and checks it got there, since content that is too short would cap
     * the scroll. It then advances the main looper 400 ms so timed work finishes before
     * translations are read.
     */
    private static void scrollTo(HomeFragment home, int y) {
        scrollTo(home.content, y);
        assertEquals(y, home.content.getScrollY());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }
}
