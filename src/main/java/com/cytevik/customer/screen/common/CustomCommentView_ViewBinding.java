package com.cytevik.customer.screen.common;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cytevik.serenityspa.R;

public class CustomCommentView_ViewBinding implements Unbinder {
    private CustomCommentView target;

    public CustomCommentView_ViewBinding(CustomCommentView target, View source) {
        this.target = target;
        target.feedbackCommentTitle = butterknife.a.b_2.a(source, R.id.feedback_comment_title, "field 'feedbackCommentTitle'", TextView.class);
        target.feebackComments = butterknife.a.b_2.a(source, R.id.feeback_comments, "field 'feebackComments'", EditText.class);
        target.feedbackLayoutRl = butterknife.a.b_2.a(source, R.id.feedback_layout_rl, "field 'feedbackLayoutRl'", RelativeLayout.class);
    }
}
