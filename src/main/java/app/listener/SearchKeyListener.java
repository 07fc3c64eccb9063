package app.listener;

import android.view.KeyEvent;
import android.view.View;

import com.lantevan.apkhub.activity.SearchActivity;

public final class SearchKeyListener implements View.OnKeyListener {
    
    public final SearchActivity activity;
    
    public SearchKeyListener(SearchActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        // Searches once, on key down. Returning false lets the key continue to other handlers.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            activity.search(null, true);
        }
        return false;
    }
}
