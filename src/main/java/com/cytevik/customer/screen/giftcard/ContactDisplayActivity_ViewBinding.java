/*
 * Wires the views of a ContactDisplayActivity into its fields through ButterKnife's Unbinder
 * contract, and routes clicks on the toolbar action view to the activity's onClick. The
 * constructor looks up each view in the given source view and fails if a required one is missing
 * or has the wrong type. unbind reverses every assignment and may run only once.
 */
package com.cytevik.customer.screen.giftcard;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytevik.serenityspa.R;

public class ContactDisplayActivity_ViewBinding implements Unbinder {
  private ContactDisplayActivity target;

  /**
   * Kept so that unbind can detach the click listener from the same view it was set on.
   */
  private View toolbarActionView;

  public ContactDisplayActivity_ViewBinding(ContactDisplayActivity target, View source) {
    this.target = target;

    target.tv_toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tv_toolbar_title'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_action_view, "field 'tv_toolbar_action_view' and method 'onClick'");
    target.tv_toolbar_action_view = Utils.castView(view, R.id.toolbar_action_view, "field 'tv_toolbar_action_view'", TextView.class);
    toolbarActionView = view;
    // DebouncingOnClickListener collapses rapid repeated taps, so a burst of taps reaches onClick
    // only once.
    toolbarActionView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ContactDisplayActivity target = this.target;
    // A second unbind call throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_toolbar_title = null;
    target.tv_toolbar_action_view = null;
    target.progressBar = null;
    target.searchView = null;
    target.recyclerView = null;

    // Removing the listener drops the view's reference back to the target activity.
    toolbarActionView.setOnClickListener(null);
    toolbarActionView = null;
  }
}
