/*
 * Drives the search screen through its views. Before each test, openSearch opens the search
 * activity from the home screen's search box. The tests then type, tap or press enter and check
 * the hot keywords, suggestions, history and result pages. Results live in one
 * SearchResultFragment per sort order: 0 is latest update, 1 rating and 2 downloads, as the order
 * taps show. awaitResults polls until that order's pageLoaded flag is false and its fragment stops
 * refreshing. The tests share static state with the app, namely ActivityManagement's globals and
 * the history stored in LocalStorage.
 */
package com.lantevan.apkhub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.fragment.SearchResultFragment;
import app.res.ViewIds;

import com.lantevan.apkhub.activity.AppActivity;
import com.lantevan.apkhub.activity.SearchActivity;
import com.lantevan.apkhub.bean.App;
import com.lantevan.apkhub.service.ActivityManagement;
import com.lantevan.apkhub.service.LocalStorage;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/** The search screen, opened from the home screen's search box. */
public class SearchTest extends AppTestBase {

    /**
     * Set before every test and set again in keepsHistoryAndShowsNotFound when the screen is
     * closed and reopened, so helpers always read the activity now shown.
     */
    private SearchActivity search;

    @Before
    public void openSearch() {
        // Relies on main being the home screen the base class started; follow then yields the
        // search activity the tap opened.
        tap(main, ViewIds.home_search);
        search = follow(SearchActivity.class);
    }

