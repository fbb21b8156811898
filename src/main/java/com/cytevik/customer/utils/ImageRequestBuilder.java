package com.cytevik.customer.utils;

import android.content.Context;

/**
 * Typed builder whose option setters keep the stored options as a GlideRequestOptions. Its
 * inherited single-letter methods all return this type, so chained calls keep access to the named
 * setters.
 */
public class ImageRequestBuilder<TranscodeType> extends com.b.a.k<TranscodeType> implements Cloneable {

    @Override
    public com.b.a.k a(com.b.a.g.f_2 requestOptions) {
        return addListener(requestOptions);
    }

    @Override
    public com.b.a.k a(com.b.a.g.g requestOptions) {
        return applyOptions(requestOptions);
    }

    @Override
    public com.b.a.k a(Object requestOptions) {
        return loadModel(requestOptions);
    }

    @Override
    public com.b.a.k b() {
        return copy();
    }

    @Override
    public com.b.a.k b(com.b.a.g.f_2 requestOptions) {
        return setThumbnail(requestOptions);
    }

    /**
     * Never throws despite the signature; it just returns copy().
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    ImageRequestBuilder(com.b.a.e_2 glide, com.b.a.l requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Pattern shared by the setters below. If the current options are already a
     * GlideRequestOptions, the change is applied to them. Otherwise a new GlideRequestOptions is
     * built from b first. Either way, b holds a GlideRequestOptions after any setter.
     */
    public ImageRequestBuilder<TranscodeType> setDiskCacheStrategy(com.b.a.c.b.i strategy) {
        if (a() instanceof GlideRequestOptions) {
            b = ((GlideRequestOptions) a()).c(strategy);
        } else {
            b =  new GlideRequestOptions().b(b).c(strategy);
        }
        return this;
    }

    public ImageRequestBuilder<TranscodeType> setPlaceholder(int resourceId) {
        if (a() instanceof GlideRequestOptions) {
            b = ((GlideRequestOptions) a()).b(resourceId);
        } else {
            b =  new GlideRequestOptions().b(b).b(resourceId);
        }
        return this;
    }

    public ImageRequestBuilder<TranscodeType> setOverrideSize(int width, int height) {
        if (a() instanceof GlideRequestOptions) {
            b = ((GlideRequestOptions) a()).b(width, height);
        } else {
            b =  new GlideRequestOptions().b(b).b(width, height);
        }
        return this;
    }

    public ImageRequestBuilder<TranscodeType> setNoTransition() {
        if (a() instanceof GlideRequestOptions) {
            b = ((GlideRequestOptions) a()).J();
        } else {
            b =  new GlideRequestOptions().b(b).J();
        }
        return this;
    }

    public ImageRequestBuilder<TranscodeType> applyOptions(com.b.a.g.g requestOptions) {
        return (ImageRequestBuilder<TranscodeType>) super.a(requestOptions);
    }

    public ImageRequestBuilder<TranscodeType> addListener(com.b.a.g.f_2<TranscodeType> requestOptions) {
        return (ImageRequestBuilder<TranscodeType>) super.a(requestOptions);
    }

    public ImageRequestBuilder<TranscodeType> setThumbnail(com.b.a.g.f_2<TranscodeType> requestOptions) {
        return (ImageRequestBuilder<TranscodeType>) super.b(requestOptions);
    }

    public ImageRequestBuilder<TranscodeType> loadModel(Object requestOptions) {
        return (ImageRequestBuilder<TranscodeType>) super.a(requestOptions);
    }

    /**
     * The cast assumes super.b() yields an ImageRequestBuilder; the other casts in this class rest
     * on the same assumption.
     */
    public ImageRequestBuilder<TranscodeType> copy() {
        return (ImageRequestBuilder<TranscodeType>) super.b();
    }
}
