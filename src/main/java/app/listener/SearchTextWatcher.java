/*
 * Shows or hides the search box's clear button from the box's text after each edit. The other two
 * callbacks are empty, so only the final text counts, not the range that changed.
 */
package app.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.res.ViewIds;

import com.lantevan.apkhub.activity.SearchActivity;

/**
 * Watches the search box: the clear button shows while the box has text.
 */
public final class SearchTextWatcher implements TextWatcher {

    public final SearchActivity activity;
    public final int kind;

    public SearchTextWatcher(SearchActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) { }

    @Override
    public final void afterTextChanged(Editable s) {
        // Length zero, as after clearing the box, gives GONE, so the button also takes no layout
        // space.
        activity.findViewById(ViewIds.search_close).setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
