/*
 * Shows a tip screen for a checkout and turns the user's choice into one tip amount for payment.
 * onCreateView reads the invoice data that newInstance put in the arguments, sums the services
 * into invoiceAmount, and fills three suggested-tip circles from the session's tip settings or
 * from default percentages. Taps on a circle, number-pad input and the no-tip button all write
 * into tipAmount or paytipEdt's text. Done and no-tip both end in launchPaymentActivity, which
 * forwards tipAmount with the invoice data to PaymentActivity.
 */
package com.cytevik.customer.screen.tips;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytevik.customer.common.BaseFragment;
import com.cytevik.customer.common.CircleviewCustomTip;
import com.cytevik.customer.models.appointment.CheckoutResponseModel;
import com.cytevik.customer.models.appointment.InvoiceService;
import com.cytevik.customer.models.setting.TipSettings;
import com.cytevik.customer.screen.payment.PaymentActivity;
import com.cytevik.customer.utils.AnalyticsLogger;
import com.cytevik.customer.utils.AppUtils;
import com.cytevik.customer.utils.FeatureFlags;
import com.cytevik.customer.utils.SessionCache;
import com.cytevik.customer.utils.customnumpad.CustomNumPad;
import com.cytevik.customer.utils.customnumpad.NumPadListener;
import com.cytevik.serenityspa.R;

import java.text.DecimalFormat;
import java.util.HashMap;

public class PaymentTipFragment extends BaseFragment implements View.OnClickListener, TextView.OnEditorActionListener {

	@BindView(R.id.currencyLable)
	TextView currencyLable;
	@BindView(R.id.paytip_edt)
	TextView paytipEdt;
	@BindView(R.id.inv_lable)
	TextView invLable;
	@BindView(R.id.invoice_amt)
	TextView invoiceAmt;
	@BindView(R.id.customtipview_one)
	CircleviewCustomTip customtipviewOne;
	@BindView(R.id.customtipview_two)
	CircleviewCustomTip customtipviewTwo;
	@BindView(R.id.customtipview_three)
	CircleviewCustomTip customtipviewThree;
	@BindView(R.id.selcted_tips_circle)
	LinearLayout selctedTipsCircle;
	@BindView(R.id.doneBtn)
	Button doneBtn;
	@BindView(R.id.notip_btn)
	TextView notipBtn;
	@BindView(R.id.tipLayoutFull)
	RelativeLayout tipLayoutFUll;
	@BindView(R.id.rl_tips_amount)
	RelativeLayout rlTipsAmount;
	@BindView(R.id.rl_invoice_amount)
	RelativeLayout rlInvoiceAmount;
	@BindView(R.id.num)
	CustomNumPad numPad;
	@BindView(R.id.custom_tip_btn)
	TextView customTipBtn;
	@BindView(R.id.chk_default_tip)
	CheckBox chkDefaultTip;
	/**
	 * Currency amounts shown on the three circles. A circle uses its amount directly as the tip
	 * when usePercentTips is false or when that circle is configured as a fixed amount.
	 */
	double tip1Amount, tip2Amount, tip3Amount;
	/**
	 * Set only when the matching suggested tip is configured with isPercent false; a fixed
	 * circle's stored amount is used on tap whatever usePercentTips is.
	 */
	private boolean tip1Fixed, tip2Fixed, tip3Fixed;
	/**
	 * The tip handed to payment: set by circle taps, zeroed by the no-tip button, and parsed again
	 * from paytipEdt's text on Done.
	 */
	private double tipAmount;
	private String invoiceId;
	private CheckoutResponseModel checkoutModel;
	private TipSettings tipSettings;
	/**
	 * Default fractions of 25%, 20% and 15%, kept unless a suggested tip is a positive percentage,
	 * which replaces its fraction with amount / 100.
	 */
	private double tip1Percent = 0.25;
	private double tip2Percent = 0.2;
	private double tip3Percent = 0.15;
	/**
	 * Read at tap time, with that circle's fixed flag, to decide whether a circle's tip is
	 * recomputed from invoiceAmount or taken from its fixed amount.
	 */
	private boolean usePercentTips = true;
	private double invoiceAmount;
	private String invoiceNumber;
	private String centerId;

