/*
 * Assigns CustomCommentView's title text, comment EditText and surrounding layout from the views
 * with those ids in the source view, failing at once on a missing id or a wrong type. unbind drops
 * the target first, so a second call throws, and then sets all three view fields to null.
 */
package com.cytevik.customer.screen.common;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytevik.serenityspa.R;

public class CustomCommentView_ViewBinding implements Unbinder {
    private CustomCommentView target;

    public CustomCommentView_ViewBinding(CustomCommentView target, View source) {
        this.target = target;
        target.feedbackCommentTitle = Utils.findRequiredViewAsType(source, R.id.feedback_comment_title, "field 'feedbackCommentTitle'", TextView.class);
        target.feebackComments = Utils.findRequiredViewAsType(source, R.id.feeback_comments, "field 'feebackComments'", EditText.class);
        target.feedbackLayoutRl = Utils.findRequiredViewAsType(source, R.id.feedback_layout_rl, "field 'feedbackLayoutRl'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        CustomCommentView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.feedbackCommentTitle = null;
        target.feebackComments = null;
        target.feedbackLayoutRl = null;
    }
}
