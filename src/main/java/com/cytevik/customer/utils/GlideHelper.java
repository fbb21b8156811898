package com.cytevik.customer.utils;

import android.content.Context;

public final class GlideHelper {
    /**
     * The result of Glide.with is cast, so a ClassCastException is thrown if it is not an
     * ImageRequestManager.
     */
    public static ImageRequestManager getGlideInstance(Context context) {
        return (ImageRequestManager) com.bumptech.glide.Glide.with(context);
    }
}
