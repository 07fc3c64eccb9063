/*
 * Shows search results in a pull-to-refresh list, with separate content, loading and not-found
 * views. onCreateView inflates them and sets an f_2 as refresh listener and a HeaderScrollListener
 * on content scrolling. It then builds the list's f_2 adapter and starts in the refreshing state.
 * clearResults and setLoading check refreshLayout first, so both do nothing before onCreateView
 * has stored it.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.res.ColorRes;
import app.res.LayoutIds;
import app.res.ViewIds;

import com.google.gson.internal.f_2;

import java.util.ArrayList;
import java.util.List;

public class SearchResultFragment extends Fragment {

    public f_2 appListAdapter = null;
    public SwipeRefreshLayout refreshLayout = null;
    public View contentView = null;
    public View loadingView = null;
    public View notFoundView = null;

    public List results = new ArrayList<>();

    public boolean loading = false;
    public boolean noMoreData = false;

    public final void clearResults() {
        if (this.refreshLayout == null) {
            return;
        }

        // A new list replaces the old one instead of being emptied in place, so any holder of the
        // old list keeps its items.
        this.results = new ArrayList<>();
        this.appListAdapter.c((ArrayList) this.results);

        // Scroll goes back to the top and all three state views are hidden, so none shows until
        // something makes one visible again.
        this.contentView.setScrollY(0);

        this.contentView.setVisibility(View.GONE);
        this.notFoundView.setVisibility(View.GONE);
        this.loadingView.setVisibility(View.GONE);
    }

    public final void setLoading(boolean loading) {
        if (this.refreshLayout == null) {
            return;
        }

        this.refreshLayout.setRefreshing(loading);
        // Only starting a load hides the not-found view; stopping one leaves every view as it is.
        if (loading) {
            this.notFoundView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(LayoutIds.fragment_search_result, container, false);

        SwipeRefreshLayout refreshLayout =
                rootView.findViewById(ViewIds.search_result_refresh);
        refreshLayout.setColorSchemeColors(getResources().getColor(ColorRes.background_primary));

        refreshLayout.setOnRefreshListener(new f_2(this, 14));
        // Stored after its refresh listener is attached; this is the field that clearResults and
        // setLoading test.
        this.refreshLayout = refreshLayout;

        View contentView = rootView.findViewById(ViewIds.search_result_content);
        this.contentView = contentView;
        ViewTreeObserver.OnScrollChangedListener scrollChangeListener = new HeaderScrollListener(this, 2);
        contentView.getViewTreeObserver().addOnScrollChangedListener(scrollChangeListener);

        this.loadingView = rootView.findViewById(ViewIds.search_result_load);
        this.notFoundView = rootView.findViewById(ViewIds.search_result_not_found);

        RecyclerView appList = rootView.findViewById(ViewIds.search_result_app_list);
        this.appListAdapter = new f_2(this.getActivity(), appList, 6);

        // Starts refreshing, which also hides the not-found view.
        setLoading(true);

        return rootView;
    }
}
