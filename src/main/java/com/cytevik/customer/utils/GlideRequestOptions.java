package com.cytevik.customer.utils;

import android.graphics.Bitmap;

import com.b.a.i_2;

/**
 * Each single-letter override forwards to a named final method. That method calls the superclass
 * version and casts the result to this class, so chained calls keep this type. The cast holds only
 * if the superclass returns an instance of this class.
 */
public final class GlideRequestOptions extends com.b.a.g.g implements Cloneable {

    @Override
    public com.b.a.g.g a() {
        return cloneOptions();
    }

    @Override
    public com.b.a.g.g a(float multiplier) {
        return sizeMultiplier(multiplier);
    }

    @Override
    public com.b.a.g.g a(int resourceId) {
        return placeholder(resourceId);
    }

    @Override
    public com.b.a.g.g a(int width, int height) {
        return override(width, height);
    }

    @Override
    public com.b.a.g.g a(com.b.a.c.d.a.j strategy) {
        return downsample(strategy);
    }

    @Override
    public com.b.a.g.g a(com.b.a.c.i option, Object value) {
        return set(option, value);
    }

    @Override
    public com.b.a.g.g a(com.b.a.c.m transformation) {
        return transform(transformation);
    }

    @Override
    public com.b.a.g.g a(com.b.a.g.g options) {
        return apply(options);
    }

    @Override
    public com.b.a.g.g a(i_2 priorityValue) {
        return priority(priorityValue);
    }

    @Override
    public com.b.a.g.g a(boolean flag) {
        return disableAnimation(flag);
    }

    @Override
    public com.b.a.g.g b(com.b.a.c.b.i strategy) {
        return diskCacheStrategy(strategy);
    }

    @Override
    public com.b.a.g.g b(com.b.a.c.h format) {
        return decodeFormat(format);
    }

    @Override
    public com.b.a.g.g b(Class clazz) {
        return resourceClass(clazz);
    }

    @Override
    public com.b.a.g.g b(boolean flag) {
        return skipMemoryCache(flag);
    }

    /**
     * Returns a copy through cloneOptions(); CloneNotSupportedException is never thrown here.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return cloneOptions();
    }

    @Override
    public com.b.a.g.g d() {
        return dontTransform();
    }

    @Override
    public com.b.a.g.g e() {
        return dontAnimate();
    }

    @Override
    public com.b.a.g.g f() {
        return fitCenter();
    }

    @Override
    public com.b.a.g.g g() {
        return centerInside();
    }

    @Override
    public com.b.a.g.g h() {
        return onlyRetrieveFromCache();
    }

    @Override
    public com.b.a.g.g i() {
        return skipMemoryCacheOption();
    }

    /**
     * The named methods must call super, not this. For example, this.a(multiplier) would dispatch
     * to the override above, call sizeMultiplier again and recurse without end.
     */
    public final GlideRequestOptions sizeMultiplier(float multiplier) {
        return (GlideRequestOptions) super.a(multiplier);
    }

    public final GlideRequestOptions disableAnimation(boolean flag) {
        return (GlideRequestOptions) super.a(flag);
    }

    public final GlideRequestOptions diskCacheStrategy(com.b.a.c.b.i strategy) {
        return (GlideRequestOptions) super.b(strategy);
    }

    public final GlideRequestOptions priority(i_2 priorityValue) {
        return (GlideRequestOptions) super.a(priorityValue);
    }

    public final GlideRequestOptions placeholder(int resourceId) {
        return (GlideRequestOptions) super.a(resourceId);
    }

    public final GlideRequestOptions skipMemoryCache(boolean flag) {
        return (GlideRequestOptions) super.b(flag);
    }

    public final GlideRequestOptions override(int width, int height) {
        return (GlideRequestOptions) super.a(width, height);
    }

    public final GlideRequestOptions decodeFormat(com.b.a.c.h format) {
        return (GlideRequestOptions) super.b(format);
    }

    public final GlideRequestOptions cloneOptions() {
        return (GlideRequestOptions) super.a();
    }

    /**
     * The typed signature ties the value to the option's type; the raw override above forwards
     * without that check.
     */
    public final <T> GlideRequestOptions set(com.b.a.c.i<T> option, T value) {
        return (GlideRequestOptions) super.a(option, value);
    }

    public final GlideRequestOptions resourceClass(Class<?> clazz) {
        return (GlideRequestOptions) super.b(clazz);
    }

    public final GlideRequestOptions downsample(com.b.a.c.d.a.j strategy) {
        return (GlideRequestOptions) super.a(strategy);
    }

    public final GlideRequestOptions dontTransform() {
        return (GlideRequestOptions) super.d();
    }

    public final GlideRequestOptions dontAnimate() {
        return (GlideRequestOptions) super.e();
    }

    public final GlideRequestOptions fitCenter() {
        return (GlideRequestOptions) super.f();
    }

    public final GlideRequestOptions centerInside() {
        return (GlideRequestOptions) super.g();
    }

    public final GlideRequestOptions transform(com.b.a.c.m<Bitmap> transformation) {
        return (GlideRequestOptions) super.a(transformation);
    }

    public final GlideRequestOptions apply(com.b.a.g.g options) {
        return (GlideRequestOptions) super.a(options);
    }

    public final GlideRequestOptions onlyRetrieveFromCache() {
        return (GlideRequestOptions) super.h();
    }

    public final GlideRequestOptions skipMemoryCacheOption() {
        return (GlideRequestOptions) super.i();
    }
}
