/*
 * Shows two pages in a tabbed ViewPager, the download list first and the installed list second. It
 * opens the page whose index ActivityManagement.GLOBAL_managementTab holds, takes tab titles from
 * Constants.DOWNLOAD_TAB_TITLE by position, and finishes on the back button.
 */
package com.lantevan.apkhub.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lantevan.apkhub.service.ActivityManagement;
import com.lantevan.apkhub.service.Constants;

import java.util.ArrayList;

import app.res.LayoutIds;
import app.res.ViewIds;

import app.listener.ManagementPagerAdapter;

import app.fragment.DownloadListFragment;
import app.fragment.InstalledListFragment;

public class ManagementActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_management);

        int tab = ActivityManagement.GLOBAL_managementTab;
        ArrayList<Fragment> fragments = new ArrayList<>();

        DownloadListFragment alDownloadListFragment = new DownloadListFragment();
        InstalledListFragment alInstalledListFragment = new InstalledListFragment();

        // List order fixes the page indexes: 0 is downloads and 1 is installed apps, matching the
        // title array and GLOBAL_managementTab.
        fragments.add(alDownloadListFragment);
        fragments.add(alInstalledListFragment);

        ViewPager viewPager =findViewById(ViewIds.management_viewpager);
        TabLayout tabLayout = findViewById(ViewIds.management_tab_layout);
        ManagementPagerAdapter managementPagerAdapter = new ManagementPagerAdapter(getSupportFragmentManager(), fragments, 0);

        viewPager.setAdapter(managementPagerAdapter);

        tabLayout.setupWithViewPager(viewPager);

        // Titles are set after setupWithViewPager, which creates the tabs from the adapter;
        // DOWNLOAD_TAB_TITLE needs an entry for each page.
        for (int i = 0; i < managementPagerAdapter.getCount(); i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            if (tabAt != null)
                tabAt.setText(Constants.DOWNLOAD_TAB_TITLE[i]);
        }

        // ViewPager clamps an out-of-range index to the first or last page.
        viewPager.setCurrentItem(tab);

        findViewById(ViewIds.management_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        if (view.getId() == ViewIds.management_back)
            finish();
    }
}
