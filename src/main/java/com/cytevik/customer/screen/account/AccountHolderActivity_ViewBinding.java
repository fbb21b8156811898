/*
 * Connects the three view fields of AccountHolderActivity to views found under a given root and
 * clears them again in unbind; ButterKnife.bind on the activity creates one of these.
 */
package com.cytevik.customer.screen.account;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytevik.serenityspa.R;

public class AccountHolderActivity_ViewBinding implements Unbinder {
    private AccountHolderActivity target;

    public AccountHolderActivity_ViewBinding(AccountHolderActivity target, View source) {
        this.target = target;

        // Throws if the id is absent or the view has another type; the quoted field name goes into
        // the error message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        AccountHolderActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.container = null;
        target.toolbarTitle = null;
    }
}
