/*
 * Runs the search screen: a keyword box, chips for history and hot keywords, recommended app lists
 * from GLOBAL_mainData, and a three-page ViewPager of results with one page per sort order.
 * orderIndex picks the order, and the pageLoaded and pageNumbers arrays, the result fragment list
 * and the SEARCH_ORDER_MAP lookup all use that same index from 0 to 2. selectOrder switches the
 * order and may call search. search records the keyword in history, hides the keyboard and asks
 * Http.search for one page, which goes to SearchResultCallback. The static instance gives other
 * code the search screen currently in front.
 */
package com.lantevan.apkhub.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.internal.i0_2;
import com.google.gson.Gson;
import com.lantevan.apkhub.bean.MainData;
import com.lantevan.apkhub.service.ActivityManagement;
import com.lantevan.apkhub.service.Constants;
import com.lantevan.apkhub.service.Helper;
import com.lantevan.apkhub.service.Http;
import com.lantevan.apkhub.service.LocalStorage;

import app.adapter.ObjectFactory;

import java.util.ArrayList;
import java.util.List;

import app.res.ColorRes;
import app.res.DrawableRes;
import app.res.LayoutIds;
import app.res.ViewIds;

import app.listener.ManagementPagerAdapter;
import app.listener.SearchKeyListener;
import app.listener.SearchPageChangeListener;
import app.listener.SearchResultCallback;
import app.listener.SearchTextWatcher;

import app.fragment.SearchResultFragment;

import app.ui.ItemClickListener;

