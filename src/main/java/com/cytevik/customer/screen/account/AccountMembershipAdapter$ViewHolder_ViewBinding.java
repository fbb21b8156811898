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

        target.accountMembershipHeader = Utils.a(source, R.id.account_membership_header, "field 'accountMembershipHeader'", TextView.class);
        target.holderBalace = Utils.a(source, R.id.holder_balace, "field 'holderBalace'", LinearLayout.class);
        target.membershipLytFull = Utils.a(source, R.id.membership_lyt_full, "field 'membershipLytFull'", LinearLayout.class);
    }
}
