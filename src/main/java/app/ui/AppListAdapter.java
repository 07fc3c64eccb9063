/*
 * Drives one RecyclerView list whose row kind is fixed at construction by viewType: values 0
 * through 7 each pick a layout and holder type, and any other value falls back to installed-app
 * rows. onCreateViewHolder inflates the layout and caches its child views in the holder.
 * onBindViewHolder then casts both the holder and the list element to the types that viewType
 * implies and fills them in, attaching click listeners that carry the item and an action or row
 * code. The list is replaced through setItems or extended through appendItems, and both send the
 * matching change notification so RecyclerView rebinds the affected rows.
 */
package app.ui;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ObjectFactory;
import app.res.DrawableRes;
import app.res.LayoutIds;
import app.res.ViewIds;

import com.google.gson.internal.f_2;
import com.lantevan.apkhub.bean.Apk;
import com.lantevan.apkhub.bean.App;
import com.lantevan.apkhub.bean.InstalledApp;
import com.lantevan.apkhub.bean.Review;
import com.lantevan.apkhub.service.DownloadService;
import com.lantevan.apkhub.service.Helper;
import com.lantevan.apkhub.service.ImageHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * There is no per-row type: every row in one instance uses the same layout, because
 * getItemViewType is not overridden and the field viewType decides everything.
 */
public final class AppListAdapter extends RecyclerView.Adapter {

    // Selects which row layout this adapter inflates and how rows are bound.
    public final int viewType;
    /**
     * Element type must match viewType: 0 holds Apk, 1, 2, 3, 6 and 7 hold App, 4 holds
     * CharSequence, 5 holds Review, and any other value holds InstalledApp; a mismatched element
     * fails with ClassCastException when bound.
     */
    public List items;

    /**
     * Starts with an empty ArrayList of its own, which setItems can later clear and refill in
     * place.
     */
    public AppListAdapter(int viewType) {
        this.viewType = viewType;
        items = new ArrayList();
    }

    /**
     * Keeps the caller's list by reference, so later appendItems calls, and setItems calls that
     * clear and refill, write into that same list and the caller sees the changes; the list must
     * support add and clear for those paths.
     */
    public AppListAdapter(int viewType, List items) {
        this.viewType = viewType;
        this.items = items;
    }

