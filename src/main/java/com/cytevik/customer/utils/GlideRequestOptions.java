/*
 * Gives Glide request options a type of their own, so chained option calls keep returning
 * GlideRequestOptions. Four inherited setters (clone, useAnimationPool, signature and decode) are
 * overridden to forward to renamed final methods. Those methods call the superclass version
 * directly, so a call under either name ends in the same RequestOptions method and comes back as
 * this type.
 */
package com.cytevik.customer.utils;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;

/**
 * Each RequestOptions setter is overridden by a final method (or forwards to one under the app's
 * name). That method calls the superclass version and casts the result to this class, so chained
 * calls keep this type. The cast holds only
 * if the superclass returns an instance of this class.
 */
public final class GlideRequestOptions extends com.bumptech.glide.request.RequestOptions implements Cloneable {

    @Override
    public com.bumptech.glide.request.RequestOptions clone() {
        // Returns a copy made by super.clone, typed as this class through cloneOptions.
        return cloneOptions();
    }

    @Override
    public com.bumptech.glide.request.RequestOptions useAnimationPool(boolean flag) {
        // The flag reaches super.useAnimationPool unchanged, so true turns the animation pool on.
        return disableAnimation(flag);
    }

    @Override
    public com.bumptech.glide.request.RequestOptions signature(com.bumptech.glide.load.Key format) {
        // The key goes to super.signature through decodeFormat, not to any decode setting.
        return decodeFormat(format);
    }

    @Override
    public com.bumptech.glide.request.RequestOptions decode(Class clazz) {
        // Passes the same class through resourceClass to super.decode.
        return resourceClass(clazz);
    }

    /**
     * The named methods must call super, not this. For example, this.useAnimationPool(flag) would
     * dispatch to the override above, call disableAnimation again and recurse without end.
     */
    public final GlideRequestOptions sizeMultiplier(float multiplier) {
        return (GlideRequestOptions) super.sizeMultiplier(multiplier);
    }

    public final GlideRequestOptions disableAnimation(boolean flag) {
        return (GlideRequestOptions) super.useAnimationPool(flag);
    }

    public final GlideRequestOptions diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
        return (GlideRequestOptions) super.diskCacheStrategy(strategy);
    }

    public final GlideRequestOptions priority(Priority priorityValue) {
        return (GlideRequestOptions) super.priority(priorityValue);
    }

    public final GlideRequestOptions placeholder(int resourceId) {
        return (GlideRequestOptions) super.placeholder(resourceId);
    }

    public final GlideRequestOptions skipMemoryCache(boolean flag) {
        return (GlideRequestOptions) super.skipMemoryCache(flag);
    }

    public final GlideRequestOptions override(int width, int height) {
        // Width and height reach super.override as given, in that order.
        return (GlideRequestOptions) super.override(width, height);
    }

    public final GlideRequestOptions decodeFormat(com.bumptech.glide.load.Key format) {
        return (GlideRequestOptions) super.signature(format);
    }

    public final GlideRequestOptions cloneOptions() {
        return (GlideRequestOptions) super.clone();
    }

    public final <T> GlideRequestOptions set(com.bumptech.glide.load.Option<T> option, T value) {
        // Generic over the option's value type, so the compiler checks that the value matches the
        // Option it is set for.
        return (GlideRequestOptions) super.set(option, value);
    }

    public final GlideRequestOptions resourceClass(Class<?> clazz) {
        return (GlideRequestOptions) super.decode(clazz);
    }

    public final GlideRequestOptions downsample(com.bumptech.glide.load.resource.bitmap.DownsampleStrategy strategy) {
        return (GlideRequestOptions) super.downsample(strategy);
    }

    public final GlideRequestOptions dontTransform() {
        return (GlideRequestOptions) super.dontTransform();
    }

    public final GlideRequestOptions dontAnimate() {
        return (GlideRequestOptions) super.dontAnimate();
    }

    public final GlideRequestOptions fitCenter() {
        return (GlideRequestOptions) super.fitCenter();
    }

    public final GlideRequestOptions centerInside() {
        return (GlideRequestOptions) super.centerInside();
    }

    public final GlideRequestOptions transform(com.bumptech.glide.load.Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.transform(transformation);
    }

    public final GlideRequestOptions apply(com.bumptech.glide.request.RequestOptions options) {
        // Merges the given options through the superclass and casts the result to this type so
        // chaining can go on.
        return (GlideRequestOptions) super.apply(options);
    }

    public final GlideRequestOptions onlyRetrieveFromCache() {
        // Always passes true; to turn the setting off, call the inherited onlyRetrieveFromCache
        // with false, which returns the plain RequestOptions type.
        return (GlideRequestOptions) super.onlyRetrieveFromCache(true);
    }

    public final GlideRequestOptions skipMemoryCacheOption() {
        // Same call as skipMemoryCache(true).
        return (GlideRequestOptions) super.skipMemoryCache(true);
    }
}
