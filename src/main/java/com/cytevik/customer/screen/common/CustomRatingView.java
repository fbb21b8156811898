/*
 * A LinearLayout that inflates a star rating bar and its label into itself when created. Ratings
 * are set and read as whole numbers, and the label changes only when given non-empty text.
 */
package com.cytevik.customer.screen.common;

import android.content.Context;
import android.support.v7.widget.AppCompatRatingBar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytevik.serenityspa.R;

public class CustomRatingView extends LinearLayout{

    @BindView(R.id.feedback_title_star_rating)
    TextView feedbackTitleStarRating;

    @BindView(R.id.feedback_star)
    AppCompatRatingBar feedbackStar;

    public CustomRatingView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context){
        View view = LayoutInflater.from(context).inflate(R.layout.item_feedback_star_rating, this, true);
        ButterKnife.bind(this, view);
    }

    public void setFeedBackRating(int rating){
        getFeedbackStar().setRating(rating);
    }

    public int getFeedbackRating(){
        // The bar's float rating is truncated, so 3.5 stars reads back as 3.
        return (int)getFeedbackStar().getRating();
    }

    public void setLable(String star){

        // Null or empty text keeps the current label.
        if (star != null && !TextUtils.isEmpty(star))
            getFeedbackTitleStarRating().setText(star);
    }

    public TextView getFeedbackTitleStarRating() {
        return feedbackTitleStarRating;
    }

    public void setFeedbackTitleStarRating(TextView feedbackTitleStarRating) {
        this.feedbackTitleStarRating = feedbackTitleStarRating;
    }

    public AppCompatRatingBar getFeedbackStar() {
        return feedbackStar;
    }

    /**
     * Replaces only the stored reference and leaves the bar on screen unchanged. Later calls to
     * setFeedBackRating and getFeedbackRating use the new bar.
     */
    public void setFeedbackStar(AppCompatRatingBar feedbackStar) {
        this.feedbackStar = feedbackStar;
    }
}
