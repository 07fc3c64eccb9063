/*
 * Counts, across every subclass, the activities currently between onResume and onPause. Each
 * screen in this package extends it, so they all share the one static count.
 */
package com.lantevan.apkhub.activity;

import android.annotation.SuppressLint;

import androidx.appcompat.app.AppCompatActivity;

@SuppressLint("StaticFieldLeak")
public class BaseActivity extends AppCompatActivity {
    public static int resumedCount;

    @Override
    public void onResume() {
        super.onResume();
        BaseActivity.resumedCount++;
    }

    @Override
    public void onPause() {
        super.onPause();
        BaseActivity.resumedCount--;
    }
}
