/*
 * Sends a tap to a search, an article page or an app page by kind. item is cast to what that kind
 * needs: a keyword String, an Article, or an App whose appId is opened.
 */
package app.ui;

import android.view.View;

import com.lantevan.apkhub.activity.SearchActivity;
import com.lantevan.apkhub.bean.App;
import com.lantevan.apkhub.bean.Article;
import com.lantevan.apkhub.service.ActivityManagement;

/**
 * Tap on a list item: kind 2 searches the keyword, 7 opens the article, the app kinds (3, 4, 5,
 * 6, 8) open the app page.
 */
public final class ItemClickListener implements View.OnClickListener {

    public final Object owner;
    public final int kind;
    public final Object item;

    public ItemClickListener(Object owner, int kind, Object item) {
        this.owner = owner;
        this.kind = kind;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 2:
                ((SearchActivity) owner).search((String) item, true);
                break;
            case 7:
                ActivityManagement.openArticleActivity((Article) item);
                break;
            // Every kind other than 2 and 7 lands here, so item must be an App for those kinds.
            default:
                ActivityManagement.openAppActivity(((App) item).appId);
        }
    }
}
