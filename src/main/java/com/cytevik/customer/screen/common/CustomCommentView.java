/*
 * A LinearLayout that inflates a titled comment box into itself and exposes the comment text.
 * getComment reads the text through the EditText getter, and setComment fills the field. The
 * setters only swap the stored references and leave the screen unchanged; afterwards getComment
 * reads whichever EditText is stored.
 */
package com.cytevik.customer.screen.common;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytevik.serenityspa.R;

public class CustomCommentView extends LinearLayout{


    @BindView(R.id.feedback_comment_title)
    TextView feedbackCommentTitle;

    @BindView(R.id.feeback_comments)
    EditText feebackComments;

    @BindView(R.id.feedback_layout_rl)
    RelativeLayout feedbackLayoutRl;

    public CustomCommentView(Context context) {
        super(context);
        init(context);
    }

    public CustomCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context){
        // With attachToRoot set to true the layout's views become children of this view, so
        // binding against the returned view finds them.
        View view = LayoutInflater.from(context).inflate(R.layout.item_feedback_cooment_view, this, true);
        ButterKnife.bind(this, view);
    }

    public String getComment(){
        return getFeebackComments().getText().toString();
    }

    public void setComment(String comment){
        // A null or empty comment leaves the existing text in place instead of clearing it.
        if(comment != null && !TextUtils.isEmpty(comment))
            getFeebackComments().setText(comment);
    }

    public TextView getFeedbackCommentTitle() {
        return feedbackCommentTitle;
    }

    public void setFeedbackCommentTitle(TextView feedbackCommentTitle) {
        this.feedbackCommentTitle = feedbackCommentTitle;
    }

    public EditText getFeebackComments() {
        return feebackComments;
    }

    public void setFeebackComments(EditText feebackComments) {
        this.feebackComments = feebackComments;
    }

    public RelativeLayout getFeedbackLayoutRl() {
        return feedbackLayoutRl;
    }

    public void setFeedbackLayoutRl(RelativeLayout feedbackLayoutRl) {
        this.feedbackLayoutRl = feedbackLayoutRl;
    }

}
