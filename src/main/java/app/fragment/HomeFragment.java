/*
 * Builds the home screen: a header whose search box rotates hot keywords, a swipe-refresh
 * container, a banner pager and twelve app lists. onCreateView first shows any MainData cached in
 * LocalStorage, then requests fresh data through Http.getMainData; MainDataHandler posts the
 * answer back on the UI thread into showMainData. showMainData publishes the data in
 * ActivityManagement.GLOBAL_mainData, which onClick later reads to pick the search keyword, and
 * rebuilds the keyword flipper, banner pages and lists. onPause cancels the Timer kept in
 * homeAdapter, and onResume calls its g().
 */
package app.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.x_2;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import app.res.ColorRes;
import app.res.LayoutIds;
import app.res.ViewIds;

import app.listener.ManagementPagerAdapter;
import app.listener.SearchPageChangeListener;

import app.ui.FixedDurationScroller;

import com.google.gson.Gson;
import com.google.gson.internal.f_2;
import com.lantevan.apkhub.bean.App;
import com.lantevan.apkhub.bean.MainData;
import com.lantevan.apkhub.service.ActivityManagement;
import com.lantevan.apkhub.service.Http;
import com.lantevan.apkhub.service.LocalStorage;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class HomeFragment extends Fragment implements View.OnClickListener {
    public SwipeRefreshLayout refreshLayout;
    public View root;
    public View content;
    public View header;
    public ViewFlipper searchTextFlipper;
    public View error;

    /**
     * Holds the banner pages, their tab views and the pager state that showMainData fills in;
     * BannerFragment pages also fetch it from here after recreation.
     */
    public x_2 homeAdapter;

    public f_2 discoverList;
    public f_2 recommendationList;
    public f_2 popularGamesList;
    public f_2 popularAppsList;
    public f_2 mostViewedList;
    public f_2 hotGamesList;
    public f_2 hotAppsList;
    public f_2 latestUpdateGamesList;
    public f_2 latestUpdateAppsList;
    public f_2 discoverMoreList;
    public f_2 topGamesList;
    public f_2 topAppsList;
    public boolean initial = true;

    @Override
    public void onClick(View v) {
        // The search keyword is the one the flipper shows now: with keywords [a, b, c] and child 1
        // displayed, the search opens with b. The index matches because showMainData adds one
        // flipper child per keyword, in order. Without data the search opens with the initial
        // searchText.
        if (v.getId() == ViewIds.home_search) {
            String searchText = "";
            MainData mainData = ActivityManagement.GLOBAL_mainData;
            if (mainData != null && mainData.searchHotKeywords != null && !mainData.searchHotKeywords.isEmpty()) {
                int pos = searchTextFlipper.getDisplayedChild();
                searchText = mainData.searchHotKeywords.get(pos);
            }
            ActivityManagement.openSearchActivity(searchText);
        } else if (v.getId() == ViewIds.home_download) {
            ActivityManagement.openManagementActivity();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(LayoutIds.fragment_home, container, false);
        // Header
        header = root.findViewById(ViewIds.home_header);
        searchTextFlipper = root.findViewById(ViewIds.home_search_text);
        // Refresh
        refreshLayout = root.findViewById(ViewIds.home_refresh);
        refreshLayout.setProgressViewOffset(false, refreshLayout.getProgressViewStartOffset() + 40, refreshLayout.getProgressViewEndOffset() + 40);
        refreshLayout.setColorSchemeColors(getResources().getColor(ColorRes.background_primary));
        refreshLayout.setOnRefreshListener(new f_2(this, 12));
        // Content
        content = root.findViewById(ViewIds.home_content);
        // A one-element array lets HomeScrollListener keep the last scroll position between calls;
        // -1 makes the first position past the header count as a downward scroll.
        int[] lastScrollY = {-1};
        content.getViewTreeObserver().addOnScrollChangedListener(new HomeScrollListener(this, lastScrollY));
        // Click, here so that both work when no home data could be shown
        root.findViewById(ViewIds.home_search).setOnClickListener(this);
        root.findViewById(ViewIds.home_download).setOnClickListener(this);
        // Error
        error = root.findViewById(ViewIds.home_error);
        // Poster
        homeAdapter = new x_2(this);
        // List
        discoverList = new f_2(getActivity(), root.findViewById(ViewIds.home_app_list_discover), new ArrayList<>(), 5);
        recommendationList = new f_2(getActivity(), root.findViewById(ViewIds.home_app_list_recommendation), new ArrayList<>(), 4);
        popularGamesList = new f_2(getActivity(), root.findViewById(ViewIds.home_app_list_popular_games), new ArrayList<>(), 5);
        popularAppsList = new f_2(getActivity(), root.findViewById(ViewIds.home_app_list_popular_apps), new ArrayList<>(), 5);
        mostViewedList = new f_2(getActivity(), root.findViewById(ViewIds.home_app_list_most_viewed), new ArrayList<>(), 4);
        hotGamesList = new f_2(getActivity(), root.findViewById(ViewIds.home_app_list_hot_games), new ArrayList<>(), 5);
        hotAppsList = new f_2(getActivity(), root.findViewById(ViewIds.home_app_list_hot_apps), new ArrayList<>(), 5);
        latestUpdateGamesList = new f_2(getActivity(), root.findViewById(ViewIds.home_app_list_latest_update_games), new ArrayList<>(), 4);
        latestUpdateAppsList = new f_2(getActivity(), root.findViewById(ViewIds.home_app_list_latest_update_apps), new ArrayList<>(), 4);
        discoverMoreList = new f_2(getActivity(), root.findViewById(ViewIds.home_app_list_discover_more), new ArrayList<>(), 5);
        topGamesList = new f_2(getActivity(), root.findViewById(ViewIds.home_app_list_top_games), new ArrayList<>(), 5);
        topAppsList = new f_2(getActivity(), root.findViewById(ViewIds.home_app_list_top_apps), new ArrayList<>(), 5);
        // Load From Local
        String json = LocalStorage.get("LOCAL_STORAGE_KEY_MAIN_DATA");
        // Cached data that fails to parse is ignored; the network result below still arrives.
        if (!json.isEmpty()) {
            try {
                MainData mainData = new Gson().fromJson(json, MainData.class);
                showMainData(mainData);
            } catch (Exception ignored) {
            }
        }
        // Load Main Data
        refreshLayout.setRefreshing(true);
        error.setVisibility(View.GONE);
        Http.getMainData(new MainDataHandler(this));
        return root;
    }

    public final void showMainData(MainData mainData) {
        // On null, returns before GLOBAL_mainData is set, so the previous global data stays in
        // place for onClick.
        if (mainData == null) {
            content.setVisibility(View.GONE);
            error.setVisibility(View.VISIBLE);
            return;
        }

        ActivityManagement.GLOBAL_mainData = mainData;
        // Keyword
        if (mainData.searchHotKeywords != null) {
            // Stopping and clearing first keeps repeated calls, cache then network, from stacking
            // two keyword sets.
            searchTextFlipper.stopFlipping();
            searchTextFlipper.removeAllViews();
            for (String s : mainData.searchHotKeywords) {
                TextView textView = new TextView(getActivity());
                textView.setText(s);
                textView.setGravity(Gravity.CENTER_VERTICAL);
                textView.setTextColor(getResources().getColor(ColorRes.text_light));
                searchTextFlipper.addView(textView);
            }
            searchTextFlipper.startFlipping();
        }

        content.setVisibility(View.VISIBLE);
        error.setVisibility(View.GONE);
        // Poster
        x_2 bannerAdapter = homeAdapter;
        List<App> bannerAppList = mainData.bannerAppList;
        // Fresh lists c (pages) and d (tab views) are built in step, one tab per page, so a page
        // index is also a tab index.
        bannerAdapter.c = new ArrayList<>();
        bannerAdapter.d = new ArrayList<>();
        // With several banners, a copy of the last one goes first and a copy of the first one goes last
        if (bannerAppList.size() > 1) {
            bannerAdapter.e_3 = 1;
            ((List) bannerAdapter.d).add(bannerAdapter.c(8));
            ((List) bannerAdapter.c).add(new BannerFragment(bannerAppList.get(bannerAppList.size() - 1), bannerAdapter));
        }
        for (App app : bannerAppList) {
            ((List) bannerAdapter.d).add(bannerAdapter.c(0));
            ((List) bannerAdapter.c).add(new BannerFragment(app, bannerAdapter));
        }
        if (bannerAppList.size() > 1) {
            ((List) bannerAdapter.d).add(bannerAdapter.c(8));
            ((List) bannerAdapter.c).add(new BannerFragment(bannerAppList.get(0), bannerAdapter));
        }
        HomeFragment fragment = (HomeFragment) bannerAdapter.a;
        LinearLayout tabLayout = fragment.root.findViewById(ViewIds.home_banner_tab);
        tabLayout.removeAllViews();
        for (View tab : (List<View>) (List) bannerAdapter.d) {
            tabLayout.addView(tab);
        }
        ViewPager viewPager = fragment.root.findViewById(ViewIds.home_banner_viewpager);
        bannerAdapter.b = viewPager;
        // Old pager children are dropped before the new adapter is set, since showMainData can run
        // twice: once for the cache and once for the network.
        viewPager.removeAllViews();
        FixedDurationScroller scroller = new FixedDurationScroller(fragment.getActivity());
        ViewPager scrollerTarget = (ViewPager) bannerAdapter.b;
        try {
            // Writes the FixedDurationScroller into ViewPager's declared field u by reflection. If
            // that field is missing or not writable, the exception is swallowed and the pager goes
            // on without it.
            Field scrollerField = ViewPager.class.getDeclaredField("u");
            scrollerField.setAccessible(true);
            scrollerField.set(scrollerTarget, scroller);
        } catch (Exception ignored) {
        }
        ((ViewPager) bannerAdapter.b).setAdapter(new ManagementPagerAdapter(fragment.getChildFragmentManager(), (List) bannerAdapter.c, 2));
        ((ViewPager) bannerAdapter.b).setOnTouchListener(new BannerTouchListener(bannerAdapter, 1));
        ((ViewPager) bannerAdapter.b).addOnPageChangeListener(new SearchPageChangeListener(bannerAdapter, 1));
        ViewPager pager = (ViewPager) bannerAdapter.b;
        // currentItem comes from e_3, which is 1 whenever wrap-around copies were added.
        int currentItem = (Integer) bannerAdapter.e_3;
        pager.G = false;
        pager.w(currentItem, 0, false, false);
        bannerAdapter.h((Integer) bannerAdapter.e_3);
        // List
        discoverList.c(mainData.discoverAppList);
        recommendationList.c(mainData.recommendationAppList);
        popularGamesList.c(mainData.popularGamesAppList);
        popularAppsList.c(mainData.popularAppsAppList);
        mostViewedList.c(mainData.mostViewedAppList);
        hotGamesList.c(mainData.hotGamesAppList);
        hotAppsList.c(mainData.hotAppsAppList);
        latestUpdateGamesList.c(mainData.latestUpdateGamesAppList);
        latestUpdateAppsList.c(mainData.latestUpdateAppsAppList);
        discoverMoreList.c(mainData.discoverMoreAppList);
        topGamesList.c(mainData.topGamesAppList);
        topAppsList.c(mainData.topAppsAppList);
    }

    @Override
    public void onPause() {
        super.onPause();
        x_2 bannerAdapter = homeAdapter;
        // Cancelling and then nulling the Timer held in homeAdapter.f means a cancelled Timer is
        // never reused, since a java.util.Timer cannot be scheduled again after cancel(). onResume
        // then calls g() on the adapter.
        Timer timer = (Timer) bannerAdapter.f;
        if (timer != null) {
            timer.cancel();
            bannerAdapter.f = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        homeAdapter.g();
    }
}
