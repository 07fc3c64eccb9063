/*
 * Timer task that posts a delayed step to its activity's UI thread. Kind 0 treats the activity as
 * an AppActivity and posts TimerUiTask 19; any other kind treats it as a MainActivity and posts
 * 22. extra travels with the task.
 */
package app.listener;

import com.lantevan.apkhub.activity.AppActivity;
import com.lantevan.apkhub.activity.BaseActivity;
import com.lantevan.apkhub.activity.MainActivity;

import java.util.TimerTask;

public final class ToastHideTask extends TimerTask {
    
    public final int kind;
    
    public final BaseActivity activity;
    
    public final Object extra;
    
    public ToastHideTask(BaseActivity activity, Object extra, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.extra = extra;
    }
    
    @Override
    public final void run() {
        int kind = this.kind;
        BaseActivity activity = this.activity;
        switch (kind) {
            // The cast throws ClassCastException if kind does not match the activity's real type.
            case 0: {
                ((AppActivity) activity).runOnUiThread(new TimerUiTask(this, 19));
                break;
            }
            default: {
                ((MainActivity) activity).runOnUiThread(new TimerUiTask(this, 22));
            }
        }
    }
}
