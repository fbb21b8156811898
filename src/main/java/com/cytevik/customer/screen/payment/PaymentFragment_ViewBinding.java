/*
 * Connects PaymentFragment to its layout. The constructor fills seventeen view fields by id and
 * type and sends clicks on three of them to the fragment's onClick; unbind reverses both. The
 * click views are kept in clickViews so unbind can remove exactly the listeners it set. unbind may
 * run once; a second call throws.
 */
package com.cytevik.customer.screen.payment;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytevik.serenityspa.R;

/**
 * Binds the fragment's views by the ids in its @BindView annotations.
 */
public class PaymentFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind, which marks the binding as used up.
   */
  private PaymentFragment target;

  /**
   * Holds the views that got a listener here; it is null after unbind.
   */
  private View[] clickViews;

  /**
   * target is final so that the anonymous listeners can call it.
   */
  public PaymentFragment_ViewBinding(final PaymentFragment target, View source) {
    this.target = target;

    // Each lookup fails at once if the layout lacks the id or holds another view type under it.
    target.doneButton = Utils.findRequiredViewAsType(source, R.id.doneButton, "field 'doneButton'", Button.class);
    target.paymentTypesLyt = Utils.findRequiredViewAsType(source, R.id.payment_types_lyt, "field 'paymentTypesLyt'", NestedScrollView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.paymentLytFull = Utils.findRequiredViewAsType(source, R.id.payment_lyt_full, "field 'paymentLytFull'", RelativeLayout.class);
    target.addCardLyt = Utils.findRequiredViewAsType(source, R.id.add_card_lyt, "field 'addCardLyt'", RelativeLayout.class);
    target.paymentInvoiceTv = Utils.findRequiredViewAsType(source, R.id.payment_invoice_tv, "field 'paymentInvoiceTv'", TextView.class);
    target.paymentInvoiceAmount = Utils.findRequiredViewAsType(source, R.id.payment_invoice_amount, "field 'paymentInvoiceAmount'", TextView.class);
    target.addNewCard = Utils.findRequiredViewAsType(source, R.id.addNewCard, "field 'addNewCard'", TextView.class);
    target.savedccRv = Utils.findRequiredViewAsType(source, R.id.savedcc_rv, "field 'savedccRv'", RecyclerView.class);
    // payGoogle is bound as a field only; this binding sets no click listener on it.
    target.payGoogle = Utils.findRequiredViewAsType(source, R.id.pay_google, "field 'payGoogle'", LinearLayout.class);
    target.payButton = Utils.findRequiredViewAsType(source, R.id.payButton, "field 'payButton'", Button.class);
    target.savedCardTvLable = Utils.findRequiredViewAsType(source, R.id.saved_card_tv_lable, "field 'savedCardTvLable'", TextView.class);
    target.headerPayment = Utils.findRequiredViewAsType(source, R.id.header_payment, "field 'headerPayment'", LinearLayout.class);
    target.savedcardRl = Utils.findRequiredViewAsType(source, R.id.savedcard_rl, "field 'savedcardRl'", RelativeLayout.class);
    target.payGoogleccText = Utils.findRequiredViewAsType(source, R.id.pay_googlecc_text, "field 'payGoogleccText'", TextView.class);
    target.payGoogleccslected = Utils.findRequiredViewAsType(source, R.id.pay_googleccslected, "field 'payGoogleccslected'", ImageView.class);
    target.icCardImageGpay = Utils.findRequiredViewAsType(source, R.id.ic_card_image_gpay, "field 'icCardImageGpay'", ImageView.class);
    // The pay, done and add-card buttons go to the fragment's onClick.
    clickViews = new View[]{target.payButton, target.doneButton, target.addNewCard};
    // The array is built after the fields, because it reads them from target.
    for (View view : clickViews) {
      // DebouncingOnClickListener drops further clicks on any such view until the next frame, so a
      // quick double tap reaches onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // The clicked view is passed on, so one onClick serves all three buttons.
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    PaymentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released with the layout even if the fragment object
    // lives on.
    target.doneButton = null;
    target.paymentTypesLyt = null;
    target.progressbar = null;
    target.paymentLytFull = null;
    target.addCardLyt = null;
    target.paymentInvoiceTv = null;
    target.paymentInvoiceAmount = null;
    target.addNewCard = null;
    target.savedccRv = null;
    target.payGoogle = null;
    target.payButton = null;
    target.savedCardTvLable = null;
    target.headerPayment = null;
    target.savedcardRl = null;
    target.payGoogleccText = null;
    target.payGoogleccslected = null;
    target.icCardImageGpay = null;

    // Removing the listeners stops the views from holding the fragment through them.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
