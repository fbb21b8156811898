/*
 * Connects FeedbackSingleScreen's three annotated view fields to its inflated layout and clears
 * them on unbind; ButterKnife.bind in onCreateView creates it.
 */
package com.cytevik.customer.screen.feedback;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytevik.serenityspa.R;

public class FeedbackSingleScreen_ViewBinding implements Unbinder {
    private FeedbackSingleScreen target;

    /**
     * Each lookup throws if the id is missing from fragment_feedback_single_screen or the view has
     * another class, and the quoted field name appears in that error.
     */
    public FeedbackSingleScreen_ViewBinding(FeedbackSingleScreen target, View source) {
        this.target = target;

        target.layoutFeedbackLl = Utils.findRequiredViewAsType(source, R.id.layout_feedback_ll, "field 'layoutFeedbackLl'", LinearLayout.class);
        target.feedbackSubmit = Utils.findRequiredViewAsType(source, R.id.feedback_submit, "field 'feedbackSubmit'", Button.class);
        target.feedbackRlFull = Utils.findRequiredViewAsType(source, R.id.feedback_rl_full, "field 'feedbackRlFull'", RelativeLayout.class);
    }

    // Clears the bound views.
    @Override
    public void unbind() {
        // Clearing the target first makes any later unbind call return immediately.
        FeedbackSingleScreen target = this.target;
        if (target == null) {
            return;
        }
        this.target = null;

        target.layoutFeedbackLl = null;
        target.feedbackSubmit = null;
        target.feedbackRlFull = null;
    }

}
