/*
 * Looks up the rating view's title text and star bar inside the given source view and stores them
 * in the target's fields, and unbind later clears them. Binding happens as soon as the object is
 * constructed. Unbind may run only once: a second call finds the stored target already null and
 * throws.
 */
package com.cytevik.customer.screen.common;

import android.support.v7.widget.AppCompatRatingBar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytevik.serenityspa.R;

public class CustomRatingView_ViewBinding implements Unbinder
{
    /**
     * Set only until unbind; null afterwards marks the bindings as cleared.
     */
    private CustomRatingView target;

    public CustomRatingView_ViewBinding(CustomRatingView target, View source)
    {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another class, and
        // its error names the quoted field.
        target.feedbackTitleStarRating = Utils.findRequiredViewAsType(source, R.id.feedback_title_star_rating, "field 'feedbackTitleStarRating'", TextView.class);
        target.feedbackStar = Utils.findRequiredViewAsType(source, R.id.feedback_star, "field 'feedbackStar'", AppCompatRatingBar.class);
    }

    @Override
    public void unbind()
    {
        CustomRatingView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.feedbackTitleStarRating = null;
        target.feedbackStar = null;
    }
}
