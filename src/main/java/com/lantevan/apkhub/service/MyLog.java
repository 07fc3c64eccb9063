/*
 * Sends info-level messages to the Android log under one fixed tag.
 */
package com.lantevan.apkhub.service;

import android.util.Log;

public class MyLog {

    public static void i(String m) {
        Log.i("---app market", m);
    }

}
