/*
 * Shows a paged, pull-to-refresh list of hot apps, with the same view and paging fields as
 * ArticleFragment but no local cache. onCreateView wires the views and calls loadHotApps(true).
 * HeaderScrollListener, registered with kind 1, calls loadHotApps(false) at the bottom of the
 * list. HotAppsHandler clears loading when Http answers and posts the result to the UI thread.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.res.ColorRes;
import app.res.LayoutIds;
import app.res.ViewIds;

import com.google.gson.internal.f_2;
import com.lantevan.apkhub.service.Http;

public class HotFragment extends Fragment {
    public static final int kind = 0;
    public SwipeRefreshLayout refreshLayout;
    public View header;
    public View content;
    public View pending;
    public View noMore;
    public View error;

    public f_2 adapter;
    public boolean headerVisible = true;
    public boolean noMoreData = false;
    public boolean loading = false;
    public int page = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(LayoutIds.fragment_hot, container, false);
        // Refresh
        refreshLayout = root.findViewById(ViewIds.hot_refresh);
        // Lowers the refresh spinner's start and end positions by 40 px.
        refreshLayout.setProgressViewOffset(false, refreshLayout.getProgressViewStartOffset() + 40, refreshLayout.getProgressViewEndOffset() + 40);
        refreshLayout.setColorSchemeColors(getResources().getColor(ColorRes.background_primary));
        refreshLayout.setOnRefreshListener(new f_2(this, 13));
        // Header
        header = root.findViewById(ViewIds.hot_header);
        // Content
        content = root.findViewById(ViewIds.hot_content);
        content.getViewTreeObserver().addOnScrollChangedListener(new HeaderScrollListener(this, 1));
        // Pending
        pending = root.findViewById(ViewIds.hot_pending);
        noMore = root.findViewById(ViewIds.hot_no_more);
        error = root.findViewById(ViewIds.hot_error);
        // List
        RecyclerView hotRecyclerView = root.findViewById(ViewIds.hot_app_list);
        adapter = new f_2(getActivity(), hotRecyclerView, 9);
        // Load App
        loadHotApps(true);
        return root;
    }

    public final void loadHotApps(boolean refresh) {
        // While a request is out, calls are dropped, so scroll events repeating at the bottom of
        // the list send only one request; HotAppsHandler resets the flag.
        if (loading) return;
        loading = true;

        if (refresh) {
            page = 1;
            refreshLayout.setRefreshing(true);
            error.setVisibility(View.GONE);
        } else {
            // Example: with page 2 loaded, reaching the bottom requests page 3, while a refresh
            // restarts at page 1 and hides the error view.
            page++;
        }

        Http.TMP_hotApps(page, new HotAppsHandler(this, refresh));
    }
}
