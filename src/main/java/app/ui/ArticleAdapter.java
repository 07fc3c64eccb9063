/*
 * Shows a vertical list of articles with one row layout that holds both a large card and a small
 * card, filling one per position and hiding the other. The first row gets margins on all sides,
 * and a click on any row passes this adapter, the article and the fixed code 7 to
 * ItemClickListener.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.google.gson.internal.f_2;
import com.lantevan.apkhub.bean.Article;
import com.lantevan.apkhub.service.Constants;
import com.lantevan.apkhub.service.Helper;
import com.lantevan.apkhub.service.ImageHelper;

import java.util.ArrayList;

public final class ArticleAdapter extends RecyclerView.Adapter {

    /**
     * The adapter never fills this list itself; callers add articles to it and must send
     * RecyclerView's change notifications.
     */
    public final ArrayList articles;
    /**
     * When true, every row uses the small card.
     */
    public final boolean featured;

    public ArticleAdapter(boolean featuredArg) {
        articles = new ArrayList();
        this.featured = featuredArg;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.fragment_article_list_vertical_item, parent, false);
        ArticleViewHolder viewHolder = new ArticleViewHolder(view);
        viewHolder.smallContainer = view.findViewById(ViewIds.fragment_article_list_vertical_item_small);
        viewHolder.smallPost = view.findViewById(ViewIds.fragment_article_list_vertical_item_small_post);
        viewHolder.smallTitle = view.findViewById(ViewIds.fragment_article_list_vertical_item_small_title);
        viewHolder.smallType = view.findViewById(ViewIds.fragment_article_list_vertical_item_small_type);
        viewHolder.smallCreated = view.findViewById(ViewIds.fragment_article_list_vertical_item_small_created);
        viewHolder.container = view.findViewById(ViewIds.fragment_article_list_vertical_item);
        viewHolder.post = view.findViewById(ViewIds.fragment_article_list_vertical_item_post);
        viewHolder.title = view.findViewById(ViewIds.fragment_article_list_vertical_item_title);
        viewHolder.type = view.findViewById(ViewIds.fragment_article_list_vertical_item_type);
        viewHolder.created = view.findViewById(ViewIds.fragment_article_list_vertical_item_created);
        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ArticleViewHolder holder = (ArticleViewHolder) viewHolder;
        View itemView = holder.itemView;
        // Only the first position gets 12dp margins on all sides; a recycled holder moved
        // elsewhere gets back the layout's top margin of 0.
        if(position == 0) {
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(-1, -2);
            int margin12 = Helper.DPPixels(12);
            params.setMargins(margin12, margin12, margin12, margin12);
            itemView.setLayoutParams(params);
        } else {
            ((ViewGroup.MarginLayoutParams) itemView.getLayoutParams()).topMargin = 0;
        }
        Article article = (Article) articles.get(position);
        // Every fourth article gets the large card unless the flag is set
        if(position % 4 == 0 && ! featured) {
            // With featured false, positions 0, 4, 8 and so on get the large card and the rest get
            // the small one; with featured true every position is small.
            ImageHelper.loadPost(f_2.r, article.post, holder.post);
            holder.title.setText(article.title);
            CharSequence typedText = Constants.ARTICLE_TYPE_MAP.get(article.type);
            holder.type.setText(typedText);
            holder.created.setText(article.created);
            // Both containers are set on each bind because a recycled holder may have shown the
            // other card at its previous position.
            holder.container.setVisibility(View.VISIBLE);
            holder.smallContainer.setVisibility(View.GONE);
        } else {
            // The small card receives the same fields as the large one, only into its own views.
            ImageHelper.loadPost(f_2.r, article.post, holder.smallPost);
            holder.smallTitle.setText(article.title);
            CharSequence typedText = Constants.ARTICLE_TYPE_MAP.get(article.type);
            holder.smallType.setText(typedText);
            holder.smallCreated.setText(article.created);
            holder.container.setVisibility(View.GONE);
            holder.smallContainer.setVisibility(View.VISIBLE);
        }
        // Every row, large or small, reports the same code 7 with its article.
        itemView.setOnClickListener(new ItemClickListener(this, 7, article));
    }

    @Override
    public final int getItemCount() {
        return articles.size();
    }
}
