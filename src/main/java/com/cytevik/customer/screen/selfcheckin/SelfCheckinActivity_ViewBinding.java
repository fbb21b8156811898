/*
 * Fills SelfCheckinActivity's toolbar, container and title fields from the source view by id,
 * checking each view's type. unbind sets those fields and the binding's target back to null.
 */
package com.cytevik.customer.screen.selfcheckin;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytevik.serenityspa.R;

public class SelfCheckinActivity_ViewBinding implements Unbinder {
    private SelfCheckinActivity target;

    public SelfCheckinActivity_ViewBinding(SelfCheckinActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another class, and the
        // quoted field name goes into the message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'",
                Toolbar.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'",
                FrameLayout.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'",
                TextView.class);
    }

    @Override
    public void unbind() {
        SelfCheckinActivity target = this.target;
        // target is cleared by the first unbind, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.container = null;
        target.toolbarTitle = null;

    }
}
