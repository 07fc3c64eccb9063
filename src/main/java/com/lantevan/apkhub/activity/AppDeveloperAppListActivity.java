/*
 * Lists the other apps of the developer of ActivityManagement.GLOBAL_appInfo, under the
 * developer's name as title. GLOBAL_appInfo must be set before this screen starts. The list goes
 * to an f_2 built with the value 6 through its c method. Back closes the screen.
 */
package com.lantevan.apkhub.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.internal.f_2;
import com.lantevan.apkhub.bean.AppInfo;
import com.lantevan.apkhub.service.ActivityManagement;

import app.res.R;

public class AppDeveloperAppListActivity extends BaseActivity implements View.OnClickListener {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_developer_app_list);

        AppInfo appInfo = ActivityManagement.GLOBAL_appInfo;
        ((TextView) this.findViewById(R.id.app_developer_app_list_title)).setText(appInfo.developer);
        f_2 adapter = new f_2(this, (RecyclerView) this.findViewById(R.id.app_developer_app_list_content), 6);
        adapter.c(appInfo.developerAppList);

        this.findViewById(R.id.app_developer_app_list_back).setOnClickListener(this);
        // The download button leads to the management screen; nothing is downloaded from here.
        this.findViewById(R.id.app_developer_app_list_download).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.app_developer_app_list_back) {
            this.finish();
        } else if (v.getId() == R.id.app_developer_app_list_download) {
            ActivityManagement.openManagementActivity();
        }
    }
}
