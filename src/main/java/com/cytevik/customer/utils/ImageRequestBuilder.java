package com.cytevik.customer.utils;

import android.content.Context;

/**
 * Typed builder whose option setters keep the stored options as a GlideRequestOptions. Its
 * overrides of the RequestBuilder methods all return this type, so chained calls keep access to the named
 * setters.
 */
public class ImageRequestBuilder<TranscodeType> extends com.bumptech.glide.RequestBuilder<TranscodeType> implements Cloneable {

    @Override
    public com.bumptech.glide.RequestBuilder apply(com.bumptech.glide.request.RequestOptions requestOptions) {
        return applyOptions(requestOptions);
    }

    @Override
    public com.bumptech.glide.RequestBuilder load(Object requestOptions) {
        return loadModel(requestOptions);
    }

    @Override
    public com.bumptech.glide.RequestBuilder clone() {
        return copy();
    }

    ImageRequestBuilder(com.bumptech.glide.Glide glide, com.bumptech.glide.RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Pattern shared by the setters below. If the current options are already a
     * GlideRequestOptions, the change is applied to them. Otherwise a new GlideRequestOptions is
     * built from requestOptions first. Either way, requestOptions holds a GlideRequestOptions after any setter.
     */
    public ImageRequestBuilder<TranscodeType> setDiskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions = ((GlideRequestOptions) getMutableOptions()).diskCacheStrategy(strategy);
        } else {
            requestOptions =  new GlideRequestOptions().apply(requestOptions).diskCacheStrategy(strategy);
        }
        return this;
    }

    public ImageRequestBuilder<TranscodeType> setPlaceholder(int resourceId) {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions = ((GlideRequestOptions) getMutableOptions()).placeholder(resourceId);
        } else {
            requestOptions =  new GlideRequestOptions().apply(requestOptions).placeholder(resourceId);
        }
        return this;
    }

    public ImageRequestBuilder<TranscodeType> setOverrideSize(int width, int height) {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions = ((GlideRequestOptions) getMutableOptions()).override(width, height);
        } else {
            requestOptions =  new GlideRequestOptions().apply(requestOptions).override(width, height);
        }
        return this;
    }

    public ImageRequestBuilder<TranscodeType> setNoTransition() {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions = ((GlideRequestOptions) getMutableOptions()).dontAnimate();
        } else {
            requestOptions =  new GlideRequestOptions().apply(requestOptions).dontAnimate();
        }
        return this;
    }

    public ImageRequestBuilder<TranscodeType> applyOptions(com.bumptech.glide.request.RequestOptions requestOptions) {
        return (ImageRequestBuilder<TranscodeType>) super.apply(requestOptions);
    }

    public ImageRequestBuilder<TranscodeType> listener(com.bumptech.glide.request.RequestListener<TranscodeType> requestOptions) {
        return (ImageRequestBuilder<TranscodeType>) super.listener(requestOptions);
    }

    public ImageRequestBuilder<TranscodeType> addListener(com.bumptech.glide.request.RequestListener<TranscodeType> requestOptions) {
        return (ImageRequestBuilder<TranscodeType>) super.addListener(requestOptions);
    }

    public ImageRequestBuilder<TranscodeType> loadModel(Object requestOptions) {
        return (ImageRequestBuilder<TranscodeType>) super.load(requestOptions);
    }

    /**
     * The cast assumes super.clone() yields an ImageRequestBuilder; the other casts in this class rest
     * on the same assumption.
     */
    public ImageRequestBuilder<TranscodeType> copy() {
        return (ImageRequestBuilder<TranscodeType>) super.clone();
    }
}
