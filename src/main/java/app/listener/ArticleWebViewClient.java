/*
 * Hides the ArticleActivity's pendingView once its WebView reports that a page finished loading.
 * The base WebViewClient handling runs first, and setting the view to GONE frees its layout space.
 */
package app.listener;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lantevan.apkhub.activity.ArticleActivity;

public final class ArticleWebViewClient extends WebViewClient {
    
    public final ArticleActivity activity;
    
    public ArticleWebViewClient(ArticleActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.pendingView.setVisibility(View.GONE);
    }
}
