/*
 * Loads an image URL into an ImageView through the app's customized Glide request manager. The
 * request is keyed by an ImageUrlCacheKey and is cached on disk in every form.
 */
package com.cytevik.customer.utils;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.cytevik.serenityspa.R;

public class ImageLoader {

    /**
     * The URL is wrapped in ImageUrlCacheKey, and every option is set before the closing
     * into(imageView) call.
     */
    public static void loadImage(Context context,String imageUrl, ImageView imageView){
        GlideHelper.getGlideInstance(context)
                .loadImage(new ImageUrlCacheKey(imageUrl))
                .setPlaceholder(R.drawable.placeholder)
                .setDiskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * Integer.MIN_VALUE is Glide's original-size marker, so only the height is forced. No
     * transition is played, and the caller picks the placeholder resource.
     */
    public static void loadResizedImage(Context context,String imageUrl, ImageView imageView,  @DrawableRes int placeholder, int height){
        GlideHelper.getGlideInstance(context)
                .loadImage(new ImageUrlCacheKey(imageUrl))
                .setPlaceholder(placeholder)
                .setOverrideSize(Integer.MIN_VALUE, height)
                .setNoTransition()
                .setDiskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .into(imageView);
    }

}