@SuppressLint("StaticFieldLeak")
public class SearchActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set in onCreate and onResume, and cleared in onDestroy only if it still points to this
     * activity.
     */
    public static SearchActivity instance;

    /**
     * Hint shown in the empty box, and the keyword used when a search starts with the box empty;
     * it must not be null, since onCreate calls isEmpty on it.
     */
    public String searchPlaceholder;
    public EditText searchEdit;
    /**
     * Expansion state of the history and hot keyword areas, flipped by their toggle buttons.
     */
    public boolean historyExpanded = false;
    public boolean hotExpanded = false;
    /**
     * One flag per sort order, set by search before it sends a request; while it is true, search
     * returns at once for that order.
     */
    public final boolean[] pageLoaded = {false,false,false};
    /**
     * The last page number requested for each sort order: 0 before any search, 1 for a new search,
     * then one more for each further page.
     */
    public final int[] pageNumbers = {0,0,0};
    public ArrayList resultFragments;
    public ViewPager resultPager;
    /**
     * Stays -1 until selectOrder runs in onCreate; search indexes the arrays with it, so search
     * must not be called before then.
     */
    public int orderIndex = -1;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.activity_search);

        instance = this;
        searchPlaceholder = ActivityManagement.GLOBAL_searchPlaceholder;
        searchEdit = findViewById(ViewIds.search_edit_text);

        // Focus lands in the keyword box when the screen opens.
        searchEdit.requestFocus();

        if (!searchPlaceholder.isEmpty()) {
            ((EditText) searchEdit).setHint(searchPlaceholder);
        }

        ((EditText) searchEdit).setOnKeyListener(new SearchKeyListener(this));

        searchEdit.addTextChangedListener(new SearchTextWatcher(this, 3));

        refreshHistory();

        // Recommended games, apps and hot keywords come from the shared home data; each block is
        // skipped when its list is null.
        MainData homedata = ActivityManagement.GLOBAL_mainData;

        if (homedata != null) {

            if (homedata.seachGamesAppList != null) {
                FlexboxLayout gamesContainer = findViewById(ViewIds.search_games);
                // The ObjectFactory is built only for its effect of filling the container with the
                // list; no reference to it is kept.
                new ObjectFactory(this, gamesContainer, homedata.seachGamesAppList);
            }

            if (homedata.searchAppsAppList != null) {
                FlexboxLayout appsContainer = findViewById(ViewIds.search_apps);
                new ObjectFactory(this, appsContainer, homedata.searchAppsAppList);
            }

            if (homedata.searchHotKeywords != null) {

                ViewGroup hotContainter = findViewById(ViewIds.search_hot_container);

                for (String keyword : homedata.searchHotKeywords) {

                    TextView tvKey = createKeywordView(keyword);
                    hotContainter.addView(tvKey);

                }
            }
        }

        // Raw list of three result fragments whose positions match orderIndex: 0 latest update, 1
        // rating and 2 downloads, as the order buttons in onClick map them.
        resultFragments = new ArrayList();

        SearchResultFragment lasearchResultFragment_latest_update = new SearchResultFragment();

        resultFragments.add(lasearchResultFragment_latest_update);

        SearchResultFragment lasearchResultFragment_rating = new SearchResultFragment();
        resultFragments.add(lasearchResultFragment_rating);

        SearchResultFragment lasearchResultFragment_downloads = new SearchResultFragment();
        resultFragments.add(lasearchResultFragment_downloads);

        resultPager = findViewById(ViewIds.search_result_viewpager);
        resultPager.setAdapter(new ManagementPagerAdapter(getSupportFragmentManager(), resultFragments, 1));
        // A limit of 3 keeps all three result pages alive while another one is shown, so their
        // loaded results stay in place.
        resultPager.setOffscreenPageLimit(3);
        resultPager.addOnPageChangeListener(new SearchPageChangeListener(this, 0));

        // Passing true selects the first order and its page without starting a search when the
        // screen opens. It must follow setAdapter, because selectOrder moves resultPager.
        selectOrder(0, true);

        findViewById(ViewIds.search_back).setOnClickListener(this);
        findViewById(ViewIds.search_search).setOnClickListener(this);
        findViewById(ViewIds.search_close).setOnClickListener(this);
        findViewById(ViewIds.search_history_toggle).setOnClickListener(this);
        findViewById(ViewIds.search_history_trash).setOnClickListener(this);
        findViewById(ViewIds.search_hot_toggle).setOnClickListener(this);
        findViewById(ViewIds.search_order_latest_update).setOnClickListener(this);
        findViewById(ViewIds.search_order_rating).setOnClickListener(this);
        findViewById(ViewIds.search_order_downloads).setOnClickListener(this);
    }

    /**
     * Builds one clickable chip for a history or hot keyword: 12sp grey text, 26dp tall, 8dp side
     * padding, and 8dp right and bottom margins so chips in a flex row keep their spacing. A tap
     * goes to ItemClickListener with the keyword.
     */
    public final TextView createKeywordView(String keyword) {

        TextView tvKey = new TextView(this);
        tvKey.setText(keyword);
        tvKey.setTextSize(12);
        tvKey.setGravity(Gravity.CENTER);
        tvKey.setTextColor(getResources().getColor(ColorRes.text_gray));
        tvKey.setBackgroundResource(DrawableRes.background_search_history_keyword);
        tvKey.setPadding(Helper.DPPixels(8), 0, Helper.DPPixels(8), 0);

        ViewGroup.MarginLayoutParams layoutParams_tvKey = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, Helper.DPPixels(26));
        layoutParams_tvKey.setMargins(0, 0, Helper.DPPixels(8), Helper.DPPixels(8));
        tvKey.setLayoutParams(layoutParams_tvKey);
        tvKey.setOnClickListener(new ItemClickListener(this, 2, keyword));
        return tvKey;
    }

    /**
     * Clears the chips first so repeated calls do not pile up duplicates, then adds one chip for
     * each entry of the list returned by i0_2.p(), in that list's order.
     */
    public final void refreshHistory() {

        FlexboxLayout historyContainer = findViewById(ViewIds.search_history_container);
        historyContainer.removeAllViews();
        for (String keyword : (List<String>) i0_2.p()) {
            historyContainer.addView(this.createKeywordView(keyword));
        }
    }

    @Override
    public void onClick(View view) {

        if (view.getId() == ViewIds.search_back) {
            finish();
        } else if (view.getId() == ViewIds.search_search) {
            search(null, true);
        } else if (view.getId() == ViewIds.search_close) {

            // Clearing returns to the suggestion view, resets all three page counters to 0 and
            // empties each result page, so the next search starts fresh.
            searchEdit.setText("");
            searchEdit.requestFocus();
            findViewById(ViewIds.search_close).setVisibility(View.GONE);
            findViewById(ViewIds.search_search_container).setVisibility(View.VISIBLE);
            findViewById(ViewIds.search_result_container).setVisibility(View.GONE);

            pageNumbers[2] = 0;
            pageNumbers[1] = 0;
            pageNumbers[0] = 0;

            ((SearchResultFragment) resultFragments.get(0)).clearResults();
            ((SearchResultFragment) resultFragments.get(1)).clearResults();
            ((SearchResultFragment) resultFragments.get(2)).clearResults();
        } else {

            LinearLayout.LayoutParams layoutParams;

            // Collapsed, the area is one chip row high (26dp, the chip height) with the arrow at
            // 90 degrees; expanded, it wraps all chips with the arrow at -90.
            if (view.getId() == ViewIds.search_history_toggle) {

                View currentObj = findViewById(ViewIds.search_history_container);
                View findViewById = findViewById(ViewIds.search_history_toggle);

                if (historyExpanded) {
                    historyExpanded = false;
                    findViewById.setRotation(90);
                    layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, Helper.DPPixels(26));
                } else {
                    historyExpanded = true;
                    findViewById.setRotation(-90);
                    layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                }

                currentObj.setLayoutParams(layoutParams);

            } else if (view.getId() == ViewIds.search_history_trash) {

                // Overwrites the stored history with an empty string, then redraws the chips.
                LocalStorage.set("LOCAL_STORAGE_KEY_SEARCH_HISTORY", "");
                refreshHistory();

            } else if (view.getId() == ViewIds.search_hot_toggle) {

                View currentObj = findViewById(ViewIds.search_hot_container);
                View findViewById = findViewById(ViewIds.search_hot_toggle);
                if (hotExpanded) {
                    hotExpanded = false;
                    findViewById.setRotation(90);
                    layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, Helper.DPPixels(26));
                } else {
                    hotExpanded = true;
                    findViewById.setRotation(-90);
                    layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                }
                currentObj.setLayoutParams(layoutParams);

            } else if (view.getId() == ViewIds.search_order_latest_update) {

                selectOrder(0, false);

            } else if (view.getId() == ViewIds.search_order_rating) {

                selectOrder(1, false);

            } else if (view.getId() == ViewIds.search_order_downloads) {

                selectOrder(2, false);
            }
        }
    }

    /**
     * Starts a request for the current order. flag true means a new search: page 1, with the
     * result page cleared and put into its loading state; false asks for the next page, for
     * example moving from page 2 to 3. A null keyword takes the box text, or the placeholder when
     * the box is empty; a given keyword is written into the box.
     */
    public final void search(String keyword, boolean flag) {

        // While the current order is marked, no second request is sent for it.
        if (pageLoaded[orderIndex]) {
            return;
        }

        pageLoaded[orderIndex] = true;
        findViewById(ViewIds.search_search_container).setVisibility(View.GONE);
        findViewById(ViewIds.search_result_container).setVisibility(View.VISIBLE);

        if (flag) {
            pageNumbers[orderIndex] = 1;
            ((SearchResultFragment) resultFragments.get(orderIndex)).clearResults();
            ((SearchResultFragment) resultFragments.get(orderIndex)).setLoading(true);
        } else {
            pageNumbers[orderIndex] = pageNumbers[orderIndex] + 1;
        }

        if (keyword == null) {
            keyword = searchEdit.getText().toString();
            if (keyword.isEmpty()) {
                keyword = searchPlaceholder;
                // The placeholder is written into the box so the visible text matches the keyword
                // searched.
                searchEdit.setText(keyword);
            }
        } else {
            searchEdit.setText(keyword);
        }

        searchEdit.clearFocus();
        // History is rebuilt with the searched keyword first and every other earlier entry after
        // it, without a duplicate: with history b, a, c and the keyword a, the stored list is a,
        // b, c.
        List<String> keywordList = (List<String>) i0_2.p();
        ArrayList<String> findKeywordList = new ArrayList();
        findKeywordList.add(keyword);

        for (String wd : keywordList) {

            if (wd.equals(keyword))
                continue;

            findKeywordList.add(wd);
        }

        // Stored as a JSON array under the history key, then the chips are redrawn.
        LocalStorage.set("LOCAL_STORAGE_KEY_SEARCH_HISTORY", new Gson().toJson(findKeywordList));
        refreshHistory();

        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        // getSystemService can return null, so the keyboard is hidden only when the service is
        // available.
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
        }

        // The sort parameter comes from SEARCH_ORDER_MAP for the current index; the callback gets
        // the order index and the flag.
        Http.search(keyword, Constants.SEARCH_ORDER_MAP.get(orderIndex), pageNumbers[orderIndex], new SearchResultCallback(this, orderIndex, flag));
    }

    /**
     * Makes the index the current order, shows only its active button and moves the result pager
     * to the same page. Passing false for search starts a new search when that page has no results
     * yet; passing true only switches. Example: tapping rating the first time sets orderIndex to
     * 1, finds an empty list and calls search(null, true), which sets pageNumbers[1] to 1; tapping
     * it again later only switches the page.
     */
    public final void selectOrder(int index, boolean search) {

        orderIndex = index;

        View view_order_latest_update = findViewById(ViewIds.search_order_latest_update);
        View view_order_rating = findViewById(ViewIds.search_order_rating);
        View view_order_downloads = findViewById(ViewIds.search_order_downloads);

        View view_order_latest_update_activity = findViewById(ViewIds.search_order_latest_update_activity);
        View view_order_rating_activty = findViewById(ViewIds.search_order_rating_activty);
        View view_order_downloads_activity = findViewById(ViewIds.search_order_downloads_activity);

        // Every button is reset to its inactive view first so exactly one active view remains; an
        // index outside 0 to 2 leaves all of them inactive.
        view_order_latest_update.setVisibility(View.VISIBLE);
        view_order_latest_update_activity.setVisibility(View.GONE);
        view_order_rating.setVisibility(View.VISIBLE);
        view_order_rating_activty.setVisibility(View.GONE);
        view_order_downloads.setVisibility(View.VISIBLE);
        view_order_downloads_activity.setVisibility(View.GONE);

        if (orderIndex == 0) {

            view_order_latest_update.setVisibility(View.GONE);
            view_order_latest_update_activity.setVisibility(View.VISIBLE);

        } else if (orderIndex == 1) {

            view_order_rating.setVisibility(View.GONE);
            view_order_rating_activty.setVisibility(View.VISIBLE);

        } else if (orderIndex == 2) {

            view_order_downloads.setVisibility(View.GONE);
            view_order_downloads_activity.setVisibility(View.VISIBLE);
        }

        resultPager.setCurrentItem(index);

        if (!search) {

            SearchResultFragment searchResultFragment = (SearchResultFragment) resultFragments.get(index);
            if (searchResultFragment.results.size() == 0) {
                search(null, true);
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The static handle reaches the search screen in front, also when an older one comes back.
        instance = this;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // A finished screen is not kept reachable.
        if (instance == this) {
            instance = null;
        }
    }
}
