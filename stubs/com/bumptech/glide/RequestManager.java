// Stand-in for Glide's RequestManager: only the members this app calls.
package com.bumptech.glide;

import android.graphics.drawable.Drawable;

public final class RequestManager {

    public RequestBuilder load(String url) {
        return new RequestBuilder(url);
    }

    public RequestBuilder load(Drawable drawable) {
        return new RequestBuilder(drawable);
    }
}
