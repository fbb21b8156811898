/*
 * A yes/no feedback row. The constructor inflates a title and two radio buttons into this
 * LinearLayout and binds them to the fields. After that, getStateRb and setStateRb read and write
 * the answer, and setLable sets the title. Every accessor assumes construction has finished,
 * because the fields stay null until inflateLayout has run the binding.
 */
package com.cytevik.customer.screen.common;

import android.content.Context;
import android.support.v7.widget.AppCompatRadioButton;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytevik.serenityspa.R;

public class CustomThumbsUpView extends LinearLayout
{

    @BindView(R.id.feedback_title_lable)
    TextView feedbackTitleLable;
    @BindView(R.id.feedback_rb_yes)
    AppCompatRadioButton feedbackRbYes;
    @BindView(R.id.feedback_rb_no)
    AppCompatRadioButton feedbackRbNo;

    public CustomThumbsUpView(Context context)
    {
        super(context);
        inflateLayout(context);
    }


    private void inflateLayout(Context context)
    {
        // Passing this with attachToRoot true makes the item_feedback_yesno content children of
        // this layout. The returned view is the root that the binding searches.
        View view = LayoutInflater.from(context).inflate(R.layout.item_feedback_yesno, this, true);
        ButterKnife.bind(this, view);
    }

    /**
     * @return false if "no" is checked, true if "yes" is checked, null if neither
     */
    public Boolean getStateRb()
    {
        // "No" is tested first, so if both buttons were checked the result would be false.
        if(getFeedbackRbNo().isChecked()){
            return false;
        }else if(getFeedbackRbYes().isChecked()){
            return true;
        }else{
           return null;
        }
    }


    /**
     * Passing true checks yes and false checks no. This method only ever checks one button and
     * never unchecks the other itself.
     */
    public void setStateRb(boolean toggleState)
    {
        if(toggleState){
            getFeedbackRbYes().setChecked(true);
        }else{
            getFeedbackRbNo().setChecked(true);
        }
    }

    public void setLable(String lable)
    {
        // A null or empty label leaves the current title text unchanged instead of clearing it.
        if (lable != null && !TextUtils.isEmpty(lable))
        {
            getFeedbackTitleLable().setText(lable);
        }
    }

    public TextView getFeedbackTitleLable()
    {
        return feedbackTitleLable;
    }

    public void setFeedbackTitleLable(TextView feedbackTitleLable)
    {
        this.feedbackTitleLable = feedbackTitleLable;
    }

    public AppCompatRadioButton getFeedbackRbYes()
    {
        return feedbackRbYes;
    }

    public void setFeedbackRbYes(AppCompatRadioButton feedbackRbYes)
    {
        this.feedbackRbYes = feedbackRbYes;
    }

    public AppCompatRadioButton getFeedbackRbNo()
    {
        return feedbackRbNo;
    }

    public void setFeedbackRbNo(AppCompatRadioButton feedbackRbNo)
    {
        this.feedbackRbNo = feedbackRbNo;
    }
}
