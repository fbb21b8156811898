/*
 * Connects PaymentTipFragment's view fields to views in an inflated layout and later releases
 * them. The constructor looks up each id in the source view and assigns it to the matching field.
 * unbind sets the same fields to null and can run only once per binding.
 */
package com.cytevik.customer.screen.tips;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytevik.customer.common.CircleviewCustomTip;
import com.cytevik.customer.utils.customnumpad.CustomNumPad;
import com.cytevik.serenityspa.R;

public class PaymentTipFragment_ViewBinding implements Unbinder {
	private PaymentTipFragment target;

	/**
	 * Each lookup is required and type-checked: a missing id or a view of the wrong class throws
	 * at bind time and names the field in the message, so layout ids and field types must stay in
	 * step.
	 */
	public PaymentTipFragment_ViewBinding(PaymentTipFragment target, View source) {
		this.target = target;

		target.currencyLable = Utils.findRequiredViewAsType(source, R.id.currencyLable, "field 'currencyLable'", TextView.class);
		target.paytipEdt = Utils.findRequiredViewAsType(source, R.id.paytip_edt, "field 'paytipEdt'", TextView.class);
		target.invLable = Utils.findRequiredViewAsType(source, R.id.inv_lable, "field 'invLable'", TextView.class);
		target.invoiceAmt = Utils.findRequiredViewAsType(source, R.id.invoice_amt, "field 'invoiceAmt'", TextView.class);
		target.customtipviewOne = Utils.findRequiredViewAsType(source, R.id.customtipview_one, "field 'customtipviewOne'", CircleviewCustomTip.class);
		target.customtipviewTwo = Utils.findRequiredViewAsType(source, R.id.customtipview_two, "field 'customtipviewTwo'", CircleviewCustomTip.class);
		target.customtipviewThree = Utils.findRequiredViewAsType(source, R.id.customtipview_three, "field 'customtipviewThree'", CircleviewCustomTip.class);
		target.selctedTipsCircle = Utils.findRequiredViewAsType(source, R.id.selcted_tips_circle, "field 'selctedTipsCircle'", LinearLayout.class);
		target.doneBtn = Utils.findRequiredViewAsType(source, R.id.doneBtn, "field 'doneBtn'", Button.class);
		target.notipBtn = Utils.findRequiredViewAsType(source, R.id.notip_btn, "field 'notipBtn'", TextView.class);
		target.tipLayoutFUll = Utils.findRequiredViewAsType(source, R.id.tipLayoutFull, "field 'tipLayoutFUll'", RelativeLayout.class);
		target.rlTipsAmount = Utils.findRequiredViewAsType(source, R.id.rl_tips_amount, "field 'rlTipsAmount'", RelativeLayout.class);
		target.rlInvoiceAmount = Utils.findRequiredViewAsType(source, R.id.rl_invoice_amount, "field 'rlInvoiceAmount'", RelativeLayout.class);
		target.numPad = Utils.findRequiredViewAsType(source, R.id.num, "field 'numPad'", CustomNumPad.class);
		target.customTipBtn = Utils.findRequiredViewAsType(source, R.id.custom_tip_btn, "field 'customTipBtn'", TextView.class);
		target.chkDefaultTip = Utils.findRequiredViewAsType(source, R.id.chk_default_tip, "field 'chkDefaultTip'", CheckBox.class);
	}

	@Override
	public void unbind() {
		// The target is read and cleared before the fields, so a second call hits the null check
		// and throws.
		PaymentTipFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling the fields lets the fragment drop its references to views whose view hierarchy
		// is gone; any later use of these fields needs a fresh bind.
		target.currencyLable = null;
		target.paytipEdt = null;
		target.invLable = null;
		target.invoiceAmt = null;
		target.customtipviewOne = null;
		target.customtipviewTwo = null;
		target.customtipviewThree = null;
		target.selctedTipsCircle = null;
		target.doneBtn = null;
		target.notipBtn = null;
		target.tipLayoutFUll = null;
		target.rlTipsAmount = null;
		target.rlInvoiceAmount = null;
		target.numPad = null;
		target.customTipBtn = null;
		target.chkDefaultTip = null;
	}
}
