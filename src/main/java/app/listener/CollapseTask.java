/*
 * Hands a timed step for an AppActivity to its UI thread: kind 0 posts a TimerUiTask tagged 20,
 * and any other kind posts one tagged 21.
 */
package app.listener;

import android.app.Activity;

import com.lantevan.apkhub.activity.AppActivity;

import java.util.TimerTask;

public final class CollapseTask extends TimerTask {
    
    public final int kind;
    
    public final AppActivity activity;
    
    public CollapseTask(AppActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
    
    @Override
    public final void run() {
        int kind = this.kind;
        Activity activity = this.activity;
        // run executes on the Timer's own thread, so view work is posted rather than done here.
        switch (kind) {
            case 0: {
                activity.runOnUiThread(new TimerUiTask(this, 20));
                break;
            }
            default: {
                activity.runOnUiThread(new TimerUiTask(this, 21));
            }
        }
    }
}
