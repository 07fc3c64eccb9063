/*
 * Builds a screen of launcher views that open other activities, plus a list of recommendations.
 * onCreateView inflates the layout, registers this fragment as click listener on five views and
 * renders the recommendations. onClick matches the clicked view's id against those five ids and
 * calls the matching ActivityManagement method.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.lantevan.apkhub.service.ActivityManagement;

public class MeFragment extends Fragment implements View.OnClickListener {

    public View rootView = null;

    /**
     * The null check makes calls before onCreateView do nothing; requireContext throws when the
     * fragment has no context.
     */
    public final void renderRecommendations() {
        if (this.rootView == null) {
            return;
        }

        ActivityManagement.renderRecommendationAppList(
                requireContext(),
                (RecyclerView) this.rootView.findViewById(ViewIds.me_app_list_recommendation)
        );
    }

    @Override
    public final void onClick(View v) {
        // Starts at 1 for the updates entry, and only the downloads entry changes it to 0, so
        // openManagementActivity gets 1 or 0. An id that matches none of the five branches does
        // nothing.
        int mgrType = 1;
        if (v.getId() == ViewIds.me_setting) {
            ActivityManagement.openSettingsActivity();
        } else if (v.getId() == ViewIds.me_app_updates) {
            ActivityManagement.openManagementActivity(mgrType);
        } else if (v.getId() == ViewIds.me_app_download) {
            mgrType = 0;
            ActivityManagement.openManagementActivity(mgrType);
        } else if (v.getId() == ViewIds.me_app_installed) {
            ActivityManagement.openInstalledAppListActivity();
        } else if (v.getId() == ViewIds.me_app_apk) {
            ActivityManagement.openApkListActivity();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(LayoutIds.fragment_me, container, false);

        View settingLauncher = rootView.findViewById(ViewIds.me_setting);
        settingLauncher.setOnClickListener(this);
        View appUpdatesLauncher = rootView.findViewById(ViewIds.me_app_updates);
        appUpdatesLauncher.setOnClickListener(this);
        View appDownloadLauncher = rootView.findViewById(ViewIds.me_app_download);
        appDownloadLauncher.setOnClickListener(this);
        View appInstalledLauncher = rootView.findViewById(ViewIds.me_app_installed);
        appInstalledLauncher.setOnClickListener(this);
        View appApkLauncher = rootView.findViewById(ViewIds.me_app_apk);
        appApkLauncher.setOnClickListener(this);

        // Runs after rootView is assigned, so the guard inside passes.
        renderRecommendations();

        return this.rootView;
    }
}
