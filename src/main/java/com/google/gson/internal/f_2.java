package com.google.gson.internal;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.fragment.ArticleFragment;
import app.fragment.HomeFragment;
import app.fragment.HotFragment;
import app.fragment.MainDataHandler;
import app.ui.AppListAdapter;
import app.ui.ArticleAdapter;

import com.lantevan.apkhub.activity.SearchActivity;
import com.lantevan.apkhub.activity.SettingsActivity;
import com.lantevan.apkhub.service.Constants;
import com.lantevan.apkhub.service.Http;
import com.lantevan.apkhub.service.LocalStorage;

import java.util.ArrayList;
import java.util.List;

/**
 * The screens' list holder: binds an AppListAdapter (row kind from the mode) or an ArticleAdapter
 * to a RecyclerView. Built from a fragment and a kind it is that fragment's pull-to-refresh
 * listener; built from the settings screen it refreshes the installation option text.
 */
public final class f_2 implements SwipeRefreshLayout.OnRefreshListener {

    // The contexts the rows load their images with: n apk files, o horizontal with star,
    // p horizontal, q vertical, r articles, s hot posters, t installed apps.
    public static Context n, o, p, q, r, s, t;

    public RecyclerView.Adapter adapter;
    public Object owner;
    public int kind;

    public f_2(Context context, RecyclerView recyclerView, int mode) {
        this(context, recyclerView, new ArrayList(), mode);
    }

    public f_2(Context context, RecyclerView recyclerView, List items, int mode) {
        // Mode 7 and other modes store no context; the article context r is set only by the
        // boolean constructor.
        switch (mode) {
            case 3: n = context; break;
            case 4: p = context; break;
            case 5: o = context; break;
            case 6: q = context; break;
            case 9: s = context; break;
            case 10: t = context; break;
            default: break;
        }
        // Modes 3 to 7 are row kinds 0 to 4; 9 hot posters is 7 and 10 installed apps is 8.
        adapter = new AppListAdapter(mode == 9 ? 7 : mode == 10 ? 8 : mode - 3, items);
        // Modes 4 and 5, the horizontal rows, pass 0; every other mode passes 1.
        attach(recyclerView, mode == 4 || mode == 5 ? 0 : 1);
    }

    public f_2(Context context, RecyclerView recyclerView, boolean featured) {
        r = context;
        adapter = new ArticleAdapter(featured);
        attach(recyclerView, 1);
    }

    /**
     * These owner-only holders have no adapter, so c and a may only be called on the list holders.
     */
    public f_2(androidx.fragment.app.Fragment fragment, int kind) {
        this.owner = fragment;
        this.kind = kind;
    }

    public f_2(SettingsActivity settings) {
        this.owner = settings;
    }

    private void attach(RecyclerView recyclerView, int orientation) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(1);
        layoutManager.n1(orientation);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
    }

    // Replaces the rows.
    public final void c(List items) {
        if (adapter instanceof ArticleAdapter) {
            ArticleAdapter articleAdapter = (ArticleAdapter) adapter;
            articleAdapter.articles.clear();
            articleAdapter.articles.addAll(items);
            articleAdapter.notifyDataSetChanged();
        } else {
            ((AppListAdapter) adapter).setItems(items);
        }
    }

    // Adds rows at the end.
    public final void a(List items) {
        if (adapter instanceof ArticleAdapter) {
            ArticleAdapter articleAdapter = (ArticleAdapter) adapter;
            // Taken before addAll, so the range is the new rows: 20 articles plus 10 marks 20 to
            // 29 inserted.
            int start = articleAdapter.articles.size();
            articleAdapter.articles.addAll(items);
            articleAdapter.notifyItemRangeInserted(start, items.size());
        } else {
            ((AppListAdapter) adapter).appendItems(items);
        }
    }

    @Override
    public final void onRefresh() {
        // Any kind other than 11 to 13, including 0 from the settings constructor, refreshes the
        // search screen through SearchActivity.instance.
        switch (kind) {
            case 11:
                ((ArticleFragment) owner).loadArticles(true);
                break;
            case 12: {
                HomeFragment home = (HomeFragment) owner;
                // The error view is hidden before the reload, so a new failure shows it again.
                home.error.setVisibility(View.GONE);
                Http.getMainData(new MainDataHandler(home));
                break;
            }
            case 13:
                ((HotFragment) owner).loadHotApps(true);
                break;
            default:
                SearchActivity.instance.search(null, true);
        }
    }

    // Called off the UI thread once an installation option is picked: shows the stored option.
    public final void tick() {
        SettingsActivity settings = (SettingsActivity) owner;
        // tick runs on a timer thread, so the view is set on the UI thread. With nothing stored
        // the text is that of the always option.
        settings.runOnUiThread(() -> settings.installationOptionTextView.setText(Constants.INSTALLATION_OPTIONS_MAP.get(
                LocalStorage.get("LOCAL_STORAGE_KEY_SETTINGS_INSTALLATION_OPTION", Constants.INSTALLATION_OPTION_ALWAYS))));
    }
}
