/*
 * Receives one page of search results for a SearchActivity. It clears that page's pageLoaded flag,
 * then posts the list to the UI thread as kind 5, with index and enabled carried on this callback.
 */
package app.listener;

import com.lantevan.apkhub.activity.SearchActivity;
import com.lantevan.apkhub.service.Http;

import java.util.List;

public final class SearchResultCallback extends Http.SearchCallback {
    
    public final boolean enabled;
    
    public final int index;
    
    public final SearchActivity activity;
    
    public SearchResultCallback(SearchActivity activity, int index, boolean enabled) {
        this.activity = activity;
        this.index = index;
        this.enabled = enabled;
    }
    
    @Override
    public final void run(List searchList) {
        SearchActivity activity = this.activity;
        activity.pageLoaded[index] = false;
        activity.runOnUiThread(new g3.AnswerRunnable(this, 5, searchList));
    }
}
