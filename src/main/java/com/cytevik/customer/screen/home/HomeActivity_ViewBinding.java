/*
 * Attaches HomeActivity's view fields to the views with matching ids inside the source view and
 * routes clicks on the header name to target.onClick; unbind undoes all of it. A lookup fails
 * during binding if its view is missing or of the wrong type, with a message naming the field.
 * Each instance binds once and can be unbound once: a second unbind throws IllegalStateException.
 */
package com.cytevik.customer.screen.home;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytevik.serenityspa.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  /**
   * Kept only so unbind can still remove the click listener after the target's field has been
   * cleared.
   */
  private View navHeaderUserNameView;

  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.navigationListview = Utils.findRequiredViewAsType(source, R.id.navigationList, "field 'navigationListview'", RecyclerView.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'navigationView'", NavigationView.class);
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawer'", DrawerLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // This view is both a field and a click source, so it is found once, cast to TextView for the
    // field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.nav_header_userName, "field 'navHeaderUserName' and method 'onClick'");
    target.navHeaderUserName = Utils.castView(view, R.id.nav_header_userName, "field 'navHeaderUserName'", TextView.class);
    navHeaderUserNameView = view;
    // The debouncing listener drops further clicks until the main thread has run again after the
    // first one, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.appversion = Utils.findRequiredViewAsType(source, R.id.appversion, "field 'appversion'", TextView.class);
    target.toolbarLl = Utils.findRequiredViewAsType(source, R.id.toolbar_ll, "field 'toolbarLl'", LinearLayout.class);
    target.toolbarTitleImageLoc = Utils.findRequiredViewAsType(source, R.id.toolbar_title_image_loc, "field 'toolbarTitleImageLoc'", ImageView.class);
    target.toolbarTitleImage = Utils.findRequiredViewAsType(source, R.id.toolbar_title_image, "field 'toolbarTitleImage'", ImageView.class);
    target.logoNav = Utils.findRequiredViewAsType(source, R.id.logo_nav, "field 'logoNav'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes any later unbind call fail at the check above.
    this.target = null;

    target.toolbar = null;
    target.navigationListview = null;
    target.navigationView = null;
    target.drawer = null;
    target.toolbarTitle = null;
    target.navHeaderUserName = null;
    target.appversion = null;
    target.toolbarLl = null;
    target.toolbarTitleImageLoc = null;
    target.toolbarTitleImage = null;
    target.logoNav = null;

    navHeaderUserNameView.setOnClickListener(null);
    navHeaderUserNameView = null;
  }
}
