/*
 * Lists installed packages from Helper.GetAllInstalledPackages, first three and then all on
 * request, above a recommendation list. It loads on the UI thread in onCreate without asking for
 * any permission. An empty result just leaves the list container hidden.
 */
package com.lantevan.apkhub.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.internal.f_2;
import com.lantevan.apkhub.service.ActivityManagement;
import com.lantevan.apkhub.service.Helper;

import java.util.List;

import app.res.R;

public class InstalledAppListActivity extends BaseActivity implements View.OnClickListener {
    public List installedApps;
    public f_2 adapter;
    public View showMoreView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_installed_app_list);

        // The size is read at once with no null check, so this call must return a list.
        this.installedApps = Helper.GetAllInstalledPackages(this);
        if (this.installedApps.size() > 0) {
            this.findViewById(R.id.installed_app_list_container).setVisibility(View.VISIBLE);

            this.adapter = new f_2(this, (RecyclerView) findViewById(R.id.installed_app_list), 10);
            // At most three are shown first: 10 packages give subList(0, 3), and one package gives
            // subList(0, 1).
            List subList = this.installedApps.subList(0, Math.min(3, this.installedApps.size()));
            this.adapter.c(subList);

            // Show-more appears only when entries are hidden. Its click passes the full list to
            // adapter.c and hides the button.
            if (this.installedApps.size() > 3) {
                this.showMoreView = this.findViewById(R.id.installed_app_list_show_more);
                this.showMoreView.setVisibility(View.VISIBLE);
                this.showMoreView.setOnClickListener(this);
            }
        }

        ActivityManagement.renderRecommendationAppList(this, (RecyclerView) this.findViewById(R.id.installed_app_list_recommendation));

        findViewById(R.id.installed_app_list_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.installed_app_list_back) {
            this.finish();
        } else if (v.getId() == R.id.installed_app_list_show_more) {
            this.adapter.c(this.installedApps);
            this.showMoreView.setVisibility(View.GONE);
        }
    }
}
