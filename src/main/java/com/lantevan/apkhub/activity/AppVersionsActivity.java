/*
 * Lists the versions of ActivityManagement.GLOBAL_appInfo under the app's name, through an
 * ObjectFactory built with the value 14. GLOBAL_appInfo must be set before this screen starts.
 * Back closes the screen and the download button opens the management screen.
 */
package com.lantevan.apkhub.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lantevan.apkhub.bean.AppInfo;
import com.lantevan.apkhub.service.ActivityManagement;

import app.adapter.ObjectFactory;

import app.res.R;

public class AppVersionsActivity extends BaseActivity implements View.OnClickListener {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_versions);

        AppInfo appInfo = ActivityManagement.GLOBAL_appInfo;
        ((TextView) this.findViewById(R.id.app_versions_title)).setText(appInfo.name);

        // The ObjectFactory is not kept; the list is passed once in its constructor.
        new ObjectFactory(this, (RecyclerView) this.findViewById(R.id.app_versions_content), appInfo.versionList, 14);
        this.findViewById(R.id.app_versions_back).setOnClickListener(this);
        this.findViewById(R.id.app_versions_download).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.app_versions_back) {
            this.finish();
        } else if (v.getId() == R.id.app_versions_download) {
            ActivityManagement.openManagementActivity();
        }
    }
}
