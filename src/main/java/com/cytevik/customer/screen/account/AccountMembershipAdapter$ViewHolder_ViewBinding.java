/*
 * Looks up the three views of one membership row for AccountMembershipAdapter.ViewHolder and
 * stores them in its fields; unbind drops both those references and the binding's hold on the
 * holder.
 */
package com.cytevik.customer.screen.account;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytevik.serenityspa.R;

public class AccountMembershipAdapter$ViewHolder_ViewBinding implements Unbinder {
    private AccountMembershipAdapter.ViewHolder target;

    public AccountMembershipAdapter$ViewHolder_ViewBinding(AccountMembershipAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the row layout lacks the id or holds a view of a different type,
        // naming the field in the message.
        target.accountMembershipHeader = Utils.findRequiredViewAsType(source, R.id.account_membership_header, "field 'accountMembershipHeader'", TextView.class);
        target.holderBalace = Utils.findRequiredViewAsType(source, R.id.holder_balace, "field 'holderBalace'", LinearLayout.class);
        target.membershipLytFull = Utils.findRequiredViewAsType(source, R.id.membership_lyt_full, "field 'membershipLytFull'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AccountMembershipAdapter.ViewHolder target = this.target;
        // Only one unbind is allowed; the null check stops a second one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.accountMembershipHeader = null;
        target.holderBalace = null;
        target.membershipLytFull = null;
    }
}
