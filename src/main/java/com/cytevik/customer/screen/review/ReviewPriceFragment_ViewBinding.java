/*
 * Wires the review fragment's view fields to their layout ids in a given root view, and attaches
 * click handlers to three of them (the booking layout, the apply-promo button and the cancellation
 * policy text). Each of those handlers passes the clicked view to the fragment's single onClick
 * method. The three clickable views are also kept in this binding, so unbind can detach their
 * listeners after the fragment's own fields have been nulled. unbind may run only once per binding
 * instance.
 */
package com.cytevik.customer.screen.review;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytevik.serenityspa.R;

public class ReviewPriceFragment_ViewBinding implements Unbinder {
  private ReviewPriceFragment target;

  /**
   * Held here only for unbind; the fragment's reviewpriceBookLyt field is nulled first, so this is
   * the remaining way to reach the view and remove its listener.
   */
  private View bookLayoutView;

  private View applyPromocodeView;

  private View cancellationPolicyView;

  /**
   * Every lookup is required: Utils throws IllegalStateException when an id is missing from source
   * or the view is not of the stated class, and the quoted description names the field in that
   * message.
   */
  public ReviewPriceFragment_ViewBinding(final ReviewPriceFragment target, View source) {
    this.target = target;

    // Reused for each of the three clickable views, which need the untyped View for both the cast
    // and the listener.
    View view;
    // The id reviewprime_book goes into bookAppointment, a TextView, while the clickable booking
    // area is the separate reviewprice_book_lyt layout.
    target.bookAppointment = Utils.findRequiredViewAsType(source, R.id.reviewprime_book, "field 'bookAppointment'", TextView.class);
    target.reviewpriceCentername = Utils.findRequiredViewAsType(source, R.id.reviewprice_centername, "field 'reviewpriceCentername'", TextView.class);
    target.reviewserviceDate = Utils.findRequiredViewAsType(source, R.id.reviewservice_date, "field 'reviewserviceDate'", TextView.class);
    target.reviewserviceTime = Utils.findRequiredViewAsType(source, R.id.reviewservice_time, "field 'reviewserviceTime'", TextView.class);
    target.reviewpriceCenternameLl = Utils.findRequiredViewAsType(source, R.id.reviewprice_centername_ll, "field 'reviewpriceCenternameLl'", RelativeLayout.class);
    target.reviewpriceMembershipHeader = Utils.findRequiredViewAsType(source, R.id.reviewprice_membership_header, "field 'reviewpriceMembershipHeader'", TextView.class);
    target.reviewpricePriceHeader = Utils.findRequiredViewAsType(source, R.id.reviewprice_price_header, "field 'reviewpricePriceHeader'", TextView.class);
    target.reviewpriceRecyclerview = Utils.findRequiredViewAsType(source, R.id.reviewprice_recyclerview, "field 'reviewpriceRecyclerview'", RecyclerView.class);
    target.reviewpriceBalTxt = Utils.findRequiredViewAsType(source, R.id.reviewprice_bal_txt, "field 'reviewpriceBalTxt'", TextView.class);
    target.reviewprimeBookPayTxt = Utils.findRequiredViewAsType(source, R.id.reviewprime_book_pay_txt, "field 'reviewprimeBookPayTxt'", TextView.class);
    // The description also names the onClick method, so an error for this id reports both the
    // field and the handler that depend on it.
    view = Utils.findRequiredView(source, R.id.reviewprice_book_lyt, "field 'reviewpriceBookLyt' and method 'onClick'");
    target.reviewpriceBookLyt = Utils.castView(view, R.id.reviewprice_book_lyt, "field 'reviewpriceBookLyt'", RelativeLayout.class);
    bookLayoutView = view;
    // DebouncingOnClickListener drops clicks that arrive before its reset runs on the main thread,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All three listeners call the same target.onClick, so the fragment must tell them apart
        // by the clicked view's id.
        target.onClick(clickedView);
      }
    });
    target.membershipLyt = Utils.findRequiredViewAsType(source, R.id.membership_lyt, "field 'membershipLyt'", LinearLayout.class);
    target.reviewpriceBalLyt = Utils.findRequiredViewAsType(source, R.id.reviewprice_bal_lyt, "field 'reviewpriceBalLyt'", RelativeLayout.class);
    target.reviewpriceDiscountTxt = Utils.findRequiredViewAsType(source, R.id.reviewprice_discount_txt, "field 'reviewpriceDiscountTxt'", TextView.class);
    target.reviewpriceDiscountLyt = Utils.findRequiredViewAsType(source, R.id.reviewprice_discount_lyt, "field 'reviewpriceDiscountLyt'", RelativeLayout.class);
    target.reviewpriceFullLyt = Utils.findRequiredViewAsType(source, R.id.reviewprice_full_lyt, "field 'reviewpriceFullLyt'", LinearLayout.class);
    target.reviewpricePromoHeader = Utils.findRequiredViewAsType(source, R.id.reviewprice_promo_header, "field 'reviewpricePromoHeader'", TextView.class);
    // Same lookup, cast, store and listener steps as the booking layout, for the promo code apply
    // button.
    view = Utils.findRequiredView(source, R.id.apply_promocode, "field 'applyPromocode' and method 'onClick'");
    target.applyPromocode = Utils.castView(view, R.id.apply_promocode, "field 'applyPromocode'", TextView.class);
    applyPromocodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Holds the promo code text the user types; the apply button above is a separate view.
    target.applyEditText = Utils.findRequiredViewAsType(source, R.id.applyEditText, "field 'applyEditText'", EditText.class);
    target.promocodeLyt = Utils.findRequiredViewAsType(source, R.id.promocode_lyt, "field 'promocodeLyt'", LinearLayout.class);
    target.promocodeEdtLyt = Utils.findRequiredViewAsType(source, R.id.promocode_edt_lyt, "field 'promocodeEdtLyt'", RelativeLayout.class);
    // The fragment's payment progress bar; this binding only assigns it and sets no visibility.
    target.progressbarPayment = Utils.findRequiredViewAsType(source, R.id.progressbarPayment, "field 'progressbarPayment'", ProgressBar.class);
    target.reviewpriceTaxTxt = Utils.findRequiredViewAsType(source, R.id.reviewprice_tax_txt, "field 'reviewpriceTaxTxt'", TextView.class);
    target.reviewpriceTaxLyt = Utils.findRequiredViewAsType(source, R.id.reviewprice_tax_lyt, "field 'reviewpriceTaxLyt'", RelativeLayout.class);
    target.reviewpriceSsgTxt = Utils.findRequiredViewAsType(source, R.id.reviewprice_ssg_txt, "field 'reviewpriceSsgTxt'", TextView.class);
    target.reviewpriceSsgLyt = Utils.findRequiredViewAsType(source, R.id.reviewprice_ssg_lyt, "field 'reviewpriceSsgLyt'", RelativeLayout.class);
    target.reviewpriceTipTxt = Utils.findRequiredViewAsType(source, R.id.reviewprice_tip_txt, "field 'reviewpriceTipTxt'", TextView.class);
    target.reviewpriceTipLyt = Utils.findRequiredViewAsType(source, R.id.reviewprice_tip_lyt, "field 'reviewpriceTipLyt'", RelativeLayout.class);
    target.reviewpriceRoundingTxt = Utils.findRequiredViewAsType(source, R.id.reviewprice_rounding_txt, "field 'reviewpriceRoundingTxt'", TextView.class);
    target.reviewpriceRoundingtxtLyt = Utils.findRequiredViewAsType(source, R.id.reviewprice_roundingtxt_lyt, "field 'reviewpriceRoundingtxtLyt'", RelativeLayout.class);
    // The third clickable view; the cancellation policy text routes to the same onClick as booking
    // and promo apply.
    view = Utils.findRequiredView(source, R.id.reviewprice_cancellation_policy, "field 'reviewpriceCancellationPolicy' and method 'onClick'");
    target.reviewpriceCancellationPolicy = Utils.castView(view, R.id.reviewprice_cancellation_policy, "field 'reviewpriceCancellationPolicy'", TextView.class);
    cancellationPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.logoAutopay = Utils.findRequiredViewAsType(source, R.id.logo_autopay, "field 'logoAutopay'", ImageView.class);
    target.logoCcAutopay = Utils.findRequiredViewAsType(source, R.id.logo_cc_autopay, "field 'logoCcAutopay'", ImageView.class);
    target.rlAutopayCcDetails = Utils.findRequiredViewAsType(source, R.id.rl_autopay_cc_details, "field 'rlAutopayCcDetails'", RelativeLayout.class);
    target.tvCardDetails = Utils.findRequiredViewAsType(source, R.id.tv_card_details, "field 'tvCardDetails'", TextView.class);
    target.tvAutopayAmt = Utils.findRequiredViewAsType(source, R.id.tv_autopay_amt, "field 'tvAutopayAmt'", TextView.class);
    // Assigned like the other text fields; this binding sets no text or timing on it.
    target.timerTv = Utils.findRequiredViewAsType(source, R.id.timer_tv, "field 'timerTv'", TextView.class);
    // Only the CheckBox reference is stored; no change listener is attached here, so any reading
    // of its state happens in the fragment.
    target.chkConsentCc = Utils.findRequiredViewAsType(source, R.id.chk_consent_cc, "field 'chkConsentCc'", CheckBox.class);
    target.consentTxt = Utils.findRequiredViewAsType(source, R.id.consent_txt, "field 'consentTxt'", TextView.class);
    target.consentRl = Utils.findRequiredViewAsType(source, R.id.consent_rl, "field 'consentRl'", RelativeLayout.class);
    target.promoinnerlyt = Utils.findRequiredViewAsType(source, R.id.promo_inner_lyt, "field 'promoinnerlyt'", RelativeLayout.class);
    target.checkmarkpromocode = Utils.findRequiredViewAsType(source, R.id.checkmark_promocode, "field 'checkmarkpromocode'", ImageView.class);
    target.promoconfirmed = Utils.findRequiredViewAsType(source, R.id.promo_confirmation_tv, "field 'promoconfirmed'", TextView.class);
    target.tvAutoPayNotAvailable = Utils.findRequiredViewAsType(source, R.id.tv_auto_pay_not_available, "field 'tvAutoPayNotAvailable'", TextView.class);
    // These three fields use short names, but their ids follow the reviewprice_env_fee prefix in
    // the layout.
    target.envfeelyt = Utils.findRequiredViewAsType(source, R.id.reviewprice_env_fee_lyt, "field 'envfeelyt'", RelativeLayout.class);
    target.envfeelabel = Utils.findRequiredViewAsType(source, R.id.reviewprice_env_fee_label, "field 'envfeelabel'", TextView.class);
    target.envfeetxt = Utils.findRequiredViewAsType(source, R.id.reviewprice_env_fee_txt, "field 'envfeetxt'", TextView.class);
  }

  /**
   * After this returns, every bound field on the fragment is null, so fragment code running later
   * must not touch them without a check.
   */
  @Override
  public void unbind() {
    ReviewPriceFragment target = this.target;
    // target is cleared at once, so a second call throws here and never reaches the null listener
    // fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bookAppointment = null;
    target.reviewpriceCentername = null;
    target.reviewserviceDate = null;
    target.reviewserviceTime = null;
    target.reviewpriceCenternameLl = null;
    target.reviewpriceMembershipHeader = null;
    target.reviewpricePriceHeader = null;
    target.reviewpriceRecyclerview = null;
    target.reviewpriceBalTxt = null;
    target.reviewprimeBookPayTxt = null;
    target.reviewpriceBookLyt = null;
    target.membershipLyt = null;
    target.reviewpriceBalLyt = null;
    target.reviewpriceDiscountTxt = null;
    target.reviewpriceDiscountLyt = null;
    target.reviewpriceFullLyt = null;
    target.reviewpricePromoHeader = null;
    target.applyPromocode = null;
    target.applyEditText = null;
    target.promocodeLyt = null;
    target.promocodeEdtLyt = null;
    target.progressbarPayment = null;
    target.reviewpriceTaxTxt = null;
    target.reviewpriceTaxLyt = null;
    target.reviewpriceSsgTxt = null;
    target.reviewpriceSsgLyt = null;
    target.reviewpriceTipTxt = null;
    target.reviewpriceTipLyt = null;
    target.reviewpriceRoundingTxt = null;
    target.reviewpriceRoundingtxtLyt = null;
    target.reviewpriceCancellationPolicy = null;
    target.logoAutopay = null;
    target.logoCcAutopay = null;
    target.rlAutopayCcDetails = null;
    target.tvCardDetails = null;
    target.tvAutopayAmt = null;
    target.timerTv = null;
    target.chkConsentCc = null;
    target.consentTxt = null;
    target.consentRl = null;
    target.promoinnerlyt = null;
    target.checkmarkpromocode = null;
    target.promoconfirmed = null;
    target.tvAutoPayNotAvailable = null;
    target.envfeelyt = null;
    target.envfeelabel = null;
    target.envfeetxt = null;

    // Removing each listener drops the anonymous handler that captures the fragment, so the
    // detached views no longer keep a reference to it.
    bookLayoutView.setOnClickListener(null);
    bookLayoutView = null;
    applyPromocodeView.setOnClickListener(null);
    applyPromocodeView = null;
    cancellationPolicyView.setOnClickListener(null);
    cancellationPolicyView = null;
  }
}
