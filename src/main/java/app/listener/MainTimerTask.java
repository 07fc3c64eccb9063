/*
 * Timer task shared by several screens, where kind decides what target is. Kinds 0, 1 and 3 post
 * TimerUiTasks tagged 23, 24 and 25 to the UI thread of a MainActivity, of the HomeFragment in an
 * x_2's field a, or of a DownloadListFragment. Any kind without its own case posts tag 26 for an
 * InstalledListFragment. Kind 2 ticks an installation listener's ticker directly on the timer
 * thread.
 */
package app.listener;

import androidx.appcompat.widget.x_2;

import com.lantevan.apkhub.activity.MainActivity;

import java.util.TimerTask;

import app.fragment.DownloadListFragment;
import app.fragment.HomeFragment;
import app.fragment.InstalledListFragment;
import app.install.InstallationOptionClickListener;

public final class MainTimerTask extends TimerTask {
    
    public final int kind;
    
    public final Object target;
    
    public MainTimerTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
    
    @Override
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                ((MainActivity) target).runOnUiThread(new TimerUiTask(this, 23));
                break;
            }
            case 1: {
                // requireActivity throws once the fragment is detached. The exception is dropped,
                // so this tick is skipped rather than ending the Timer's thread.
                try {
                    ((HomeFragment) ((x_2) target).a).requireActivity().runOnUiThread(new TimerUiTask(this, 24));
                } catch (Exception ignored) { }
                break;
            }
            case 2: {
                ((InstallationOptionClickListener) target).ticker.tick();
                break;
            }
            case 3: {
                ((DownloadListFragment) target).requireActivity().runOnUiThread(new TimerUiTask(this, 25));
                break;
            }
            default: {
                ((InstalledListFragment) target).requireActivity().runOnUiThread(new TimerUiTask(this, 26));
            }
        }
    }
}
