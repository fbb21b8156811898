/*
 * Binds and releases the views of one variant row holder, following ButterKnife's Unbinder
 * contract. The constructor looks up each required view by id in the row layout and assigns it to
 * the holder's package-private fields, so a missing id or a view of another type fails here rather
 * than later in the adapter. unbind nulls those same fields and can succeed only once.
 */
package com.cytevik.customer.screen.service.adapter;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytevik.customer.screen.customview.ExpandableTextView;
import com.cytevik.serenityspa.R;

public class ServiceListVarientAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ServiceListVarientAdapter.ViewHolder target;

  public ServiceListVarientAdapter$ViewHolder_ViewBinding(ServiceListVarientAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The string names the field in the exception message when the view is absent or of the wrong
    // type.
    target.varientLtyFull = Utils.findRequiredViewAsType(source, R.id.varient_lty_full, "field 'varientLtyFull'", LinearLayout.class);
    target.catDetailsServName = Utils.findRequiredViewAsType(source, R.id.cat_details_serv_name, "field 'catDetailsServName'", TextView.class);
    target.catDetailsServPrice = Utils.findRequiredViewAsType(source, R.id.cat_details_serv_price, "field 'catDetailsServPrice'", TextView.class);
    target.catDetailsServNameIv = Utils.findRequiredViewAsType(source, R.id.cat_details_serv_name_iv, "field 'catDetailsServNameIv'", ImageView.class);
    target.serviceDescMoreText = Utils.findRequiredViewAsType(source, R.id.service_desc_more_text, "field 'serviceDescMoreText'", ExpandableTextView.class);
    target.variantDuration = Utils.findRequiredViewAsType(source, R.id.variant_duration, "field 'variantDuration'", TextView.class);
    target.variantCL = Utils.findRequiredViewAsType(source, R.id.variant_lyt_cl, "field 'variantCL'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    ServiceListVarientAdapter.ViewHolder target = this.target;
    // The target reference is cleared first, so a second unbind call is detected and throws
    // IllegalStateException instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.varientLtyFull = null;
    target.catDetailsServName = null;
    target.catDetailsServPrice = null;
    target.catDetailsServNameIv = null;
    target.serviceDescMoreText = null;
    target.variantDuration = null;
    target.variantCL = null;
  }
}
