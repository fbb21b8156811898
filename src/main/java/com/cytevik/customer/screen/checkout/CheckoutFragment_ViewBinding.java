/*
 * Fills all forty-three view fields of the checkout fragment from its inflated root, and unbind
 * clears the same forty-three. The constructor must be given the view made from the fragment's
 * layout. Any id missing from it, or bound to a view of another class, throws there and names the
 * field. The fields stay set until unbind, which drops the target first so a second call fails.
 */
package com.cytevik.customer.screen.checkout;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytevik.serenityspa.R;

/**
 * Binds the fragment's views by the ids in its @BindView annotations.
 */
public class CheckoutFragment_ViewBinding implements Unbinder {
  /**
   * The only reference back to the fragment. It becomes null after unbind, and that is how a
   * repeated unbind is detected.
   */
  private CheckoutFragment target;

  public CheckoutFragment_ViewBinding(CheckoutFragment target, View source) {
    this.target = target;

    // The order of the lookups does not matter, because each call searches the whole source tree
    // by id on its own.
    target.checkoutFullLyt = Utils.findRequiredViewAsType(source, R.id.checkout_full_lyt, "field 'checkoutFullLyt'", LinearLayout.class);
    target.itemCheckoutServiceName = Utils.findRequiredViewAsType(source, R.id.item_checkout_service_name, "field 'itemCheckoutServiceName'", TextView.class);
    target.itemCheckoutServicePrice = Utils.findRequiredViewAsType(source, R.id.item_checkout_service_price, "field 'itemCheckoutServicePrice'", TextView.class);
    target.itemCheckoutServiceFinalprice = Utils.findRequiredViewAsType(source, R.id.item_checkout_service_finalprice, "field 'itemCheckoutServiceFinalprice'", TextView.class);
    target.lytServiceLable = Utils.findRequiredViewAsType(source, R.id.lyt_service_lable, "field 'lytServiceLable'", LinearLayout.class);
    // The recycler view is only assigned here; its layout manager and adapter are set elsewhere.
    target.recyclerViewCheckout = Utils.findRequiredViewAsType(source, R.id.recycler_view_checkout, "field 'recyclerViewCheckout'", RecyclerView.class);
    target.nestedServiceLyt = Utils.findRequiredViewAsType(source, R.id.nested_service_lyt, "field 'nestedServiceLyt'", NestedScrollView.class);
    // progressbar is cast to ProgressBar, so replacing that widget in the layout with another
    // class breaks binding on this line.
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.totalLableTv = Utils.findRequiredViewAsType(source, R.id.total_lable_tv, "field 'totalLableTv'", TextView.class);
    target.totalLyt = Utils.findRequiredViewAsType(source, R.id.total_lyt, "field 'totalLyt'", RelativeLayout.class);
    target.totalAmtTv = Utils.findRequiredViewAsType(source, R.id.total_amt_tv, "field 'totalAmtTv'", TextView.class);
    // The promo code views are spread through this list: these three first, then the row, a
    // warning text, the apply view, the edit text and its row, and later a second warning text.
    target.checkmarkpromocode = Utils.findRequiredViewAsType(source, R.id.checkmarkpromocode, "field 'checkmarkpromocode'", ImageView.class);
    target.promoconfirmed = Utils.findRequiredViewAsType(source, R.id.promoconfirmed, "field 'promoconfirmed'", TextView.class);
    target.promoinnerlyt = Utils.findRequiredViewAsType(source, R.id.promoinnerlyt, "field 'promoinnerlyt'", RelativeLayout.class);
    // checkoutPayTv is a Button despite its Tv suffix, and tvPaynowBtn further down is a TextView;
    // the class argument, not the name, decides the cast.
    target.checkoutPayTv = Utils.findRequiredViewAsType(source, R.id.checkout_pay_tv, "field 'checkoutPayTv'", Button.class);
    target.promocodeLyt = Utils.findRequiredViewAsType(source, R.id.promocode_lyt, "field 'promocodeLyt'", RelativeLayout.class);
    target.applyPromocodeWarningTxt = Utils.findRequiredViewAsType(source, R.id.apply_promocode_warning_txt, "field 'applyPromocodeWarningTxt'", TextView.class);
    target.taxLableTv = Utils.findRequiredViewAsType(source, R.id.tax_lable_tv, "field 'taxLableTv'", TextView.class);
    target.taxAmtTv = Utils.findRequiredViewAsType(source, R.id.tax_amt_tv, "field 'taxAmtTv'", TextView.class);
    target.applyPromocode = Utils.findRequiredViewAsType(source, R.id.apply_promocode, "field 'applyPromocode'", TextView.class);
    target.applyEditText = Utils.findRequiredViewAsType(source, R.id.apply_edit_text, "field 'applyEditText'", EditText.class);
    target.promocodeEdtLyt = Utils.findRequiredViewAsType(source, R.id.promocode_edt_lyt, "field 'promocodeEdtLyt'", RelativeLayout.class);
    // Each charge line (ssg, env fee, tax, tip, discount, rounding) binds a row layout, a label
    // and an amount. The tax row is bound after its label and amount rather than before them.
    target.ssgLyt = Utils.findRequiredViewAsType(source, R.id.ssg_lyt, "field 'ssgLyt'", RelativeLayout.class);
    target.ssgLableTv = Utils.findRequiredViewAsType(source, R.id.ssg_lable_tv, "field 'ssgLableTv'", TextView.class);
    target.ssgAmtTv = Utils.findRequiredViewAsType(source, R.id.ssg_amt_tv, "field 'ssgAmtTv'", TextView.class);
    // envFeeLabel and envFeeAmt do not follow the LableTv and AmtTv naming of the other rows, so a
    // search by those suffixes misses them.
    target.envFeeLabel = Utils.findRequiredViewAsType(source, R.id.env_fee_label, "field 'envFeeLabel'", TextView.class);
    target.envFeeLyt = Utils.findRequiredViewAsType(source, R.id.env_fee_lyt, "field 'envFeeLyt'", RelativeLayout.class);
    target.envFeeAmt = Utils.findRequiredViewAsType(source, R.id.env_fee_amt, "field 'envFeeAmt'", TextView.class);
    target.taxLyt = Utils.findRequiredViewAsType(source, R.id.tax_lyt, "field 'taxLyt'", RelativeLayout.class);
    target.tipLyt = Utils.findRequiredViewAsType(source, R.id.tip_lyt, "field 'tipLyt'", RelativeLayout.class);
    target.tipLableTv = Utils.findRequiredViewAsType(source, R.id.tip_lable_tv, "field 'tipLableTv'", TextView.class);
    target.tipAmtTv = Utils.findRequiredViewAsType(source, R.id.tip_amt_tv, "field 'tipAmtTv'", TextView.class);
    target.discountLyt = Utils.findRequiredViewAsType(source, R.id.discount_lyt, "field 'discountLyt'", RelativeLayout.class);
    target.discountLableTv = Utils.findRequiredViewAsType(source, R.id.discount_lable_tv, "field 'discountLableTv'", TextView.class);
    target.discountAmtTv = Utils.findRequiredViewAsType(source, R.id.discount_amt_tv, "field 'discountAmtTv'", TextView.class);
    target.roundingLyt = Utils.findRequiredViewAsType(source, R.id.rounding_lyt, "field 'roundingLyt'", RelativeLayout.class);
    target.roundingLableTv = Utils.findRequiredViewAsType(source, R.id.rounding_lable_tv, "field 'roundingLableTv'", TextView.class);
    target.roundingAmtTv = Utils.findRequiredViewAsType(source, R.id.rounding_amt_tv, "field 'roundingAmtTv'", TextView.class);
    // applyPromocodeWarningTxt1 is a separate view from applyPromocodeWarningTxt, with its own id.
    target.applyPromocodeWarningTxt1 = Utils.findRequiredViewAsType(source, R.id.apply_promocode_warning_txt1, "field 'applyPromocodeWarningTxt1'", TextView.class);
    // The autopay footer views are required like the rest, and the lookup does not depend on
    // visibility, so a layout without them throws even if they would stay hidden.
    target.tvAutopayLable = Utils.findRequiredViewAsType(source, R.id.tv_autopay_lable, "field 'tvAutopayLable'", TextView.class);
    target.tvPaynowBtn = Utils.findRequiredViewAsType(source, R.id.tv_paynow_btn, "field 'tvPaynowBtn'", TextView.class);
    target.rlAutopayFooter = Utils.findRequiredViewAsType(source, R.id.rl_autopay_footer, "field 'rlAutopayFooter'", RelativeLayout.class);
    target.logoAutopay = Utils.findRequiredViewAsType(source, R.id.logo_autopay, "field 'logoAutopay'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local first so its fields can still be nulled after this.target is
    // cleared.
    CheckoutFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound above is nulled here, so after unbind the fragment must not touch any of
    // them until a new binding is made.
    target.checkoutFullLyt = null;
    target.itemCheckoutServiceName = null;
    target.itemCheckoutServicePrice = null;
    target.itemCheckoutServiceFinalprice = null;
    target.lytServiceLable = null;
    target.recyclerViewCheckout = null;
    target.nestedServiceLyt = null;
    target.progressbar = null;
    target.totalLableTv = null;
    target.totalLyt = null;
    target.totalAmtTv = null;
    target.checkmarkpromocode = null;
    target.promoconfirmed = null;
    target.promoinnerlyt = null;
    target.checkoutPayTv = null;
    target.promocodeLyt = null;
    target.applyPromocodeWarningTxt = null;
    target.taxLableTv = null;
    target.taxAmtTv = null;
    target.applyPromocode = null;
    target.applyEditText = null;
    target.promocodeEdtLyt = null;
    target.ssgLyt = null;
    target.ssgLableTv = null;
    target.ssgAmtTv = null;
    target.envFeeLabel = null;
    target.envFeeLyt = null;
    target.envFeeAmt = null;
    target.taxLyt = null;
    target.tipLyt = null;
    target.tipLableTv = null;
    target.tipAmtTv = null;
    target.discountLyt = null;
    target.discountLableTv = null;
    target.discountAmtTv = null;
    target.roundingLyt = null;
    target.roundingLableTv = null;
    target.roundingAmtTv = null;
    target.applyPromocodeWarningTxt1 = null;
    target.tvAutopayLable = null;
    target.tvPaynowBtn = null;
    target.rlAutopayFooter = null;
    target.logoAutopay = null;
  }
}
