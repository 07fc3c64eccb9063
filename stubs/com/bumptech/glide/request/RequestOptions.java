// Stand-in for Glide's RequestOptions: only the member this app calls.
package com.bumptech.glide.request;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

public final class RequestOptions {
    public final CenterCrop transformation;

    private RequestOptions(CenterCrop transformation) {
        this.transformation = transformation;
    }

    public static RequestOptions bitmapTransform(CenterCrop transformation) {
        return new RequestOptions(transformation);
    }
}
