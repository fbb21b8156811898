/*
 * Wires the membership screen's three views into the fragment's fields by resource id, and clears
 * them again on unbind. The constructor fails if any view is missing or has the wrong type. unbind
 * may run only once, because a second call finds the target already cleared and throws
 * IllegalStateException.
 */
package com.cytevik.customer.screen.account.membership;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytevik.serenityspa.R;

public class MembershipFragment_ViewBinding implements Unbinder {
  private MembershipFragment target;

  public MembershipFragment_ViewBinding(MembershipFragment target, View source) {
    this.target = target;

    target.membershipFullLyt = Utils.findRequiredViewAsType(source, R.id.membership_full_lyt, "field 'membershipFullLyt'", LinearLayout.class);
    target.membershipRecyclerview = Utils.findRequiredViewAsType(source, R.id.membership_recyclerview, "field 'membershipRecyclerview'", RecyclerView.class);
    target.noMembershipText = Utils.findRequiredViewAsType(source, R.id.no_membership_text, "field 'noMembershipText'", TextView.class);
  }

  @Override
  public void unbind() {
    MembershipFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.membershipFullLyt = null;
    target.membershipRecyclerview = null;
    target.noMembershipText = null;
  }
}
