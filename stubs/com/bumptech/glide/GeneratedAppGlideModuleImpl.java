package com.bumptech.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.cytevik.customer.utils.GlideAppModule;
import com.cytevik.customer.utils.ImageRequestManager;

import java.util.Collections;
import java.util.Set;

/**
 * Stand-in for the class Glide's annotation processor generates from the app's GlideAppModule (this
 * build runs no annotation processor): it hands Glide.with() ImageRequestManager instances.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  /**
   * Unlike the class Glide generates, this one has no registerComponents override, so the app
   * module's registerComponents is not called through it.
   */
  private final GlideAppModule appGlideModule = new GlideAppModule();

  @Override
  public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    appGlideModule.applyOptions(context, builder);
  }

  @Override
  public boolean isManifestParsingEnabled() {
    return appGlideModule.isManifestParsingEnabled();
  }

  @Override
  Set<Class<?>> getExcludedModuleClasses() {
    return Collections.emptySet();
  }

  @Override
  RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
    return new RequestManagerRetriever.RequestManagerFactory() {
      @Override
      public RequestManager build(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        return new ImageRequestManager(glide, lifecycle, treeNode, context);
      }
    };
  }
}
