// Stand-in for Glide's RequestBuilder: only the members this app calls. into() shows the
// placeholder, fetches the URL on a background thread, decodes and transforms the bitmap there
// and sets it on the ImageView on the main thread, unless a later load has taken that view.
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

import java.io.IOException;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class RequestBuilder {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final ExecutorService LOADER = Executors.newFixedThreadPool(4, r -> {
        Thread thread = new Thread(r, "glide-loader");
        thread.setDaemon(true);
        return thread;
    });
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final BitmapPool POOL = Bitmap::createBitmap;
    // The latest request of each view; only touched on the main thread.
    private static final Map<ImageView, RequestBuilder> TARGETS = new WeakHashMap<>();

    private final Object model;
    private int placeholder;
    private CenterCrop transformation;

    RequestBuilder(Object model) {
        this.model = model;
    }

    public RequestBuilder placeholder(int resourceId) {
        placeholder = resourceId;
        return this;
    }

    public RequestBuilder apply(RequestOptions options) {
        transformation = options.transformation;
        return this;
    }

    /**
     * No main-thread check, unlike Glide, which throws when into runs off the main thread.
     */
    public void into(ImageView view) {
        TARGETS.put(view, this);
        if (model instanceof Drawable) {
            view.setImageDrawable((Drawable) model);
            return;
        }
        if (placeholder != 0) {
            view.setImageResource(placeholder);
        }
        if (model == null) {
            return;
        }
        // Uses the view's current size, so before layout both are 0 and the bitmap keeps its own
        // size; Glide instead waits until the view has been measured.
        int width = view.getWidth();
        int height = view.getHeight();
        LOADER.execute(() -> {
            Bitmap bitmap = null;
            try {
                bitmap = fetch((String) model, width, height);
            } catch (IOException | RuntimeException e) {
                Log.w("Glide", "Load failed for " + model, e);
            }
            Bitmap result = bitmap;
            MAIN.post(() -> {
                if (TARGETS.get(view) == this) {
                    TARGETS.remove(view);
                    if (result != null) {
                        view.setImageBitmap(result);
                    }
                }
            });
        });
    }

    private Bitmap fetch(String url, int width, int height) throws IOException {
        byte[] bytes;
        // Fetches anew on every load; Glide would serve repeats from its memory and disk caches.
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            bytes = response.body().bytes();
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (bitmap == null) {
            throw new IOException("Undecodable image");
        }
        if (transformation != null) {
            bitmap = transformation.transform(POOL, bitmap, width > 0 ? width : bitmap.getWidth(), height > 0 ? height : bitmap.getHeight());
        }
        return bitmap;
    }
}
