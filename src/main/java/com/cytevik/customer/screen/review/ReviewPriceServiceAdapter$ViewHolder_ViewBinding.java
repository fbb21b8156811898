/*
 * Connects the nine view fields of ReviewPriceServiceAdapter.ViewHolder to children of a row view,
 * and clears them again later. ButterKnife.bind in the ViewHolder constructor reaches this class
 * by its name, which is the holder's class name followed by _ViewBinding. The constructor fills
 * every field at once; unbind empties them and can run only once.
 */
package com.cytevik.customer.screen.review;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytevik.serenityspa.R;

public class ReviewPriceServiceAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the bound holder until unbind; null afterwards marks the bindings as cleared.
     */
    private ReviewPriceServiceAdapter.ViewHolder target;

    public ReviewPriceServiceAdapter$ViewHolder_ViewBinding(ReviewPriceServiceAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an error naming the quoted field when the id is
        // missing from the row layout or the view is not of the given class.
        target.itemReviewpriceServicenameTxt = Utils.findRequiredViewAsType(source, R.id.item_reviewprice_servicename_txt, "field 'itemReviewpriceServicenameTxt'", TextView.class);
        target.itemReviewpriceTherapistNameTxt = Utils.findRequiredViewAsType(source, R.id.item_reviewprice_therapist_txt, "field 'itemReviewpriceTherapistNameTxt'", TextView.class);
        target.itemReviewpriceServiceCreditTxt = Utils.findRequiredViewAsType(source, R.id.item_reviewprice_service_credit_txt, "field 'itemReviewpriceServiceCreditTxt'", TextView.class);
        target.itemReviewpriceServiceDiscountTxt = Utils.findRequiredViewAsType(source, R.id.item_reviewprice_service_discount_txt, "field 'itemReviewpriceServiceDiscountTxt'", TextView.class);
        target.itemReviewpriceServicenamePriceTxt = Utils.findRequiredViewAsType(source, R.id.item_reviewprice_servicename_price_txt, "field 'itemReviewpriceServicenamePriceTxt'", TextView.class);
        target.itemReviewpriceVarientCreditTxt = Utils.findRequiredViewAsType(source, R.id.item_reviewprice_varient_credit_txt, "field 'itemReviewpriceVarientCreditTxt'", TextView.class);
        target.itemReviewpriceVarientDiscountTxt = Utils.findRequiredViewAsType(source, R.id.item_reviewprice_varient_discount_txt, "field 'itemReviewpriceVarientDiscountTxt'", TextView.class);
        target.reviewpriceLtyFull = Utils.findRequiredViewAsType(source, R.id.reviewprice_lty_full, "field 'reviewpriceLtyFull'", RelativeLayout.class);
        // The field keeps the view object, so later id changes made by the adapter do not affect
        // it.
        target.rlMultiAddonContainer = Utils.findRequiredViewAsType(source, R.id.multiple_addon_review_price_container, "field 'rlMultiAddonContainer'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ReviewPriceServiceAdapter.ViewHolder target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the guard above trips on any later call.
        this.target = null;

        target.itemReviewpriceServicenameTxt = null;
        target.itemReviewpriceTherapistNameTxt = null;
        target.itemReviewpriceServiceCreditTxt = null;
        target.itemReviewpriceServiceDiscountTxt = null;
        target.itemReviewpriceServicenamePriceTxt = null;
        target.itemReviewpriceVarientCreditTxt = null;
        target.itemReviewpriceVarientDiscountTxt = null;
        target.reviewpriceLtyFull = null;
        target.rlMultiAddonContainer = null;
    }
}
