package com.google.android.material.internal;

import android.content.Context;
import android.util.TypedValue;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lantevan.apkhub.service.LocalStorage;

import java.util.ArrayList;
import java.util.List;

public final class i0_2 {

    // The search history, most recent first; an empty stored string is an empty history.
    public static List<String> p() {
        String json = LocalStorage.get("LOCAL_STORAGE_KEY_SEARCH_HISTORY");
        if (json.isEmpty()) {
            return new ArrayList<>();
        }
        // A stored "null" yields null here, and malformed JSON makes Gson throw.
        return new Gson().fromJson(json, new TypeToken<List<String>>() {}.getType());
    }

    // A boolean attribute of the context's theme, or defaultValue when the theme has none.
    public static boolean M(Context context, int attr, boolean defaultValue) {
        TypedValue value = new TypedValue();
        // Only a boolean value counts; an int or any other type falls back to defaultValue. true
        // resolves references to their final value.
        if (context.getTheme().resolveAttribute(attr, value, true) && value.type == TypedValue.TYPE_INT_BOOLEAN) {
            // Any nonzero data is true.
            return value.data != 0;
        }
        return defaultValue;
    }
}
