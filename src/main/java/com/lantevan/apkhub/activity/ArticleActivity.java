/*
 * Shows one article, ActivityManagement.GLOBAL_article, as a web page. Its title goes into the
 * header, and a WebView with JavaScript on loads a language-coded URL built from the article type
 * and id. An ArticleWebViewClient receives this activity, and the WebView is destroyed with the
 * activity.
 */
package com.lantevan.apkhub.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.lantevan.apkhub.bean.Article;
import com.lantevan.apkhub.service.ActivityManagement;
import com.lantevan.apkhub.service.Constants;
import com.lantevan.apkhub.service.Helper;

import app.res.R;

import app.listener.ArticleWebViewClient;

public class ArticleActivity extends BaseActivity implements View.OnClickListener {
    public View pendingView;
    public WebView webView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article);

        Article article = ActivityManagement.GLOBAL_article;

        ((TextView) this.findViewById(R.id.article_detail_title)).setText(article.title);

        this.pendingView = this.findViewById(R.id.article_detail_pending);
        this.webView = this.findViewById(R.id.article_detail_web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new ArticleWebViewClient(this));
        // The type is mapped to a path segment, so a type mapped to news with id 42 loads
        // article/news/42 through Helper.
        webView.loadUrl(Helper.GetUrlWithLangCode("article/" + Constants.ARTICLE_TYPE_PATH_MAP.get(article.type) + "/" + article.id));

        this.findViewById(R.id.article_detail_back).setOnClickListener(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The WebView is released after the activity is torn down; webView is assigned in
        // onCreate, so it is set here.
        this.webView.destroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.article_detail_back) {
            this.finish();
        }
    }
}
