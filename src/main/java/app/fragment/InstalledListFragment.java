/*
 * Shows an update list and an ignored list, each held by a ListHolder whose adapter is an
 * UpdateListAdapter. It toggles containers, a divider, an empty placeholder and a show-more button
 * for each list from the adapters' counts. onCreateView publishes the instance through the static
 * field, inflates the layout and schedules a MainTimerTask; the holders are assigned outside this
 * class. A click on a show-more button expands that list. onDetach clears the attached flag, which
 * UpdateCheckCallback reads before it touches the activity.
 */
package app.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.res.LayoutIds;
import app.res.ViewIds;
import app.listener.MainTimerTask;
import app.ui.UpdateListAdapter;

import c2.ListHolder;

import com.lantevan.apkhub.service.Constants;
import com.lantevan.apkhub.service.DownloadService;

import java.util.Timer;

@SuppressLint("StaticFieldLeak")
public class InstalledListFragment extends Fragment implements View.OnClickListener {

    /**
     * Each created view replaces this reference, so it follows the latest instance to reach
     * onCreateView.
     */
    public static InstalledListFragment instance = null;

    public View rootView = null;
    public ListHolder updateHolder = null;
    public ListHolder ignoredHolder = null;
    public View showMoreUpdate = null;
    public View showMoreIgnored = null;
    private Timer renderTimer;

    /**
     * Starts true and turns false only in onDetach, which lets update-check results that arrive
     * late be dropped.
     */
    public boolean attached = true;

    public final void updateVisibility() {
        // Both holders must be assigned before their adapters are read; until then this returns
        // without touching any view.
        if (updateHolder == null || ignoredHolder == null) {
            return;
        }

        View updateContainer = rootView.findViewById(ViewIds.fragment_management_update_list_container);
        int updateCount = ((UpdateListAdapter) updateHolder.adapter).items.size();
        updateContainer.setVisibility(updateCount > 0 ? View.VISIBLE : View.GONE);
        View ignoredContainer = rootView.findViewById(ViewIds.fragment_management_ignored_list_container);
        int ignoredCount = ((UpdateListAdapter) ignoredHolder.adapter).items.size();
        ignoredContainer.setVisibility(ignoredCount > 0 ? View.VISIBLE : View.GONE);

        View updateDivider = rootView.findViewById(ViewIds.fragment_management_update_list_divider);
        View updateEmpty = rootView.findViewById(ViewIds.fragment_management_update_empty);
        updateDivider.setVisibility(updateCount > 0 && ignoredCount > 0 ? View.VISIBLE : View.GONE);
        // Counts of 0 and 4 show only the ignored container. The divider needs both counts above
        // zero, and the placeholder needs both at zero.
        updateEmpty.setVisibility(updateCount <= 0 && ignoredCount <= 0 ? View.VISIBLE : View.GONE);

        // Offer "show more" only when the list holds more than three entries and is still collapsed
        if (((UpdateListAdapter) updateHolder.adapter).totalCount > 3 && ((UpdateListAdapter) updateHolder.adapter).showAll == false) {
            // A totalCount of 5 with showAll false reaches this branch, while a totalCount of 3
            // does not. The button field is assigned only in this branch, and only this branch
            // registers the click listener, so onClick never runs while the field is still null.
            this.showMoreUpdate = rootView.findViewById(ViewIds.fragment_management_update_list_show_more);
            this.showMoreUpdate.setVisibility(View.VISIBLE);
            this.showMoreUpdate.setOnClickListener(this);
        }
        if (((UpdateListAdapter) ignoredHolder.adapter).totalCount > 3 && ((UpdateListAdapter) ignoredHolder.adapter).showAll == false) {
            this.showMoreIgnored = rootView.findViewById(ViewIds.fragment_management_ignored_list_show_more);
            this.showMoreIgnored.setVisibility(View.VISIBLE);
            this.showMoreIgnored.setOnClickListener(this);
        }
    }

    @Override
    public final void onClick(View v) {
        // showAll is set before refresh(false) so that the refresh uses it. Once it is true,
        // updateVisibility no longer shows this button.
        if (v.getId() == ViewIds.fragment_management_update_list_show_more) {
            ((UpdateListAdapter) updateHolder.adapter).showAll = true;
            ((UpdateListAdapter) updateHolder.adapter).refresh(false);
            this.showMoreUpdate.setVisibility(View.GONE);
        } else if (v.getId() == ViewIds.fragment_management_ignored_list_show_more) {
            ((UpdateListAdapter) ignoredHolder.adapter).showAll = true;
            ((UpdateListAdapter) ignoredHolder.adapter).refresh(false);
            this.showMoreIgnored.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.instance = this;
        this.rootView = inflater.inflate(LayoutIds.fragment_management_update, container, false);

        // onDestroy ends the render timer's thread.
        renderTimer = new Timer();
        renderTimer.schedule(new MainTimerTask(this, 4), Constants.RENDER_DELAY_TIME);
        return this.rootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // List.set needs slots 0 and 1 of the service's list to exist already.
        DownloadService.GLOBAL_updateListAdapters.set(0, null);
        DownloadService.GLOBAL_updateListAdapters.set(1, null);
        if (renderTimer != null) {
            renderTimer.cancel();
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        this.attached = false;
    }
}
