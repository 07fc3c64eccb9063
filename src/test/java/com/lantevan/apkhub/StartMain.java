/*
 * Prints what the home screen shows instead of asserting anything: the hot keywords in the search
 * box's flipper, the apps of the banner pages and, for each app list, its title and row names. The
 * test only fails if a cast or lookup throws. collectLists walks the view tree depth first and
 * treats each RecyclerView that follows a TextView as a list under that title.
 */
package com.lantevan.apkhub;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import app.fragment.BannerFragment;
import app.fragment.HomeFragment;
import app.res.ViewIds;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * The start: the store stand-in, then MainActivity in Robolectric; prints what the home screen
 * shows. Run with `mvn -B test -Dtest=StartMain -Dsurefire.failIfNoSpecifiedTests=false`.
 */
public class StartMain extends AppTestBase {
    @Test
    public void start() {
        HomeFragment home = main.homeFragment;
        StringBuilder out = new StringBuilder("\n== Home (store at " + server.apiHost() + ")\n");
        ViewFlipper flipper = home.root.findViewById(ViewIds.home_search_text);
        List<String> keywords = new ArrayList<>();
        for (int i = 0; i < flipper.getChildCount(); i++) {
            keywords.add(((TextView) flipper.getChildAt(i)).getText().toString());
        }
        out.append("Hot keywords: ").append(String.join(", ", keywords)).append('\n');
        List<String> banners = new ArrayList<>();
        List<?> pages = home.homeAdapter.c;
        // With several banners the first and last pages are copies.
        int skip = pages.size() > 1 ? 1 : 0;
        for (Object page : pages.subList(skip, pages.size() - skip)) {
            banners.add(((BannerFragment) page).app.name);
        }
        out.append("Banners: ").append(String.join(", ", banners)).append('\n');
        collectLists(home.root, out);
        System.out.println(out);
    }

    // Each list follows its title in the home layout; its rows show the app names.
    private static void collectLists(View view, StringBuilder out) {
        // A RecyclerView is never searched inside, so rows are not taken for lists.
        if (!(view instanceof ViewGroup) || view instanceof RecyclerView) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // A RecyclerView counts only when it is not the first child and the child before it is
            // a TextView; any other RecyclerView falls through to the recursion, which returns at
            // once.
            if (child instanceof RecyclerView && i > 0 && group.getChildAt(i - 1) instanceof TextView) {
                RecyclerView list = (RecyclerView) child;
                List<String> names = new ArrayList<>();
                // getChildCount counts the row views the list holds now, not all of its items.
                for (int r = 0; r < list.getChildCount(); r++) {
                    names.add(rowName(list, r));
                }
                out.append(((TextView) group.getChildAt(i - 1)).getText()).append(": ").append(String.join(", ", names)).append('\n');
            } else {
                collectLists(child, out);
            }
        }
    }
}