    /**
     * Ignores the viewType parameter RecyclerView passes and switches on the field instead, since
     * every row of this adapter shares one layout. Each case inflates without attaching to the
     * parent and looks up the child views once, storing them in the holder so binding does no view
     * searches.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        switch(this.viewType) {
            case 0: {
                View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.fragment_apk_list_item, parent, false);
                ApkViewHolder viewHolder = new ApkViewHolder(view);
                viewHolder.icon = view.findViewById(ViewIds.fragment_apk_list_item_icon);
                viewHolder.name = view.findViewById(ViewIds.fragment_apk_list_item_name);
                viewHolder.size = view.findViewById(ViewIds.fragment_apk_list_item_size);
                viewHolder.version = view.findViewById(ViewIds.fragment_apk_list_item_version);
                viewHolder.deleteButton = view.findViewById(ViewIds.fragment_apk_list_item_delete);
                viewHolder.installButton = view.findViewById(ViewIds.fragment_apk_list_item_install);
                return viewHolder;
            }
            case 1: {
                View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.fragment_app_list_horizontal_item1, parent, false);
                HorizontalAppViewHolder viewHolder = new HorizontalAppViewHolder(view);
                viewHolder.icon = view.findViewById(ViewIds.fragment_app_list_horizontal_item1_icon);
                viewHolder.name = view.findViewById(ViewIds.fragment_app_list_horizontal_item1_name);
                // Kinds 1, 2, 3, 6 and 7 all find their install button under the shared id
                // button_install_track, so each of those layouts must contain a view with that id.
                viewHolder.installButton = view.findViewById(ViewIds.button_install_track);
                return viewHolder;
            }
            case 2: {
                View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.fragment_app_list_horizontal_item2, parent, false);
                HorizontalStarAppViewHolder viewHolder = new HorizontalStarAppViewHolder(view);
                viewHolder.icon = view.findViewById(ViewIds.fragment_app_list_horizontal_item2_icon);
                viewHolder.name = view.findViewById(ViewIds.fragment_app_list_horizontal_item2_name);
                viewHolder.star = view.findViewById(ViewIds.fragment_app_list_horizontal_item2_star);
                viewHolder.starIcon = view.findViewById(ViewIds.fragment_app_list_horizontal_item2_star_icon);
                viewHolder.category = view.findViewById(ViewIds.fragment_app_list_horizontal_item2_category);
                viewHolder.installButton = view.findViewById(ViewIds.button_install_track);
                return viewHolder;
            }
            case 3: {
                View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.fragment_app_list_vertical_item, parent, false);
                VerticalAppViewHolder viewHolder = new VerticalAppViewHolder(view);
                viewHolder.icon = view.findViewById(ViewIds.fragment_app_list_vertical_item_icon);
                viewHolder.name = view.findViewById(ViewIds.fragment_app_list_vertical_item_name);
                viewHolder.star = view.findViewById(ViewIds.fragment_app_list_vertical_item_star);
                viewHolder.starIcon = view.findViewById(ViewIds.fragment_app_list_vertical_item_star_icon);
                viewHolder.download = view.findViewById(ViewIds.fragment_app_list_vertical_item_download);
                viewHolder.downloadIcon = view.findViewById(ViewIds.fragment_app_list_vertical_item_download_icon);
                viewHolder.size = view.findViewById(ViewIds.fragment_app_list_vertical_item_size);
                viewHolder.category = view.findViewById(ViewIds.fragment_app_list_vertical_item_category);
                viewHolder.installButton = view.findViewById(ViewIds.button_install_track);
                return viewHolder;
            }
            case 4: {
                View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.fragment_app_permissions_item, parent, false);
                PermissionViewHolder viewHolder = new PermissionViewHolder(view);
                viewHolder.name = view.findViewById(ViewIds.fragment_app_permissions_item_name);
                return viewHolder;
            }
            case 5: {
                View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.fragment_app_reviews_item, parent, false);
                ReviewViewHolder viewHolder = new ReviewViewHolder(view);
                viewHolder.avatar = view.findViewById(ViewIds.fragment_app_reviews_item_avatar);
                viewHolder.user = view.findViewById(ViewIds.fragment_app_reviews_item_user);
                viewHolder.starContainer = view.findViewById(ViewIds.fragment_app_reviews_item_star);
                viewHolder.time = view.findViewById(ViewIds.fragment_app_reviews_item_time);
                viewHolder.content = view.findViewById(ViewIds.fragment_app_reviews_item_content);
                viewHolder.thumbs = view.findViewById(ViewIds.fragment_app_reviews_item_thumbs);
                viewHolder.replys = view.findViewById(ViewIds.fragment_app_reviews_item_replys);
                return viewHolder;
            }
            case 6: {
                View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.fragment_app_versions_item, parent, false);
                VersionViewHolder viewHolder = new VersionViewHolder(view);
                viewHolder.version = view.findViewById(ViewIds.fragment_app_versions_item_version);
                viewHolder.versionCode = view.findViewById(ViewIds.fragment_app_versions_item_version_code);
                viewHolder.type = view.findViewById(ViewIds.fragment_app_versions_item_type);
                viewHolder.updated = view.findViewById(ViewIds.fragment_app_versions_item_updated);
                viewHolder.installButton = view.findViewById(ViewIds.button_install_track);
                return viewHolder;
            }
            case 7: {
                View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.fragment_app_list_vertical_item2, parent, false);
                VerticalPostViewHolder viewHolder = new VerticalPostViewHolder(view);
                viewHolder.post = view.findViewById(ViewIds.fragment_app_list_vertical_item2_post);
                viewHolder.feature = view.findViewById(ViewIds.fragment_app_list_vertical_item2_feature);
                viewHolder.icon = view.findViewById(ViewIds.fragment_app_list_vertical_item2_icon);
                viewHolder.name = view.findViewById(ViewIds.fragment_app_list_vertical_item2_name);
                viewHolder.installButton = view.findViewById(ViewIds.button_install_track);
                return viewHolder;
            }
            // Any viewType outside 0 to 7, including negative values, lands here and builds the
            // installed-app row.
            default: {
                View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.fragment_installed_app_list_item, parent, false);
                InstalledAppViewHolder viewHolder = new InstalledAppViewHolder(view);
                viewHolder.icon = view.findViewById(ViewIds.fragment_installed_app_list_item_icon);
                viewHolder.name = view.findViewById(ViewIds.fragment_installed_app_list_item_name);
                viewHolder.size = view.findViewById(ViewIds.fragment_installed_app_list_item_size);
                viewHolder.version = view.findViewById(ViewIds.fragment_installed_app_list_item_version);
                viewHolder.uninstallButton = view.findViewById(ViewIds.fragment_installed_app_list_item_uninstall);
                viewHolder.openButton = view.findViewById(ViewIds.fragment_installed_app_list_item_open);
                return viewHolder;
            }
        }
    }

    /**
     * Reads the element at position, casts holder and element to the types viewType implies, and
     * writes every field of the row on each call, because a recycled holder still shows whatever
     * the last item bound to it set.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch(viewType) {
            case 0: {
                ApkViewHolder holder = (ApkViewHolder) viewHolder;
                Apk apk = (Apk) items.get(position);
                ImageHelper.loadDrawable(f_2.n, apk.icon, holder.icon);
                holder.name.setText(apk.name);
                String text = Helper.FormatSize(apk.size);
                holder.size.setText(text);
                // Prefixes the version with V, so a version of 2.1.0 is shown as V2.1.0.
                text = "V" + apk.version;
                holder.version.setText(text);
                // The whole row and the install button both use ApkClickListener with different
                // action codes, while delete goes through ActionClickListener, which also receives
                // this adapter and the holder.
                holder.itemView.setOnClickListener(new ApkClickListener(apk, 0));
                holder.deleteButton.setOnClickListener(new ActionClickListener(this, holder, apk, 0));
                holder.installButton.setOnClickListener(new ApkClickListener(apk, 1));
                return;
            }
            case 1: {
                HorizontalAppViewHolder holder = (HorizontalAppViewHolder) viewHolder;
                App app = (App) items.get(position);
                holder.name.setText(app.name);
                ImageHelper.loadIcon(f_2.p, app.icon, holder.icon);
                // The install button and the app are handed to DownloadService on every bind, so a
                // recycled button is handed over again together with its new app.
                DownloadService.addInstallButton(holder.installButton, app);
                // The row click carries this adapter, the app and the code 4; kinds 2, 3 and 7
                // pass 5, 6 and 8, so each row kind reports its own code.
                holder.itemView.setOnClickListener(new ItemClickListener(this, 4, app));
                return;
            }
            case 2: {
                HorizontalStarAppViewHolder holder = (HorizontalStarAppViewHolder) viewHolder;
                App app = (App) items.get(position);
                ImageHelper.loadIcon(f_2.o, app.icon, holder.icon);
                holder.name.setText(app.name);
                float score = app.score;
                boolean hasScore;
                // A score above zero is shown as text, for example 4.5 becomes "4.5"; a zero or
                // negative score leaves the old text in place but hides it.
                if(score > 0f) {
                    hasScore = true;
                    String text = String.valueOf(score);
                    holder.star.setText(text);
                } else {
                    hasScore = false;
                }
                // 0 and 8 are View.VISIBLE and View.GONE; the score text and its icon always share
                // one visibility, so neither shows without the other.
                int visibility = hasScore ? 0 : 8;
                holder.star.setVisibility(visibility);
                holder.starIcon.setVisibility(visibility);
                holder.category.setText(app.category);
                DownloadService.addInstallButton(holder.installButton, app);
                holder.itemView.setOnClickListener(new ItemClickListener(this, 5, app));
                return;
            }
            case 3: {
                VerticalAppViewHolder holder = (VerticalAppViewHolder) viewHolder;
                App app = (App) items.get(position);
                ImageHelper.loadIcon(f_2.q, app.icon, holder.icon);
                holder.name.setText(app.name);
                float score = app.score;
                // A score wins over the download count; with neither, both are hidden
                if(score > 0f) {
                    // Each branch sets all four views' visibility because a recycled row may still
                    // show the other metric; for example score 0 with download 1500 hides the star
                    // pair and shows the download count from Helper.FormatNumber.
                    holder.star.setText(String.valueOf(score));
                    holder.star.setVisibility(0);
                    holder.starIcon.setVisibility(0);
                    holder.download.setVisibility(8);
                    holder.downloadIcon.setVisibility(8);
                } else if(app.download > 0L) {
                    holder.star.setVisibility(8);
                    holder.starIcon.setVisibility(8);
                    holder.download.setText(Helper.FormatNumber(app.download));
                    holder.download.setVisibility(0);
                    holder.downloadIcon.setVisibility(0);
                } else {
                    holder.star.setVisibility(8);
                    holder.starIcon.setVisibility(8);
                    holder.download.setVisibility(8);
                    holder.downloadIcon.setVisibility(8);
                }
                String text = Helper.FormatSize(app.size);
                holder.size.setText(text);
                holder.category.setText(app.category);
                DownloadService.addInstallButton(holder.installButton, app);
                holder.itemView.setOnClickListener(new ItemClickListener(this, 6, app));
                return;
            }
            // Kind 4 rows are a single text line; the element itself is the CharSequence shown,
            // and no listener is attached.
            case 4:
                ((PermissionViewHolder) viewHolder).name.setText((CharSequence) items.get(position));
                return;
            case 5: {
                ReviewViewHolder holder = (ReviewViewHolder) viewHolder;
                Review review = (Review) items.get(position);
                // The avatar is the first character of the user name, so review.user must be
                // non-empty; an empty name throws StringIndexOutOfBoundsException.
                holder.avatar.setText(review.user.substring(0, 1));
                holder.user.setText(review.user);
                // Drop the stars a recycled row still holds before adding new ones
                holder.starContainer.removeAllViews();
                // Always builds five star images; those whose index is below review.score are
                // orange and the rest gray, so a score of 3 gives three orange then two gray, 0 or
                // less gives five gray, and 5 or more gives five orange.
                for(int index = 0; index < 5; index++) {
                    ImageView starImg = new ImageView(ObjectFactory.appContext);
                    // Every star gets fresh layout params: a square of Helper.DPPixels(14) with a
                    // right margin of Helper.DPPixels(2), so neighbouring stars do not touch.
                    ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(Helper.DPPixels(14), Helper.DPPixels(14));
                    params.rightMargin = Helper.DPPixels(2);
                    starImg.setLayoutParams(params);
                    boolean light = index < review.score;
                    Drawable lightDrawable = ObjectFactory.appContext.getResources().getDrawable(light ? DrawableRes.icon_star_orange : DrawableRes.icon_star_gray);
                    starImg.setImageDrawable(lightDrawable);
                    holder.starContainer.addView(starImg);
                }
                // Shows only the first ten characters of review.time; a shorter string throws
                // StringIndexOutOfBoundsException.
                String text = review.time.substring(0, 10);
                holder.time.setText(text);
                holder.content.setText(review.content);
                // Thumb and reply counts go through String.valueOf, so a count of 0 shows as "0"
                // rather than being hidden.
                String thumbText = String.valueOf(review.thumbs);
                holder.thumbs.setText(thumbText);
                String replyText = String.valueOf(review.replys);
                holder.replys.setText(replyText);
                return;
            }
            case 6: {
                VersionViewHolder holder = (VersionViewHolder) viewHolder;
                App app = (App) items.get(position);
                holder.version.setText(app.version);
                // Wraps the version code in parentheses, so 42 shows as "(42)" beside the version
                // name.
                String text = "(" + app.versionCode + ")";
                holder.versionCode.setText(text);
                holder.type.setText(app.type);
                // Joins the update text and the formatted size with a comma, in the form
                // "<updatedInfo>, <size>".
                text = app.updatedInfo + ", " + Helper.FormatSize(app.size);
                holder.updated.setText(text);
                // Version rows get no row click listener; the install button is their only action.
                DownloadService.addInstallButton(holder.installButton, app);
                return;
            }
            case 7: {
                VerticalPostViewHolder holder = (VerticalPostViewHolder) viewHolder;
                View itemView = holder.itemView;
                // Only the first row gets its layout params replaced, giving 12dp on all sides; a
                // recycled holder moved to a later position gets back the layout's top margin of 0.
                if(position == 0) {
                    ViewGroup.MarginLayoutParams params0 = new ViewGroup.MarginLayoutParams(-1, -2);
                    int margin = Helper.DPPixels(12);
                    params0.setMargins(margin, margin, margin, margin);
                    itemView.setLayoutParams(params0);
                } else {
                    ((ViewGroup.MarginLayoutParams) itemView.getLayoutParams()).topMargin = 0;
                }
                App app = (App) items.get(position);
                ImageHelper.loadPost(f_2.s, app.post, holder.post);
                String text = "";
                // app.feature must not be null, since isEmpty is called on it; an empty feature
                // ends up as empty text.
                if(! app.feature.isEmpty()) {
                    text = app.feature;
                }
                holder.feature.setText(text);
                ImageHelper.loadIcon(f_2.s, app.icon, holder.icon);
                holder.name.setText(app.name);
                DownloadService.addInstallButton(holder.installButton, app);
                itemView.setOnClickListener(new ItemClickListener(this, 8, app));
                return;
            }
            default: {
                InstalledAppViewHolder holder = (InstalledAppViewHolder) viewHolder;
                InstalledApp itemHolder = (InstalledApp) items.get(position);
                ImageHelper.loadDrawable(f_2.t, itemHolder.icon, holder.icon);
                holder.name.setText(itemHolder.name);
                String text = Helper.FormatSize(itemHolder.size);
                holder.size.setText(text);
                // Same V prefix as the APK rows, so version 3.0 shows as V3.0.
                text = "V" + itemHolder.version;
                holder.version.setText(text);
                // The row and the open button use InstalledAppActionListener with codes 0 and 1,
                // while uninstall goes through ActionClickListener with code 2 and also receives
                // this adapter and holder.
                holder.itemView.setOnClickListener(new InstalledAppActionListener(itemHolder, 0));
                holder.uninstallButton.setOnClickListener(new ActionClickListener(this, holder, itemHolder, 2));
                holder.openButton.setOnClickListener(new InstalledAppActionListener(itemHolder, 1));
                return;
            }
        }
    }

    /**
     * The switch has only a default branch, so every view type reports the plain list size.
     */
    @Override
    public final int getItemCount() {
        switch(viewType) {
            default:
                return items.size();
        }
    }

