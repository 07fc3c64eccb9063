/*
 * Loads remote and local images into ImageViews through Glide, using Helper's URL suffixes to
 * request resized icons and posters from the image host. Each loader swallows any exception, so a
 * request that fails to start leaves the view as it was. GlideBlurTransformation center-crops a
 * bitmap to the target size, shrinks it to 40% and blurs it with a RenderScript intrinsic. Its
 * disk cache key, equals and hashCode all depend on the blur value, so Glide keeps results for
 * different blur levels apart.
 */
package com.lantevan.apkhub.service;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import app.res.DrawableRes;

@SuppressWarnings({"FieldCanBeLocal", "deprecation"})
public class ImageHelper {

    // Blur strength is fixed for each instance and passed unchanged to the RenderScript blur as
    // its radius.
    public static class GlideBlurTransformation extends CenterCrop {

        private final Context context;
        private final Integer blur;

        public GlideBlurTransformation(Context context, Integer blur) {
            this.context = context;
            this.blur = blur;
        }

        /**
         * Scales to the given size first, so the blur runs on fewer pixels. The returned bitmap
         * has that smaller size, not the size of the source.
         */
        public Bitmap blurBitmap(Context context, @NonNull Bitmap sourceBitmap, int width, int height) {
            // The scaledInputBitmap is used in the RenderScript script
            Bitmap scaledInputBitmap = Bitmap.createScaledBitmap(sourceBitmap, width, height, false);

            // The scaledOutputBitmap is used for blur
            Bitmap scaledOutputBitmap = Bitmap.createBitmap(scaledInputBitmap);

            // 1. initialize RenderScript
            RenderScript rs = RenderScript.create(context);
            // Create an Intrinsic Blur Script using the Renderscript
            ScriptIntrinsicBlur scriptIntrinsicBlur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            // 2. Allocate memory for Renderscript to work with
            Allocation allocationInputBitmap = Allocation.createFromBitmap(rs, scaledInputBitmap);
            Allocation allocationOutputBitmap = Allocation.createFromBitmap(rs, scaledOutputBitmap);
            // 3. Set the radius of the blur
            // Radius for the blur, can be adjusted to any value between 0 and 25.
            scriptIntrinsicBlur.setRadius(blur);
            // 4. Perform the Renderscript
            scriptIntrinsicBlur.setInput(allocationInputBitmap);
            // 5. Copy the ouput to the scaledOutputBitmap we have created
            scriptIntrinsicBlur.forEach(allocationOutputBitmap);
            // The result is copied out before the allocations, script and RenderScript context are
            // destroyed, which frees their native memory.
            allocationOutputBitmap.copyTo(scaledOutputBitmap);
            allocationInputBitmap.destroy();
            allocationOutputBitmap.destroy();
            scriptIntrinsicBlur.destroy();
            rs.destroy();
            // Return the blurred, scaled-down bitmap
            return scaledOutputBitmap;
        }

        @Override
        public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            // CenterCrop first fills exactly outWidth by outHeight, so the blur works on the
            // cropped image.
            final Bitmap center = super.transform(pool, toTransform, outWidth, outHeight);
            double blurFactor = 0.4;
            // For a 1000 by 500 target, the blurred bitmap comes out at 400 by 200, smaller than
            // the size Glide asked for.
            return blurBitmap(context, center, (int) (outWidth * blurFactor), (int) (outHeight * blurFactor));
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            // The blur is part of the key, so no other blur level or plain crop shares the cache entry.
            messageDigest.update((GlideBlurTransformation.class.getName() + blur).getBytes(StandardCharsets.UTF_8));
        }

        @Override
        public boolean equals(Object o) {
            // Two instances are equal whenever their blur values are equal, matching the disk
            // cache key; context is not compared.
            return o instanceof GlideBlurTransformation && ((GlideBlurTransformation) o).blur.equals(blur);
        }

        @Override
        public int hashCode() {
            // Built from the same string as the disk cache key, so equal instances share a hash.
            return (GlideBlurTransformation.class.getName() + blur).hashCode();
        }
    }

    public static void loadDrawable(Context context, Drawable drawable, ImageView imageView) {
        try {
            Glide.with(context)
                    .load(drawable)
                    .into(imageView);
        } catch (Exception e) {
        }
    }

    public static void loadIcon(Context context, String url, ImageView imageView) {
        try {
            // Shows the default icon at once, before Glide starts the request.
            imageView.setImageResource(DrawableRes.default_icon);
            // Goes through IconResize, so the host returns a 128-pixel-wide WebP instead of the
            // full image.
            Glide.with(context).load(Helper.IconResize(url))
                    .placeholder(DrawableRes.default_icon)
                    .into(imageView);
        } catch (Exception e) {
        }
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        try {
            // Loads the URL unchanged, with the icon as placeholder.
            Glide.with(context).load(url)
                    .placeholder(DrawableRes.default_icon)
                    .into(imageView);
        } catch (Exception e) {
        }
    }

    public static void loadPost(Context context, String url, ImageView imageView) {
        try {
            // Requests the poster resized to 512 pixels high, with the general image placeholder.
            Glide.with(context).load(Helper.PostResize(url))
                    .placeholder(DrawableRes.default_image)
                    .into(imageView);
        } catch (Exception e) {
        }
    }

    public static void loadPostWithBlur(Context context, String url, ImageView imageView, Integer blur){
        try {
            // bitmapTransform makes the blur transformation the one applied to this request; no
            // placeholder is set here.
            Glide.with(context).load(Helper.PostResize(url))
                    .apply(RequestOptions.bitmapTransform(new GlideBlurTransformation(context, blur)))
                    .into(imageView);

        } catch (Exception e) {
        }
    }

}
