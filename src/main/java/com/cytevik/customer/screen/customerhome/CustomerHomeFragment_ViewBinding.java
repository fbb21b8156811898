/*
 * Binds CustomerHomeFragment's seven view fields from its root view. It attaches debouncing click
 * listeners to the two social icon views, each forwarding to the fragment's onClick. unbind nulls
 * the fields and detaches both listeners. The icon views are also held in this class's own fields,
 * so unbind can still reach them after the fragment's fields are cleared.
 */
package com.cytevik.customer.screen.customerhome;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytevik.serenityspa.R;

public class CustomerHomeFragment_ViewBinding implements Unbinder {
  private CustomerHomeFragment target;

  /**
   * Kept so that unbind can remove the click listener after target.ivHomeInstagram has been set to
   * null.
   */
  private View instagramView;

  private View facebookView;

  public CustomerHomeFragment_ViewBinding(final CustomerHomeFragment target, View source) {
    this.target = target;

    target.rl_parent = Utils.findRequiredViewAsType(source, R.id.rl_new_home_parent, "field 'rl_parent'", RelativeLayout.class);
    target.rv_new_home_items = Utils.findRequiredViewAsType(source, R.id.rv_new_home_items, "field 'rv_new_home_items'", RecyclerView.class);
    target.iv_home_bg = Utils.findRequiredViewAsType(source, R.id.iv_home_bg, "field 'iv_home_bg'", ImageView.class);
    target.ivNewHomeClient = Utils.findRequiredViewAsType(source, R.id.iv_new_home_client, "field 'ivNewHomeClient'", ImageView.class);
    View view;
    // Finding the view first and casting it afterwards lets one lookup serve both the field and
    // the click listener, and the description string names both in the error thrown if the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.iv_home_instagram, "field 'ivHomeInstagram' and method 'onClick'");
    target.ivHomeInstagram = Utils.castView(view, R.id.iv_home_instagram, "field 'ivHomeInstagram'", ImageView.class);
    instagramView = view;
    // The debouncing listener ignores a second click that arrives before it re-enables itself on
    // the main thread, so a quick double tap opens one web screen rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_facebook, "field 'ivHomeFacebook' and method 'onClick'");
    target.ivHomeFacebook = Utils.castView(view, R.id.iv_home_facebook, "field 'ivHomeFacebook'", ImageView.class);
    facebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llNewHomeFooter = Utils.findRequiredViewAsType(source, R.id.ll_new_home_footer, "field 'llNewHomeFooter'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CustomerHomeFragment target = this.target;
    // A repeated unbind throws here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_parent = null;
    target.rv_new_home_items = null;
    target.iv_home_bg = null;
    target.ivNewHomeClient = null;
    target.ivHomeInstagram = null;
    target.ivHomeFacebook = null;
    target.llNewHomeFooter = null;

    // The listeners are detached after the fields are nulled, using the views held in this class.
    instagramView.setOnClickListener(null);
    instagramView = null;
    facebookView.setOnClickListener(null);
    facebookView = null;
  }
}
