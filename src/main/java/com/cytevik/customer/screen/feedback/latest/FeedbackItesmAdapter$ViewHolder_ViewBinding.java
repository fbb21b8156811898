/*
 * Assigns the feedback_item TextView from a list row into FeedbackItesmAdapter.ViewHolder and
 * clears it again on unbind().
 */
package com.cytevik.customer.screen.feedback.latest;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytevik.serenityspa.R;

public class FeedbackItesmAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FeedbackItesmAdapter.ViewHolder target;

  public FeedbackItesmAdapter$ViewHolder_ViewBinding(FeedbackItesmAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row layout lacks feedback_item or if that view is not a TextView.
    target.feedbackItem = Utils.findRequiredViewAsType(source, R.id.feedback_item, "field 'feedbackItem'", TextView.class);
  }

  @Override
  public void unbind() {
    FeedbackItesmAdapter.ViewHolder target = this.target;
    // unbind() may run only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feedbackItem = null;
  }
}
