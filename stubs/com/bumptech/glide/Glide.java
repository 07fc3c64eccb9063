// Stand-in for Glide: only the members this app calls (see RequestBuilder for the loading).
package com.bumptech.glide;

import android.content.Context;

public final class Glide {
    private Glide() {
    }

    public static RequestManager with(Context context) {
        // Context ignored; Glide binds requests to its lifecycle.
        return new RequestManager();
    }
}
