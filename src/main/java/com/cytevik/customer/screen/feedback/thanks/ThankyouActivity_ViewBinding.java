/*
 * Pairs a constructor with an unbind method. The constructor copies four views from the inflated
 * layout into the activity's fields, and unbind clears them. The activity reads these fields, such
 * as the link container and the home button, right after binding in onCreate.
 */
package com.cytevik.customer.screen.feedback.thanks;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytevik.serenityspa.R;

/**
 * Binds the toolbar, the review-site list and the home button of the thank-you screen.
 */
public class ThankyouActivity_ViewBinding implements Unbinder {
  private ThankyouActivity target;

  public ThankyouActivity_ViewBinding(ThankyouActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the source view lacks the id or holds a view of another
    // type, so the layout must keep all four ids.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.reviewLinksLl = Utils.findRequiredViewAsType(source, R.id.review_links_ll, "field 'reviewLinksLl'", LinearLayout.class);
    target.thankyouHomeBtn = Utils.findRequiredViewAsType(source, R.id.thankyou_home_btn, "field 'thankyouHomeBtn'", Button.class);
  }

  @Override
  public void unbind() {
    ThankyouActivity target = this.target;
    // A repeated unbind throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.reviewLinksLl = null;
    target.thankyouHomeBtn = null;
  }
}
