/*
 * Each kind first stops its fragment's pull-to-refresh spinner, then hands the value over for
 * display. Articles and home data are shown by their fragments and saved as JSON to LocalStorage;
 * a null value is shown but never saved, so the previous cache survives a failed load. Hot apps
 * are laid out here: content or error view, whether more pages may load, and the pending or
 * no-more footer.
 */
package g3;

import android.view.View;

import app.fragment.ArticleFragment;
import app.fragment.ArticleListHandler;
import app.fragment.HomeFragment;
import app.fragment.HotAppsHandler;
import app.fragment.HotFragment;
import app.fragment.MainDataHandler;

import com.google.gson.Gson;
import com.lantevan.apkhub.bean.MainData;
import com.lantevan.apkhub.service.Constants;
import com.lantevan.apkhub.service.LocalStorage;

import java.util.List;

/**
 * Shows a list fragment's loaded data on the UI thread: kind 6 articles, 7 home data, 8 hot apps.
 * Page 1 of the articles and the home data are cached for the next start.
 */
public final class DispatchRunnable implements Runnable {

    public final Object owner;
    public final int kind;
    public final Object value;

    public DispatchRunnable(Object owner, int kind, Object value) {
        this.owner = owner;
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 6: {
                ArticleListHandler handler = (ArticleListHandler) owner;
                handler.owner.refreshLayout.setRefreshing(false);
                handler.owner.showArticles((List) value, handler.refresh);
                // A later article page is not cached, so the cache holds only the newest first
                // page.
                if (handler.refresh && value != null) {
                    LocalStorage.set(Constants.LOCAL_STORAGE_KEY_ARTICLE_DATA, new Gson().toJson(value));
                }
                break;
            }
            case 7: {
                HomeFragment home = ((MainDataHandler) owner).home;
                home.refreshLayout.setRefreshing(false);
                home.showMainData((MainData) value);
                if (value != null) {
                    LocalStorage.set(Constants.LOCAL_STORAGE_KEY_MAIN_DATA, new Gson().toJson(value));
                }
                break;
            }
            default: {
                HotAppsHandler handler = (HotAppsHandler) owner;
                HotFragment hot = handler.fragment;
                List apps = (List) value;
                hot.refreshLayout.setRefreshing(false);
                // As ArticleFragment.showArticles: a first page with nothing shows the error view.
                if (handler.refresh) {
                    // A failed or empty first page returns early, so noMoreData and both footers
                    // keep their earlier state.
                    if (apps == null || apps.size() == 0) {
                        hot.content.setVisibility(View.GONE);
                        hot.error.setVisibility(View.VISIBLE);
                        return;
                    }
                    hot.adapter.c(apps);
                } else if (apps != null) {
                    hot.adapter.a(apps);
                }
                hot.content.setVisibility(View.VISIBLE);
                hot.error.setVisibility(View.GONE);
                // With HOT_PAGE_SIZE n, a full page of n leaves loading on; fewer items, none or
                // null end it and switch the footer to no more.
                hot.noMoreData = apps == null || apps.size() < Constants.HOT_PAGE_SIZE;
                hot.pending.setVisibility(hot.noMoreData ? View.GONE : View.VISIBLE);
                hot.noMore.setVisibility(hot.noMoreData ? View.VISIBLE : View.GONE);
            }
        }
    }
}
