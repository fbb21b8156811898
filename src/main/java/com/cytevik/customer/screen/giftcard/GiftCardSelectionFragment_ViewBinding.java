/*
 * Attaches the nine view fields of the selection fragment, from the root layout to the Continue
 * button, to the matching views in its inflated layout. Unbind clears every one of them, so the
 * fragment no longer holds views that have been torn down.
 */
package com.cytevik.customer.screen.giftcard;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytevik.serenityspa.R;

public class GiftCardSelectionFragment_ViewBinding implements Unbinder {
  private GiftCardSelectionFragment target;

  public GiftCardSelectionFragment_ViewBinding(GiftCardSelectionFragment target, View source) {
    this.target = target;

    // Each lookup fails at once, naming the field, when the id is missing or the view has another
    // type. A layout change that drops a view therefore shows up here rather than later as a null
    // field.
    target.parent = Utils.findRequiredViewAsType(source, R.id.gc_selection_parent, "field 'parent'", LinearLayout.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_gc_selected_amount, "field 'tvAmount'", TextView.class);
    target.etRecipientName = Utils.findRequiredViewAsType(source, R.id.et_gc_recipient_name, "field 'etRecipientName'", EditText.class);
    target.etRecipientEmail = Utils.findRequiredViewAsType(source, R.id.et_gc_recipient_email, "field 'etRecipientEmail'", EditText.class);
    target.tvPickContact = Utils.findRequiredViewAsType(source, R.id.tv_gc_pick_contact, "field 'tvPickContact'", TextView.class);
    target.etSenderName = Utils.findRequiredViewAsType(source, R.id.et_gc_sender_name, "field 'etSenderName'", EditText.class);
    target.etMessage = Utils.findRequiredViewAsType(source, R.id.et_gc_message, "field 'etMessage'", EditText.class);
    // The fragment sets its adapter and reads the selected occasion through this field, so the
    // layout view must be a Spinner.
    target.spinnerOccasion = Utils.findRequiredViewAsType(source, R.id.spinner_gc_occasion, "field 'spinnerOccasion'", Spinner.class);
    target.btnContinue = Utils.findRequiredViewAsType(source, R.id.btn_gc_continue, "field 'btnContinue'", Button.class);
  }

  @Override
  public void unbind() {
    GiftCardSelectionFragment target = this.target;
    // The binding can be released only once; a repeat call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's view fields are null, so code running after unbind must not touch
    // them.
    target.parent = null;
    target.tvAmount = null;
    target.etRecipientName = null;
    target.etRecipientEmail = null;
    target.tvPickContact = null;
    target.etSenderName = null;
    target.etMessage = null;
    target.spinnerOccasion = null;
    target.btnContinue = null;
  }
}
