package com.cytevik.customer.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * Overrides the untyped entry points so every builder handed out is an ImageRequestBuilder.
 */
public class ImageRequestManager extends com.b.a.l {

    @Override
    public com.b.a.k a(Class resourceClass) {
        return asType(resourceClass);
    }

    @Override
    public com.b.a.k a(Object obj) {
        return loadImage(obj);
    }

    @Override
    public com.b.a.k f() {
        return asBitmap();
    }

    @Override
    public com.b.a.k g() {
        return asDrawable();
    }

    public ImageRequestManager(com.b.a.e_2 glide, com.b.a.d.h lifecycle, com.b.a.d.m requestManagerTreeNode, Context context) {
        super(glide, lifecycle, requestManagerTreeNode, context);
    }

    /**
     * Builds the builder directly from fields a and b rather than going through the superclass.
     */
    public <ResourceType> ImageRequestBuilder<ResourceType> asType(Class<ResourceType> resourceClass) {
        return new ImageRequestBuilder<>(a, this, resourceClass, b);
    }

    public ImageRequestBuilder<Bitmap> asBitmap() {
        return (ImageRequestBuilder<Bitmap>) super.f();
    }

    public ImageRequestBuilder<Drawable> asDrawable() {
        return (ImageRequestBuilder<Drawable>) super.g();
    }

    public ImageRequestBuilder<Drawable> loadImage(Object obj) {
        return (ImageRequestBuilder<Drawable>) super.a(obj);
    }

    /**
     * Wraps any other options type in a new GlideRequestOptions, so options passing through here
     * reach the builders as GlideRequestOptions.
     */
    @Override
    protected void a(com.b.a.g.g options) {
        if (options instanceof GlideRequestOptions) {
            super.a(options);
        } else {
            super.a(new GlideRequestOptions().b(options));
        }
    }
}
