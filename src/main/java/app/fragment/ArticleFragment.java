/*
 * Shows a paged, pull-to-refresh list of articles. onCreateView wires the views, first shows any
 * list cached in LocalStorage, then calls loadArticles(true). loadArticles asks Http for a page
 * and hands the answer to an ArticleListHandler, which clears loading and posts the result back on
 * the UI thread. HeaderScrollListener calls loadArticles(false) when the list reaches its bottom.
 * showArticles decides which of the content, error, pending and no-more views are visible.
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

import app.listener.JsonTypeToken;

import com.google.gson.Gson;
import com.google.gson.internal.f_2;
import com.lantevan.apkhub.service.Http;
import com.lantevan.apkhub.service.LocalStorage;

import java.lang.reflect.Type;
import java.util.List;

public class ArticleFragment extends Fragment {
    /**
     * Passed to HeaderScrollListener, where 0 selects the article branch.
     */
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
    /**
     * Set by loadArticles and cleared by ArticleListHandler when a page arrives; while it is true,
     * further load requests are ignored, so repeated scroll events at the bottom send only one
     * request.
     */
    public boolean loading = false;
    public int page = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(LayoutIds.fragment_articel, container, false);
        // Refresh
        refreshLayout = root.findViewById(ViewIds.article_refresh);
        // Moves the refresh spinner's start and end positions 40 px lower than their defaults.
        refreshLayout.setProgressViewOffset(false, refreshLayout.getProgressViewStartOffset() + 40, refreshLayout.getProgressViewEndOffset() + 40);
        refreshLayout.setColorSchemeColors(getResources().getColor(ColorRes.background_primary));
        refreshLayout.setOnRefreshListener(new f_2(this, 11));
        // Header
        header = root.findViewById(ViewIds.article_header);
        // Content
        content = root.findViewById(ViewIds.article_content);
        content.getViewTreeObserver().addOnScrollChangedListener(new HeaderScrollListener(this, kind));
        // Pending
        pending = root.findViewById(ViewIds.article_pending);
        noMore = root.findViewById(ViewIds.article_no_more);
        error = root.findViewById(ViewIds.article_error);
        // List
        RecyclerView articleRecyclerView = root.findViewById(ViewIds.article_app_list);
        adapter = new f_2(getActivity(), articleRecyclerView, false);
        // Load From Local
        String json = LocalStorage.get("LOCAL_STORAGE_KEY_ARTICLE_DATA");
        // A cached list that fails to parse is ignored, and the screen waits for the network
        // result.
        if (!json.isEmpty()) {
            try {
                Type type = new JsonTypeToken().getType();
                List articleList = new Gson().fromJson(json, type);
                // Shown as a refresh, so an empty cached list shows the error view just like an
                // empty first page.
                showArticles(articleList, true);
            } catch (Exception ignored) {
            }
        }
        // Load Article
        loadArticles(true);
        return root;
    }

    public final void loadArticles(boolean refresh) {
        if (loading) return;
        loading = true;

        // Example: after pages 1 to 3 have loaded, a scroll to the bottom requests page 4, while a
        // pull-to-refresh goes back to page 1.
        if (refresh) {
            page = 1;
            refreshLayout.setRefreshing(true);
            error.setVisibility(View.GONE);
        } else {
            page++;
        }

        Http.articleList(page, new ArticleListHandler(this, refresh));
    }

    public final void showArticles(List dataList, boolean refresh) {
        if (refresh) {
            // An empty first page hides the content, shows the error view and returns before
            // noMoreData is touched. On an appended page a null list adds nothing but still ends
            // paging below.
            if (dataList == null || dataList.size() == 0) {
                content.setVisibility(View.GONE);
                error.setVisibility(View.VISIBLE);
                return;
            }
            adapter.c(dataList);
        } else {
            if (dataList != null) {
                adapter.a(dataList);
            }
        }

        content.setVisibility(View.VISIBLE);
        error.setVisibility(View.GONE);
        // Fewer than 10 items marks the last page. A page of 10 leaves paging on; a page of 7 sets
        // noMoreData, hides the pending view and shows the no-more view, and HeaderScrollListener
        // stops asking for more.
        noMoreData = dataList == null || dataList.size() < 10;
        pending.setVisibility(noMoreData ? View.GONE : View.VISIBLE);
        noMore.setVisibility(!noMoreData ? View.GONE : View.VISIBLE);
    }
}
