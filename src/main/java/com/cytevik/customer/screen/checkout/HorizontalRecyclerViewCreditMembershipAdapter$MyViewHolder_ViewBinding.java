/*
 * Attaches the five views of one credit-membership card to
 * HorizontalRecyclerViewCreditMembershipAdapter.MyViewHolder when that holder's constructor calls
 * ButterKnife.bind, and detaches them on unbind.
 */
package com.cytevik.customer.screen.checkout;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytevik.serenityspa.R;

public class HorizontalRecyclerViewCreditMembershipAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private HorizontalRecyclerViewCreditMembershipAdapter.MyViewHolder target;

  /**
   * All five lookups are required, so the membership_card_list layout the adapter inflates must
   * contain each id, including iv_selected, the check mark the adapter shows for the chosen card.
   */
  public HorizontalRecyclerViewCreditMembershipAdapter$MyViewHolder_ViewBinding(
      HorizontalRecyclerViewCreditMembershipAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.tvCreditMembershipName = Utils.findRequiredViewAsType(source, R.id.tv_credit_membership_name, "field 'tvCreditMembershipName'", TextView.class);
    target.tvAvailableAmount = Utils.findRequiredViewAsType(source, R.id.tv_available_amount, "field 'tvAvailableAmount'", TextView.class);
    target.tvMembershipExpireDate = Utils.findRequiredViewAsType(source, R.id.tv_membership_expire_date, "field 'tvMembershipExpireDate'", TextView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tvTotalAmount'", TextView.class);
    target.ivSelected = Utils.findRequiredViewAsType(source, R.id.iv_selected, "field 'ivSelected'", ImageView.class);
  }

  @Override
  public void unbind() {
    HorizontalRecyclerViewCreditMembershipAdapter.MyViewHolder target = this.target;
    // Guards against a second unbind: target is set to null before the fields are, so a repeated
    // call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCreditMembershipName = null;
    target.tvAvailableAmount = null;
    target.tvMembershipExpireDate = null;
    target.tvTotalAmount = null;
    target.ivSelected = null;
  }
}
