/*
 * Connects the views of a checkout membership row to the fields of
 * CheckoutServiceAdapter.MembershipViewHolder when that holder calls ButterKnife.bind, and nulls
 * all seven fields on unbind. The adapter reads these fields only in its bind methods, after this
 * constructor has run, so every field it uses must be bound here.
 */
package com.cytevik.customer.screen.checkout;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytevik.serenityspa.R;

public class CheckoutServiceAdapter$MembershipViewHolder_ViewBinding implements Unbinder {
  private CheckoutServiceAdapter.MembershipViewHolder target;

  public CheckoutServiceAdapter$MembershipViewHolder_ViewBinding(
      CheckoutServiceAdapter.MembershipViewHolder target, View source) {
    this.target = target;

    // Each lookup is required and fails if the inflated row lacks the id, so a layout missing any
    // of these views breaks when the holder is created rather than at first use.
    target.tvAppliedMembershipName = Utils.findRequiredViewAsType(source, R.id.tv_applied_membership_name, "field 'tvAppliedMembershipName'", TextView.class);
    target.tvSelectCreditMembership = Utils.findRequiredViewAsType(source, R.id.tv_select_credit_membership, "field 'tvSelectCreditMembership'", TextView.class);
    // The field name and the resource id differ here: tvApplyCreditMembership comes from
    // apply_credit_membership.
    target.tvApplyCreditMembership = Utils.findRequiredViewAsType(source, R.id.apply_credit_membership, "field 'tvApplyCreditMembership'", TextView.class);
    target.tvAppliedCreditMembership = Utils.findRequiredViewAsType(source, R.id.tv_applied_Credit_membership_name, "field 'tvAppliedCreditMembership'", TextView.class);
    target.tvCreditMembershipTitle = Utils.findRequiredViewAsType(source, R.id.tv_credit_membership_title, "field 'tvCreditMembershipTitle'", TextView.class);
    target.rvCreditMemberships = Utils.findRequiredViewAsType(source, R.id.rv_credit_memberships, "field 'rvCreditMemberships'", RecyclerView.class);
    target.llCreditMembership = Utils.findRequiredViewAsType(source, R.id.ll_credit_membership, "field 'llCreditMembership'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CheckoutServiceAdapter.MembershipViewHolder target = this.target;
    // A second unbind call throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAppliedMembershipName = null;
    target.tvSelectCreditMembership = null;
    target.tvApplyCreditMembership = null;
    target.tvAppliedCreditMembership = null;
    target.tvCreditMembershipTitle = null;
    target.rvCreditMemberships = null;
    target.llCreditMembership = null;
  }
}
