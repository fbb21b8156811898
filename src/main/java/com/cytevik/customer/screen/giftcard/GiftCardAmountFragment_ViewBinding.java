/*
 * Binds the recycler view, root layout, banner image and center name text of a
 * GiftCardAmountFragment from its inflated view to its fields. Lookup fails if any of these views
 * is missing or has another type. unbind clears the fields so the fragment does not keep the old
 * view tree after teardown. It may run only once: the first call clears the target, and a second
 * call throws IllegalStateException.
 */
package com.cytevik.customer.screen.giftcard;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytevik.serenityspa.R;

public class GiftCardAmountFragment_ViewBinding implements Unbinder {
  private GiftCardAmountFragment target;

  public GiftCardAmountFragment_ViewBinding(GiftCardAmountFragment target, View source) {
    this.target = target;

    target.gcRecyclerView = Utils.findRequiredViewAsType(source, R.id.gc_amount_recyclerview, "field 'gcRecyclerView'", RecyclerView.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.rl_amount_parent, "field 'parent'", LinearLayout.class);
    target.ivGiftCard = Utils.findRequiredViewAsType(source, R.id.iv_amount_gc_banner, "field 'ivGiftCard'", ImageView.class);
    target.tvCenterName = Utils.findRequiredViewAsType(source, R.id.tv_gc_center_name, "field 'tvCenterName'", TextView.class);
  }

  @Override
  public void unbind() {
    GiftCardAmountFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gcRecyclerView = null;
    target.parent = null;
    target.ivGiftCard = null;
    target.tvCenterName = null;
  }
}