    /**
     * Kinds 1 and 2 try to avoid a full refresh, and every other kind copies the new contents into
     * the existing list. On that default path newItems must not be the adapter's own list, since
     * clear would empty it before addAll reads it.
     */
    public final void setItems(List newItems) {
        switch(viewType) {
            case 1:
                // A length change cannot be matched row by row, so the adapter adopts newItems by
                // reference and rebinds everything.
                if(items.size() != newItems.size()) {
                    items = newItems;
                    notifyDataSetChanged();
                } else {
                    // Same length: only replace rows whose app changed
                    int index = 0;
                    while(index < newItems.size()) {
                        App oldItem = (App) items.get(index);
                        App newItem = (App) newItems.get(index);
                        // Rows are compared by appId only, and a null on either side is skipped.
                        // Example: old [A, B, C] and new [A, D, C] replace index 1 and rebind only
                        // that row, while an app with an unchanged appId keeps the old object even
                        // if its other fields differ.
                        if(oldItem != null && newItem != null) {
                            boolean equal = oldItem.appId.equals(newItem.appId);
                            if(! equal) {
                                // Writes into the current list, which may be a list handed in
                                // earlier by the caller, instead of adopting newItems.
                                items.set(index, newItem);
                                notifyItemChanged(index);
                            }
                        }
                        index++;
                    }
                }
                return;
            case 2:
                // Same logic as kind 1: a different length swaps in newItems and refreshes all
                // rows, and an equal length replaces only rows whose appId differs.
                if(items.size() != newItems.size()) {
                    items = newItems;
                    notifyDataSetChanged();
                } else {
                    int index = 0;
                    while(index < newItems.size()) {
                        App oldItem = (App) items.get(index);
                        App newItem = (App) newItems.get(index);
                        if(oldItem != null && newItem != null) {
                            boolean equal = oldItem.appId.equals(newItem.appId);
                            if(! equal) {
                                items.set(index, newItem);
                                notifyItemChanged(index);
                            }
                        }
                        index++;
                    }
                }
                return;
            default:
                items.clear();
                items.addAll(newItems);
                // Every row is rebound after the copy, even if the contents did not change.
                notifyDataSetChanged();
                return;
        }
    }

    /**
     * The start index is read before addAll, so with 10 rows and 5 new ones the insertion is
     * reported at positions 10 through 14; the list is appended in place, never replaced.
     */
    public final void appendItems(List newItems) {
        int itemCount = items.size();
        items.addAll(newItems);
        notifyItemRangeInserted(itemCount, newItems.size());
    }
}
