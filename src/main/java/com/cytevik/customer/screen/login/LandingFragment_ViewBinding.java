/*
 * Connects LandingFragment's @BindView fields and @OnClick method to the views in its inflated
 * layout. The constructor finds each view by id, fails if one is missing or of the wrong type, and
 * sets it on the fragment. The start button and skip text forward debounced clicks to
 * target.onClick. unbind clears all of this again.
 */
package com.cytevik.customer.screen.login;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytevik.serenityspa.R;

public class LandingFragment_ViewBinding implements Unbinder {
  private LandingFragment target;

  /**
   * These references to the start and skip views are kept only so unbind can remove their click
   * listeners after the target's fields are nulled.
   */
  private View landingBtnStartView;

  private View landingSkipView;

  public LandingFragment_ViewBinding(final LandingFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing from the layout or the view has another
    // class. The quoted text names the field in that error.
    target.signinLayoutPasswordTopimage = Utils.findRequiredViewAsType(source, R.id.signin_layout_password_topimage, "field 'signinLayoutPasswordTopimage'", ImageView.class);
    target.landingTopText = Utils.findRequiredViewAsType(source, R.id.landing_top_text, "field 'landingTopText'", TextView.class);
    target.landingAccountName = Utils.findRequiredViewAsType(source, R.id.landing_account_name, "field 'landingAccountName'", EditText.class);
    target.landingLayoutAccountName = Utils.findRequiredViewAsType(source, R.id.landing_layout_account_name, "field 'landingLayoutAccountName'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.landing_btn_start, "field 'landingBtnStart' and method 'onClick'");
    target.landingBtnStart = Utils.castView(view, R.id.landing_btn_start, "field 'landingBtnStart'", Button.class);
    landingBtnStartView = view;
    // DebouncingOnClickListener drops taps that come too quickly one after another, so a double
    // tap on Start does not send two username checks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.landingLytFull = Utils.findRequiredViewAsType(source, R.id.landing_lyt_full, "field 'landingLytFull'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.landing_skip, "field 'landingSkipText' and method 'onClick'");
    target.landingSkipText = Utils.castView(view, R.id.landing_skip, "field 'landingSkipText'", TextView.class);
    landingSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LandingFragment target = this.target;
    // Clearing target first makes a second unbind throw, rather than touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.signinLayoutPasswordTopimage = null;
    target.landingTopText = null;
    target.landingAccountName = null;
    target.landingLayoutAccountName = null;
    target.landingBtnStart = null;
    target.landingLytFull = null;
    target.landingSkipText = null;

    landingBtnStartView.setOnClickListener(null);
    landingBtnStartView = null;
    landingSkipView.setOnClickListener(null);
    landingSkipView = null;
  }
}
