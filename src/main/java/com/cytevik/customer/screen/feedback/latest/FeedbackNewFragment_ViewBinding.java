/*
 * Connects FeedbackNewFragment's view fields to the views in an inflated layout and clears them
 * again. The constructor looks up each id under the source view and assigns the result straight
 * into the fragment's package-level fields. unbind() sets the same fields to null and may be
 * called only once.
 */
package com.cytevik.customer.screen.feedback.latest;

import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytevik.customer.screen.common.CustomCommentView;
import com.cytevik.serenityspa.R;

public class FeedbackNewFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind(), which clears it to mark the binding as spent.
   */
  private FeedbackNewFragment target;

  /**
   * findRequiredViewAsType throws if an id is missing from source or its view is not of the
   * expected class, and names the field in the message, so a layout change fails here rather than
   * later in the fragment.
   */
  public FeedbackNewFragment_ViewBinding(FeedbackNewFragment target, View source) {
    this.target = target;

    // Each id here matches the @BindView annotation on the fragment field; a new bound field needs
    // a line here and a matching null in unbind().
    target.feedbackviewLl = Utils.findRequiredViewAsType(source, R.id.feedbackview_ll, "field 'feedbackviewLl'", LinearLayout.class);
    target.feedbackSubmit = Utils.findRequiredViewAsType(source, R.id.feedback_submit, "field 'feedbackSubmit'", Button.class);
    target.feedbackSkip = Utils.findRequiredViewAsType(source, R.id.feedback_skip, "field 'feedbackSkip'", Button.class);
    target.feedbackLlLyt = Utils.findRequiredViewAsType(source, R.id.feedback_ll_lyt, "field 'feedbackLlLyt'", LinearLayout.class);
    target.tvFeedbackTitle = Utils.findRequiredViewAsType(source, R.id.tv_feedback_title, "field 'tvFeedbackTitle'", TextView.class);
    target.tvFeedbackSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_feedback_subtitle, "field 'tvFeedbackSubtitle'", TextView.class);
    target.ratingbarFeedback = Utils.findRequiredViewAsType(source, R.id.ratingbar_feedback, "field 'ratingbarFeedback'", AppCompatRatingBar.class);
    target.tvReactionTitle = Utils.findRequiredViewAsType(source, R.id.tv_reaction_title, "field 'tvReactionTitle'", TextView.class);
    target.tvReactionSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_reaction_subtitle, "field 'tvReactionSubtitle'", TextView.class);
    target.rvFeedbackitems = Utils.findRequiredViewAsType(source, R.id.rv_feedbackitems, "field 'rvFeedbackitems'", RecyclerView.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", CustomCommentView.class);
    target.fullFeedbackSv = Utils.findRequiredViewAsType(source, R.id.full_feedback_sv, "field 'fullFeedbackSv'", ScrollView.class);
    target.ratingLableTv = Utils.findRequiredViewAsType(source, R.id.rating_lable_tv, "field 'ratingLableTv'", TextView.class);
    target.commentLableTv = Utils.findRequiredViewAsType(source, R.id.comment_lable_tv, "field 'commentLableTv'", TextView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    FeedbackNewFragment target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding references to views of a layout that is
    // gone.
    target.feedbackviewLl = null;
    target.feedbackSubmit = null;
    target.feedbackSkip = null;
    target.feedbackLlLyt = null;
    target.tvFeedbackTitle = null;
    target.tvFeedbackSubtitle = null;
    target.ratingbarFeedback = null;
    target.tvReactionTitle = null;
    target.tvReactionSubtitle = null;
    target.rvFeedbackitems = null;
    target.etComment = null;
    target.fullFeedbackSv = null;
    target.ratingLableTv = null;
    target.commentLableTv = null;
    target.progressbar = null;
  }
}