	public PaymentTipFragment() {
	}



	/**
	 * Stores the four values under the keys that onCreateView reads back; onCreateView
	 * dereferences the checkout model at once, so it must be present.
	 */
	public static PaymentTipFragment newInstance(String invoiceId, CheckoutResponseModel checkoutResponse, String invoiceNumber, String centerId) {
		Bundle args = new Bundle();
		PaymentTipFragment fragment = new PaymentTipFragment();
		args.putString("invoice_id", invoiceId);
		args.putParcelable("checkout_model", checkoutResponse);
		args.putString("invoice_number", invoiceNumber);
		args.putString("center_id", centerId);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.tips_page_fragment, container, false);
		ButterKnife.bind(this, v);
		// The system keyboard stays hidden because amounts are typed on the in-layout CustomNumPad
		// instead.
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		invoiceId = getArguments().getString("invoice_id");
		invoiceNumber = getArguments().getString("invoice_number");
		centerId = getArguments().getString("center_id");
		checkoutModel = getArguments().getParcelable("checkout_model");
		invoiceAmount = checkoutModel.getInvoice().getPrice().getSales();
		// The final invoiceAmount is the sum of each appointment service's sales price, so an
		// empty service list gives 0 and every percentage tip becomes 0.
		invoiceAmount = sumServiceSales(checkoutModel);

		currencyLable.setText(AppUtils.getCurrencySymbol());
		paytipEdt.setOnEditorActionListener(this);

		// When invoice settings are absent, tipSettings stays null and the dynamic-tip block below
		// is skipped, leaving the default percentages.
		if(SessionCache.peekInstance().getInvoiceSettings() != null && SessionCache.peekInstance().getInvoiceSettings().getSettings() !=null) {
			tipSettings = SessionCache.peekInstance().getInvoiceSettings().getSettings().getTipSettings();
		}
		//setListeners
		customtipviewOne.setOnClickListener(this);
		customtipviewTwo.setOnClickListener(this);
		customtipviewThree.setOnClickListener(this);
		doneBtn.setOnClickListener(this);
		notipBtn.setOnClickListener(this);

		customTipBtn.setOnClickListener(this);

