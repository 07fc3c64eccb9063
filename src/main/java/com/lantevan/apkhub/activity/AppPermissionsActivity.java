/*
 * Shows the permissions of ActivityManagement.GLOBAL_appInfo, which must already be set, in a
 * RecyclerView and closes on the back button.
 */
package com.lantevan.apkhub.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.internal.f_2;
import com.lantevan.apkhub.service.ActivityManagement;

import app.res.R;

public class AppPermissionsActivity extends BaseActivity implements View.OnClickListener {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_permissions);

        // The f_2 instance is not kept. It gets the list in its constructor, with the value 7,
        // instead of through c.
        new f_2(this, (RecyclerView) this.findViewById(R.id.app_permissions_recycle_view), ActivityManagement.GLOBAL_appInfo.permissions, 7);
        this.findViewById(R.id.app_permissions_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.app_permissions_back) {
            this.finish();
        }
    }
}
