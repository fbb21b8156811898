/*
 * Binds the title label and the yes and no radio buttons of a thumbs-up view from a source view
 * into that view's fields, and unbind clears all three. The stored target is the only
 * bound/unbound flag. Because of that, unbind works exactly once and throws IllegalStateException
 * on a repeat call.
 */
package com.cytevik.customer.screen.common;

import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytevik.serenityspa.R;

public class CustomThumbsUpView_ViewBinding implements Unbinder
{
    private CustomThumbsUpView target;

    public CustomThumbsUpView_ViewBinding(CustomThumbsUpView target, View source)
    {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the requested class. The
        // quoted field name is what that error message shows.
        target.feedbackTitleLable = Utils.findRequiredViewAsType(source, R.id.feedback_title_lable, "field 'feedbackTitleLable'", TextView.class);
        target.feedbackRbYes = Utils.findRequiredViewAsType(source, R.id.feedback_rb_yes, "field 'feedbackRbYes'", AppCompatRadioButton.class);
        target.feedbackRbNo = Utils.findRequiredViewAsType(source, R.id.feedback_rb_no, "field 'feedbackRbNo'", AppCompatRadioButton.class);
    }

    @Override
    public void unbind()
    {
        CustomThumbsUpView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before its fields, so a second unbind is caught by the null check
        // above.
        this.target = null;

        target.feedbackTitleLable = null;
        target.feedbackRbYes = null;
        target.feedbackRbNo = null;
    }
}
