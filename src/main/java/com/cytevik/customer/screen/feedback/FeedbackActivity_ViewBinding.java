/*
 * Binds FeedbackActivity's view fields by looking up each required view by id in the given source
 * view and assigning it to the matching field. Butter Knife's findRequiredViewAsType fails with an
 * exception naming the field if a view is missing or has the wrong type. unbind releases these
 * references.
 */
package com.cytevik.customer.screen.feedback;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytevik.serenityspa.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
    private FeedbackActivity target;

    public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbarLl = Utils.findRequiredViewAsType(source, R.id.toolbar_ll, "field 'toolbarLl'", RelativeLayout.class);
        target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
        target.feedbackRlFull = Utils.findRequiredViewAsType(source, R.id.feedback_rl_full, "field 'feedbackRlFull'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        FeedbackActivity target = this.target;
        // Clearing the target first makes a second unbind call return early.
        this.target = null;
        if (target == null) {
            return;
        }
        // Nulling the fields drops the activity's references to the views.
        target.toolbar = null;
        target.container = null;
        target.toolbarTitle = null;
        target.toolbarLl = null;
        target.progressbar = null;
        target.feedbackRlFull = null;
    }

}
