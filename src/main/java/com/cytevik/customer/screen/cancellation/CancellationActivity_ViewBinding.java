/*
 * Assigns the activity's three view fields from the given root view and nulls them again on
 * unbind. A second unbind throws.
 */
package com.cytevik.customer.screen.cancellation;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytevik.serenityspa.R;

public class CancellationActivity_ViewBinding implements Unbinder {
  private CancellationActivity target;

  public CancellationActivity_ViewBinding(CancellationActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // class, and names the field in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.cancellationPolicyTxt = Utils.findRequiredViewAsType(source, R.id.cancellation_policy_txt, "field 'cancellationPolicyTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    CancellationActivity target = this.target;
    // A repeated unbind finds the target already cleared and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.cancellationPolicyTxt = null;
  }
}
