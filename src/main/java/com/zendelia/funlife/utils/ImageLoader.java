/*
 * Static helpers that each start one Glide request from the caller's RequestManager into an
 * ImageView, returning at once when the view is null. The two animated loaders attach a
 * RequestListener that sets the loop count on the decoded GifDrawable as it arrives. They then
 * return false, so Glide still puts the drawable in the view.
 */
package com.zendelia.funlife.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Glide loads into image views; a null view is skipped.
 */
public class ImageLoader {

    /**
     * model is a url, a file or a resource id.
     */
    public static void load(RequestManager manager, Object model, ImageView view) {
        if (view == null) return;
        manager.load(model).into(view);
    }

    public static void loadImage(RequestManager manager, String url, ImageView view) {
        if (view == null) return;
        manager.load(url).into(view);
    }

    public static void loadImageWithTransform(RequestManager manager, String url, ImageView view, Transformation<Bitmap> transformation) {
        if (view == null) return;
        // With a transformation set, into no longer adds the centre-crop or fit-centre that the
        // view's scale type would select.
        manager.load(url).transform(transformation).into(view);
    }

    /**
     * Plays a GIF resource once and stops on its last frame.
     */
    public static void loadGifForOnceLoop(RequestManager manager, int resId, ImageView view) {
        if (view == null) return;
        // asGif makes the request fail, rather than show a still image, when the resource is not a
        // GIF.
        manager.asGif().load(resId).listener(new RequestListener<GifDrawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, Target<GifDrawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                // The listener runs before Glide hands the drawable to the view, so the count
                // applies from the first play.
                resource.setLoopCount(1);
                return false;
            }
        }).into(view);
    }

    /**
     * Loads an animated resource; it loops unless once is true.
     */
    public static void loadWebpGif(RequestManager manager, int resId, ImageView view, boolean once) {
        if (view == null) return;
        manager.load(resId).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // Only a GifDrawable gets a loop count; any other decoded Drawable is shown as
                // Glide decoded it.
                if (resource instanceof GifDrawable) {
                    ((GifDrawable) resource).setLoopCount(once ? 1 : GifDrawable.LOOP_FOREVER);
                }
                // Returning false keeps Glide's own display step, so the view still gets the
                // drawable.
                return false;
            }
        }).into(view);
    }
}
