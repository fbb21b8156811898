/*
 * A Glide request manager that hands out ImageRequestBuilder instead of the plain builder, so
 * chains started from it keep the typed option setters. as() and load() forward to asType() and
 * loadImage(). setRequestOptions wraps any plain options in GlideRequestOptions before storing
 * them.
 */
package com.cytevik.customer.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public class ImageRequestManager extends com.bumptech.glide.RequestManager {

    @Override
    public com.bumptech.glide.RequestBuilder as(Class resourceClass) {
        return asType(resourceClass);
    }

    @Override
    public com.bumptech.glide.RequestBuilder load(Object obj) {
        return loadImage(obj);
    }

    public ImageRequestManager(com.bumptech.glide.Glide glide, com.bumptech.glide.manager.Lifecycle lifecycle, com.bumptech.glide.manager.RequestManagerTreeNode requestManagerTreeNode, Context context) {
        super(glide, lifecycle, requestManagerTreeNode, context);
    }

    /**
     * Builds the builder directly from the glide and context fields rather than going through the superclass.
     */
    public <ResourceType> ImageRequestBuilder<ResourceType> asType(Class<ResourceType> resourceClass) {
        return new ImageRequestBuilder<>(glide, this, resourceClass, context);
    }

    /**
     * The casts here and in the next two methods rely on the superclass creating its builders
     * through as(), which this class overrides to return an ImageRequestBuilder.
     */
    public ImageRequestBuilder<Bitmap> asBitmap() {
        return (ImageRequestBuilder<Bitmap>) super.asBitmap();
    }

    public ImageRequestBuilder<Drawable> asDrawable() {
        return (ImageRequestBuilder<Drawable>) super.asDrawable();
    }

    public ImageRequestBuilder<Drawable> loadImage(Object obj) {
        return (ImageRequestBuilder<Drawable>) super.load(obj);
    }

    @Override
    protected void setRequestOptions(com.bumptech.glide.request.RequestOptions options) {
        // Whatever type the caller passes, the options the manager stores are always the
        // GlideRequestOptions subclass.
        if (options instanceof GlideRequestOptions) {
            super.setRequestOptions(options);
        } else {
            super.setRequestOptions(new GlideRequestOptions().apply(options));
        }
    }
}