		notipBtn.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
		customTipBtn.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);


		//  if dynamic tips are available, set them accordingly
		if (FeatureFlags.dynamicTips && tipSettings != null && tipSettings.getSuggestedTip1() != null && tipSettings.getSuggestedTip2() != null && tipSettings.getSuggestedTip3() != null) {
			//  dynamic tips can be percentage based or absolute amounts based so we need to do some calculations
			if (tipSettings.getSuggestedTip1().getIsPercent() != null && tipSettings.getSuggestedTip1().getIsPercent() && tipSettings.getSuggestedTip1().getAmount() > 0) {
				usePercentTips = true;
				tip1Percent = tipSettings.getSuggestedTip1().getAmount() / 100;
				tip1Amount = invoiceAmount * tip1Percent;
			} else if (tipSettings.getSuggestedTip1().getIsPercent() != null && tipSettings.getSuggestedTip1().getIsPercent() == false) {
				usePercentTips = false;
				customtipviewOne.getTxtpercent().setVisibility(View.GONE);
				tip1Amount = tipSettings.getSuggestedTip1().getAmount();
				tip1Fixed = true;
			}
			if (tipSettings.getSuggestedTip2().getIsPercent() != null && tipSettings.getSuggestedTip2().getIsPercent() && tipSettings.getSuggestedTip2().getAmount() > 0) {
				usePercentTips = true;
				tip2Percent = tipSettings.getSuggestedTip2().getAmount() / 100;
				tip2Amount = invoiceAmount * tip2Percent;
			} else if (tipSettings.getSuggestedTip2().getIsPercent() != null && tipSettings.getSuggestedTip2().getIsPercent() == false) {
				usePercentTips = false;
				customtipviewTwo.getTxtpercent().setVisibility(View.GONE);
				tip2Amount = tipSettings.getSuggestedTip2().getAmount();
				tip2Fixed = true;
			}
			if (tipSettings.getSuggestedTip3().getIsPercent() != null && tipSettings.getSuggestedTip3().getIsPercent() && tipSettings.getSuggestedTip3().getAmount() > 0) {
				usePercentTips = true;
				tip3Percent = tipSettings.getSuggestedTip3().getAmount() / 100;
				tip3Amount = invoiceAmount * tip3Percent;
			} else if (tipSettings.getSuggestedTip3().getIsPercent() != null && tipSettings.getSuggestedTip3().getIsPercent() == false) {
				usePercentTips = false;
				customtipviewThree.getTxtpercent().setVisibility(View.GONE);
				tip3Amount = tipSettings.getSuggestedTip3().getAmount();
				tip3Fixed = true;
			}
		}

		// The "#.##" pattern drops trailing zeros, so 0.2 becomes "20%" and 0.175 becomes "17.5%".
		// Labels are written even for fixed circles, whose percent text was hidden above.
		DecimalFormat decimalFormat = new DecimalFormat("#.##");

		//  Default tip percentages even when absolute value tips are available
		customtipviewOne.getTxtpercent().setText(decimalFormat.format(tip1Percent * 100) + "%");
		customtipviewTwo.getTxtpercent().setText(decimalFormat.format(tip2Percent * 100) + "%");
		customtipviewThree.getTxtpercent().setText(decimalFormat.format(tip3Percent * 100) + "%");

		// Non-fixed circles are recomputed from their fractions. With an invoice of 80 and the
		// defaults, that gives 20, 16 and 12. When the flag is false, the amounts set above stay
		// as they are.
		if (usePercentTips) {
			if (!tip1Fixed) tip1Amount = invoiceAmount * tip1Percent;
			if (!tip2Fixed) tip2Amount = invoiceAmount * tip2Percent;
			if (!tip3Fixed) tip3Amount = invoiceAmount * tip3Percent;
		}

		invoiceAmt.setText(" " + AppUtils.formatPrice(invoiceAmount));
		paytipEdt.setEnabled(false);
		paytipEdt.setClickable(false);
		customtipviewOne.getTxtValue().setText(AppUtils.formatPrice(tip1Amount));
		customtipviewTwo.getTxtValue().setText(AppUtils.formatPrice(tip2Amount));
		customtipviewThree.getTxtValue().setText(AppUtils.formatPrice(tip3Amount));
		// The screen opens with a zero tip and no circle selected; the user must tap, type, or
		// press Done to accept zero.
		tipAmount = 0;
		paytipEdt.setText(AppUtils.formatAmount(tipAmount));

		paytipEdt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Touching the amount field drops any circle highlight, because the field's value
				// may no longer match a circle.
				resetTipSelection();
			}
		});

		// No tip button underline
		notipBtn.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);

		// Tip Text Color
		setTipTextColors(customtipviewOne, customtipviewTwo, customtipviewThree,
				getResources().getColor(R.color.body_text_color),
				getResources().getColor(R.color.body_text_color),
				getResources().getColor(R.color.body_text_color));
		SessionCache.peekInstance().setLoading(false);

		// Plain input copies the pad's text straight into paytipEdt. Percent input is turned into
		// currency: "15%" on an invoice of 80 strips to "15" and gives 12. Empty text after
		// stripping leaves the field unchanged.
		numPad.setListener(new NumPadListener() {
			@Override
			public void onValueChanged(String result, int decimalPlaces) {

				paytipEdt.setText(result);
			}

			@Override
			public void onPercentChanged(String result, int decimalPlaces) {
				result = result.replaceAll("%","");
				if (!TextUtils.isEmpty(result)) {
					double amount = Double.parseDouble(result);
					double tipsAmount = invoiceAmount * (amount / 100);
					String aftertax = AppUtils.formatAmount(tipsAmount);
					paytipEdt.setText(aftertax);
				}
			}
		});

		return v;
	}

	/**
	 * Adds each service's sales price, starting from 0, and ignores the invoice-level price.
	 */
	private double sumServiceSales(CheckoutResponseModel checkoutResponseModel) {
		double sum= 0;
		for(InvoiceService invoiceService :checkoutResponseModel.getInvoice().getInvoiceServices()){
			sum = sum + invoiceService.getAppointmentService().getPrice().getSales();
		}
		return sum;
	}

	/**
	 * Clears the selected state on all three circles and restores the body text colour, without
	 * changing tipAmount.
	 */
	private void resetTipSelection() {
		customtipviewOne.getFillCircleTipLyt().setSelected(false);
		customtipviewTwo.getFillCircleTipLyt().setSelected(false);
		customtipviewThree.getFillCircleTipLyt().setSelected(false);
		setTipTextColors(customtipviewOne, customtipviewTwo, customtipviewThree,
				getResources().getColor(R.color.body_text_color),
				getResources().getColor(R.color.body_text_color),
				getResources().getColor(R.color.body_text_color));
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.customtipview_one:
				// For a percentage circle, the tip is recomputed from invoiceAmount at tap time;
				// otherwise the stored amount is used. For example, 0.25 of 80 gives 20. Selection
				// and colours are then set so only this circle is highlighted.
				tipAmount = (usePercentTips && !tip1Fixed) ? ((float) invoiceAmount * tip1Percent) : tip1Amount;
				customtipviewOne.getFillCircleTipLyt().setSelected(true);
				customtipviewTwo.getFillCircleTipLyt().setSelected(false);
				customtipviewThree.getFillCircleTipLyt().setSelected(false);
				paytipEdt.setText(AppUtils.formatAmount(tipAmount));
				setTipTextColors(customtipviewOne, customtipviewTwo, customtipviewThree,
						getResources().getColor(R.color.nav_foreground_color),
						getResources().getColor(R.color.body_text_color),
						getResources().getColor(R.color.body_text_color));
				break;
			case R.id.customtipview_two:
				tipAmount = (usePercentTips && !tip2Fixed) ? ((float) invoiceAmount * tip2Percent) : tip2Amount;
				customtipviewOne.getFillCircleTipLyt().setSelected(false);
				customtipviewTwo.getFillCircleTipLyt().setSelected(true);
				customtipviewThree.getFillCircleTipLyt().setSelected(false);
				paytipEdt.setText(AppUtils.formatAmount(tipAmount));
				setTipTextColors(customtipviewOne, customtipviewTwo, customtipviewThree,
						getResources().getColor(R.color.body_text_color),
						getResources().getColor(R.color.nav_foreground_color),
						getResources().getColor(R.color.body_text_color));
				break;
			case R.id.customtipview_three:
				tipAmount = (usePercentTips && !tip3Fixed) ? ((float) invoiceAmount * tip3Percent) : tip3Amount;
				customtipviewOne.getFillCircleTipLyt().setSelected(false);
				customtipviewTwo.getFillCircleTipLyt().setSelected(false);
				customtipviewThree.getFillCircleTipLyt().setSelected(true);
				paytipEdt.setText(AppUtils.formatAmount(tipAmount));
				customtipviewThree.getTxtValue().setTextColor(getResources().getColor(R.color.nav_foreground_color));
				customtipviewThree.getTxtpercent().setTextColor(getResources().getColor(R.color.nav_foreground_color));
				setTipTextColors(customtipviewOne, customtipviewTwo, customtipviewThree,
						getResources().getColor(R.color.body_text_color),
						getResources().getColor(R.color.body_text_color),
						getResources().getColor(R.color.nav_foreground_color));
				break;
			case R.id.doneBtn:
				onDoneClicked();
				break;
			case R.id.notip_btn:
				// No tip skips the Done validation and goes straight to payment with 0.
				tipAmount = 0.0;
				paytipEdt.setText(AppUtils.formatAmount(tipAmount));
				resetTipSelection();
				launchPaymentActivity();
				break;
			case R.id.custom_tip_btn:
				toggleCustomTipEntry();
				break;
		}
	}

	/**
	 * Swaps between the circle row and the number pad, and flips the button label between back and
	 * custom amount.
	 */
	private void toggleCustomTipEntry() {
		if (selctedTipsCircle.getVisibility() == View.VISIBLE) {
			customTipBtn.setText(getString(R.string.back_lable));
			selctedTipsCircle.setVisibility(View.GONE);
			numPad.setVisibility(View.VISIBLE);
		} else {
			customTipBtn.setText(getString(R.string.enter_cutom_amt_lable));
			selctedTipsCircle.setVisibility(View.VISIBLE);
			numPad.setVisibility(View.GONE);
		}
	}

	/**
	 * Applies one colour to both the percent and value text of each circle; callers pass the
	 * highlight colour only for the selected circle.
	 */
	private void setTipTextColors(CircleviewCustomTip tip1, CircleviewCustomTip tip2, CircleviewCustomTip tip3, int colorOne, int colorTwo, int colorThree) {
		tip1.getTxtpercent().setTextColor(colorOne);
		tip1.getTxtValue().setTextColor(colorOne);
		tip2.getTxtpercent().setTextColor(colorTwo);
		tip2.getTxtValue().setTextColor(colorTwo);
		tip3.getTxtpercent().setTextColor(colorThree);
		tip3.getTxtValue().setTextColor(colorThree);
	}

	/**
	 * Whatever the field shows wins over an earlier circle tap: the text is parsed into tipAmount,
	 * and empty text counts as 0. Text that is not a number returns without any message or
	 * navigation.
	 */
	private void onDoneClicked() {
		String tipText = paytipEdt.getText().toString();
		try {
			tipAmount = TextUtils.isEmpty(tipText) ? 0 : Double.parseDouble(tipText);
		} catch (NumberFormatException e) {
			return;
		}
		// Tip Amount Validation
		if (checkoutModel != null && checkoutModel.getInvoice().getPrice() != null && checkoutModel.getInvoice().getPrice().getTip() > 0) {
			if (AppUtils.compareTipAmounts(tipAmount, checkoutModel.getInvoice().getPrice().getTip()) > 0) {
				launchPaymentActivity();
			} else {
				AppUtils.showSnackbar(tipLayoutFUll, String.format(getString(R.string.tips_message), String.valueOf(checkoutModel.getInvoice().getPrice().getTip())));
			}
		} else {
			launchPaymentActivity();
		}
	}

	private void launchPaymentActivity() {
		// Does nothing, including no analytics event, when the fragment has no activity.
		if (getActivity() != null) {
			AnalyticsLogger.logEvent("newcma-tip-apply", new HashMap<String, Object>());
			Intent paymentIntent = new Intent(getActivity(), PaymentActivity.class);
			paymentIntent.putExtra("invoice_id", invoiceId);
			paymentIntent.putExtra("checkout_model", checkoutModel);
			paymentIntent.putExtra("invoice_number", invoiceNumber);
			paymentIntent.putExtra("tips", tipAmount);
			// centerId is passed under the key "center_name".
			paymentIntent.putExtra("center_name", centerId);
			getActivity().startActivity(paymentIntent);
		}
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (v.getId() == R.id.paytip_edt) {
			if (actionId == EditorInfo.IME_ACTION_GO) {
				AppUtils.hideKeyboard(getActivity());
			}
		}
		// Returning false leaves the editor action to the default handling after the keyboard is
		// hidden for GO.
		return false;
	}

}
