package app.fragment;

import android.app.Activity;

import com.lantevan.apkhub.service.Http;

import g3.DispatchRunnable;

import java.util.List;

/**
 * Receives one page of articles and hands it to the UI thread; refresh records whether this was
 * page 1 or a further page.
 */
public final class ArticleListHandler extends Http.ArticleListCallback {
    public final ArticleFragment owner;
    public final boolean refresh;

    public ArticleListHandler(ArticleFragment owner, boolean refresh) {
        this.owner = owner;
        this.refresh = refresh;
    }

    @Override
    public void run(List articleList) {
        // Cleared before the UI work runs, so a scroll event can start the next request before
        // this page is shown.
        owner.loading = false;
        // Once the user has left, the fragment is detached and a late result is dropped.
        Activity activity = owner.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new DispatchRunnable(this, 6, articleList));
        }
    }
}
