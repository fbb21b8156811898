/*
 * Subclass of Glide's AppGlideModule that overrides nothing, keeping Glide's default
 * configuration.
 */
package com.cytevik.customer.utils;

public class GlideAppModule extends com.bumptech.glide.module.AppGlideModule {

}
