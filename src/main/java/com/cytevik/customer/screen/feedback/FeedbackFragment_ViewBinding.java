/*
 * Connects FeedbackFragment's four annotated view fields to views of its inflated layout and
 * disconnects them again; ButterKnife.bind in onCreateView creates it.
 */
package com.cytevik.customer.screen.feedback;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytevik.serenityspa.R;

public class FeedbackFragment_ViewBinding implements Unbinder {
    private FeedbackFragment target;

    /**
     * Each lookup throws if the id is absent from the layout or the view is of another class, and
     * the quoted field name appears in that error. So all four ids must exist in
     * fragment_feedback.
     */
    public FeedbackFragment_ViewBinding(FeedbackFragment target, View source) {
        this.target = target;

        target.feedbackviewLl = Utils.findRequiredViewAsType(source, R.id.feedbackview_ll, "field 'feedbackviewLl'", LinearLayout.class);
        target.feedbackSubmit = Utils.findRequiredViewAsType(source, R.id.feedback_submit, "field 'feedbackSubmit'", Button.class);
        target.feedbackSkip = Utils.findRequiredViewAsType(source, R.id.feedback_skip, "field 'feedbackSkip'", Button.class);
        target.feedbackLlLyt = Utils.findRequiredViewAsType(source, R.id.feedback_ll_lyt, "field 'feedbackLlLyt'", LinearLayout.class);
    }

    // Clears the bound views.
    @Override
    public void unbind() {
        // The first call clears the target, so a repeat unbind returns at once.
        FeedbackFragment target = this.target;
        if (target == null) {
            return;
        }
        this.target = null;

        target.feedbackviewLl = null;
        target.feedbackSubmit = null;
        target.feedbackSkip = null;
        target.feedbackLlLyt = null;
    }

}
