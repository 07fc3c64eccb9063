package com.google.android.gms.internal.measurement;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.DownloadListAdapter;

/**
 * One list of the download tab: l the RecyclerView, m its DownloadListAdapter; o the context the
 * rows load icons and open menus with.
 */
public final class r5 {

    public static Context o;

    public final RecyclerView l;
    public final RecyclerView.Adapter m;

    /**
     * listType 0 lists the downloads in progress, 1 the downloaded ones.
     */
    public r5(Context context, RecyclerView recyclerView, int listType) {
        // o is static and overwritten by every new r5, so the rows of both lists use the context
        // of the last one built.
        o = context;
        l = recyclerView;
        // The adapter gets this while m is still unset; its constructor must not read binding.m.
        m = new DownloadListAdapter(listType, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(1);
        layoutManager.n1(1);
        recyclerView.setAdapter(m);
        recyclerView.setLayoutManager(layoutManager);
    }
}