    /**
     * Casts every child to TextView, so a child of any other type throws ClassCastException; an
     * empty group gives an empty list.
     */
    private static List<String> texts(ViewGroup group) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            texts.add(((TextView) group.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    private List<String> history() {
        // Entries come back in screen order, which the tests expect to be newest first.
        return texts(search.findViewById(ViewIds.search_history_container));
    }

    private SearchResultFragment results(int order) {
        // The list is indexed by sort order, so order must be 0, 1 or 2.
        return (SearchResultFragment) search.resultFragments.get(order);
    }

    /**
     * Counts the row views now in the fragment's app list, not its results list, so it shows what
     * has been rendered.
     */
    private int rows(int order) {
        return ((ViewGroup) results(order).getView().findViewById(ViewIds.search_result_app_list)).getChildCount();
    }

    // Types the keyword and taps the search button; waits for the results of the order shown.
    private SearchResultFragment searchFor(String keyword) {
        search.searchEdit.setText(keyword);
        tap(search, ViewIds.search_search);
        // Waits on orderIndex, the order currently selected, not always order 0.
        return awaitResults(search.orderIndex);
    }

    private SearchResultFragment awaitResults(int order) {
        SearchResultFragment fragment = results(order);
        // The fragment is fetched before waiting, so the condition polls the same instance; both
        // the flag and the refresh spinner must be clear.
        waitFor("results of order " + order, () -> !search.pageLoaded[order] && !fragment.refreshLayout.isRefreshing());
        return fragment;
    }

    private static List<String> names(List<App> apps) {
        List<String> names = new ArrayList<>();
        for (App app : apps) {
            names.add(app.name);
        }
        return names;
    }

    /**
     * Only adjacent pairs are compared and ties pass (compare <= 0); lists of size 0 or 1 always
     * pass. The message names the pair found out of order.
     */
    private static void assertSorted(List<App> apps, Comparator<App> order) {
        for (int i = 1; i < apps.size(); i++) {
            assertTrue(apps.get(i - 1).name + " before " + apps.get(i).name, order.compare(apps.get(i - 1), apps.get(i)) <= 0);
        }
    }

    @Test
    public void showsHotKeywordsAndSuggestions() {
        // The six hot keywords the server sends, in their order.
        assertEquals(List.of("pocket", "chess", "star", "bright", "tile", "quill"),
                texts(search.findViewById(ViewIds.search_hot_container)));
        ViewGroup games = search.findViewById(ViewIds.search_games);
        ViewGroup apps = search.findViewById(ViewIds.search_apps);
        // Each suggestion row comes from the app's global data loaded at start; the spellings of
        // those list names are used as they stand.
        assertEquals(ActivityManagement.GLOBAL_mainData.seachGamesAppList.size(), games.getChildCount());
        assertEquals(ActivityManagement.GLOBAL_mainData.searchAppsAppList.size(), apps.getChildCount());
        assertTrue(games.getChildCount() > 0 && apps.getChildCount() > 0);

        // Clicking the icon of the second game row opens the app screen and records that app's id
        // in GLOBAL_appId.
        games.getChildAt(1).findViewById(ViewIds.fragment_app_list_horizontal_item3_icon).performClick();
        follow(AppActivity.class);
        assertEquals(ActivityManagement.GLOBAL_mainData.seachGamesAppList.get(1).appId, ActivityManagement.GLOBAL_appId);

        // A hot keyword searches itself.
        ((ViewGroup) search.findViewById(ViewIds.search_hot_container)).getChildAt(1).performClick();
        // Child 1 is "chess", and its search fills the box and loads order 0.
        SearchResultFragment chess = awaitResults(0);
        assertEquals("chess", search.searchEdit.getText().toString());
        assertTrue(chess.results.size() > 0);
        for (Object app : chess.results) {
            // The match is on the lower-cased name, so "Chess Club" would count.
            assertTrue(((App) app).name.toLowerCase().contains("chess"));
        }
    }

    @Test
    public void searchesInEachOrderAndPages() {
        SearchResultFragment latest = searchFor("pocket");
        // The first page holds 20 rows; a visible loading view means more can still be fetched.
        assertEquals(20, rows(0));
        assertEquals(View.VISIBLE, latest.loadingView.getVisibility());
        // Newest first: updatedInfo descending.
        assertSorted(latest.results, Comparator.comparing((App a) -> a.updatedInfo).reversed());

        tap(search, ViewIds.search_order_rating);
        SearchResultFragment rating = awaitResults(1);
        assertEquals(20, rows(1));
        assertSorted(rating.results, Comparator.comparingDouble((App a) -> a.score).reversed());
        // Another order must give another sequence, so the sort is not the same list reused.
        assertNotEquals(names(latest.results), names(rating.results));

        tap(search, ViewIds.search_order_downloads);
        SearchResultFragment downloads = awaitResults(2);
        assertSorted(downloads.results, Comparator.comparingLong((App a) -> a.download).reversed());
        assertNotEquals(names(rating.results), names(downloads.results));

        // Back on the first order the results are kept; scrolling to their end loads the last two.
        tap(search, ViewIds.search_order_latest_update);
        // Switching back only moves the pager; the 20 rows already loaded stay and no new search
        // is made.
        assertEquals(0, search.resultPager.getCurrentItem());
        assertEquals(20, rows(0));
        // Scrolling to the end loads the next page: 20 + 2 gives 22 rows, so "pocket" has 22
        // matches, and the loading view goes away once all are in.
        scrollTo(latest.contentView, Integer.MAX_VALUE);
        awaitResults(0);
        assertEquals(22, rows(0));
        assertEquals(View.GONE, latest.loadingView.getVisibility());
        scrollTo(latest.contentView, Integer.MAX_VALUE);
        // A second scroll loads nothing more: the page number stays 2 and the row count 22.
        assertEquals(2, search.pageNumbers[0]);
        assertEquals(22, rows(0));

        ((ViewGroup) latest.getView().findViewById(ViewIds.search_result_app_list)).getChildAt(21).performClick();
        follow(AppActivity.class);
        assertEquals(((App) latest.results.get(21)).appId, ActivityManagement.GLOBAL_appId);
    }

    @Test
    public void keepsHistoryAndShowsNotFound() {
        searchFor("chess");
        searchFor("pocket");
        // The keyboard's enter key searches too.
        search.searchEdit.setText("zzz");
        // Down and up are both sent, as a real enter key press would send them.
        search.searchEdit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        search.searchEdit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        SearchResultFragment none = awaitResults(0);
        // A keyword with no matches shows the not-found view in place of the content.
        assertEquals(View.VISIBLE, none.notFoundView.getVisibility());
        assertEquals(View.GONE, none.contentView.getVisibility());
        searchFor("chess");
        // Four searches leave three entries: history is newest first, and searching "chess" again
        // moves it to the front instead of adding it twice.
        assertEquals(List.of("chess", "zzz", "pocket"), history());

        // The history is kept for the next visit; the trash empties it.
        tap(search, ViewIds.search_back);
        // Back finishes the search activity, so the next visit builds a new one.
        assertTrue(search.isFinishing());
        tap(main, ViewIds.home_search);
        search = follow(SearchActivity.class);
        // The new activity rebuilds the same history, so it was stored, not kept in memory.
        assertEquals(List.of("chess", "zzz", "pocket"), history());
        tap(search, ViewIds.search_history_trash);
        assertEquals(List.of(), history());
        // Emptying stores an empty string under the history key rather than removing it.
        assertEquals("", LocalStorage.get("LOCAL_STORAGE_KEY_SEARCH_HISTORY"));
    }

    @Test
    public void clearButtonShowsWithTextAndClears() {
        View close = search.findViewById(ViewIds.search_close);
        // The clear button stays hidden while the box is empty.
        assertEquals(View.GONE, close.getVisibility());
        SearchResultFragment found = searchFor("star");
        assertEquals(View.VISIBLE, close.getVisibility());
        assertTrue(rows(0) > 0);

        // Clearing empties the box and hides the button. It brings back the suggestions in place
        // of the results and empties both the rows and the results of order 0.
        tap(search, ViewIds.search_close);
        assertEquals("", search.searchEdit.getText().toString());
        assertEquals(View.GONE, close.getVisibility());
        assertEquals(View.VISIBLE, search.findViewById(ViewIds.search_search_container).getVisibility());
        assertEquals(View.GONE, search.findViewById(ViewIds.search_result_container).getVisibility());
        assertEquals(0, rows(0));
        assertEquals(0, found.results.size());

        // An empty box searches the keyword the home screen showed.
        tap(search, ViewIds.search_search);
        awaitResults(0);
        // With an empty box the search uses searchPlaceholder, which must be one of the hot
        // keywords.
        assertEquals(search.searchPlaceholder, search.searchEdit.getText().toString());
        assertTrue(ActivityManagement.GLOBAL_mainData.searchHotKeywords.contains(search.searchPlaceholder));
        assertTrue(rows(0) > 0);
    }
}
