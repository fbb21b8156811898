/*
 * Pairs a GuestFeedbackTag with a selected flag for use in the app. It has no Gson annotations,
 * and selected starts as false.
 */
package com.cytevik.customer.models.feedback;

public class FeedbackSingleItem {

    private GuestFeedbackTag items;
    private boolean selected;

    public FeedbackSingleItem(GuestFeedbackTag items) {
        this.items = items;
    }

    public GuestFeedbackTag getItems() {
        return items;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
