/*
 * Keeps string and boolean settings behind static methods, in one private SharedPreferences file
 * named LocalStorage. init must run before any other call, since every method uses the static
 * preferences field that init sets.
 */
package com.lantevan.apkhub.service;

import android.content.Context;
import android.content.SharedPreferences;

public final class LocalStorage {

    private static SharedPreferences sharedPreferences;

    public static String get(String key) {
        // A missing key reads as an empty string.
        return sharedPreferences.getString(key, "");
    }

    public static String get(String key, String defaultValue) {
        return sharedPreferences.getString(key, defaultValue);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    public static void init(Context context) {
        // initialization method must be called on startup
        sharedPreferences = context.getSharedPreferences("LocalStorage", Context.MODE_PRIVATE);
    }

    public static void set(String key, String value) {
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        // apply updates the in-memory values at once and writes them to disk in the background.
        editor.apply();
    }

    public static void setBoolean(String key, boolean value) {
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

}
