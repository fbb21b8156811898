/*
 * Shows a tutorial panel for auto check-in and auto pay, where each label and button pair is shown
 * only while AppUtils reports that feature enabled. Taps go through onClick: the close tap is
 * reported to the host listener, and each feature button either starts login for a result while
 * the logged-in preference is false or proceeds straight away. A successful login comes back to
 * onActivityResult, which sets the tutorial-shown preference and continues to the chosen feature.
 * The host context must supply both listener interfaces, which are cast in onAttach.
 */
package com.cytevik.customer.screen.help;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytevik.customer.common.BaseFragment;
import com.cytevik.customer.screen.autopay.AutoPayActivity;
import com.cytevik.customer.screen.home.HomeFragment;
import com.cytevik.customer.screen.login.LoginActivity;
import com.cytevik.customer.utils.AppUtils;
import com.cytevik.customer.utils.PreferenceUtils;
import com.cytevik.customer.utils.SessionCache;
import com.cytevik.serenityspa.R;

public class TutorialFragment extends BaseFragment implements View.OnClickListener {

	private TutorialListener listener;
	@BindView(R.id.iv_close)
	ImageView ivClose;
	@BindView(R.id.iv_grp_icon)
	ImageView ivGrpIcon;
	@BindView(R.id.tv_lable_autochekin)
	TextView tvLableAutochekin;
	@BindView(R.id.tv_autochekin_btn)
	TextView tvAutochekinBtn;
	@BindView(R.id.tv_lable_autopay)
	TextView tvLableAutopay;
	@BindView(R.id.tv_autopay_btn)
	TextView tvAutopayBtn;
	@BindView(R.id.cytevik_text)
	TextView cytevikText;
	@BindView(R.id.tv_tm)
	TextView tvTm;
	private HomeFragment.HostCallbacks.TitleCallback homeListener;


	/**
	 * The flag is stored in the arguments so it survives fragment recreation; onCreateView reads
	 * it back.
	 */
	public static TutorialFragment newInstance(boolean isCloseVisible) {
		Bundle args = new Bundle();
		TutorialFragment mTutorialFragment = new TutorialFragment();
		args.putBoolean("is_close_visible", isCloseVisible);
		mTutorialFragment.setArguments(args);
		return mTutorialFragment;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Both casts throw ClassCastException unless the hosting context implements
		// TutorialListener and the title callback.
		listener = (TutorialListener) context;
		homeListener = (HomeFragment.HostCallbacks.TitleCallback) context;
	}


	@Override
	public View onCreateView(LayoutInflater inflater,
	                         ViewGroup container,
	                         Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.tutorial_fragment, container, false);
		ButterKnife.bind(this, view);
		// This assumes the fragment was built through newInstance; otherwise the arguments are
		// null.
		boolean isCloseButtonVisible = getArguments().getBoolean("is_close_visible");
		ivClose.setVisibility(isCloseButtonVisible ? View.VISIBLE : View.GONE);
		ivClose.setOnClickListener(this);
		tvAutopayBtn.setOnClickListener(this);
		tvAutochekinBtn.setOnClickListener(this);

		// The tutorial title is set only once the preference is true, which
		// markAutopayTutorialShown does after a login started from either button succeeds.
		if (PreferenceUtils.getBoolean("is_autopay_tutorial_shown", false)) {
			homeListener.setOrganisationName(getString(R.string.title_tutorial));
		}

		updateButtonVisibility();
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.iv_close:
				if (listener != null) {
					// A close tap always reports true, while markAutopayTutorialShown reports
					// false.
					listener.setCloseButtonVisible(true);
				}
				break;
			case R.id.tv_autopay_btn:
				openAutoPay();
				break;
			case R.id.tv_autochekin_btn:
				openAutochekin();
				break;
		}
	}

	private void openAutoPay() {
		if (!PreferenceUtils.getBoolean("is_loggedin", false)) {
			// The flag is set before launching login, and request code 124 lets onActivityResult
			// resume into auto pay.
			PreferenceUtils.setBoolean("independent_login_call", true);
			Intent intent = new Intent(getActivity(), LoginActivity.class);
			startActivityForResult(intent, 124);
		} else {
			Intent intent = new Intent(getActivity(), AutoPayActivity.class);
			startActivity(intent);
		}


	}

	private void openAutochekin() {
		if (!PreferenceUtils.getBoolean("is_loggedin", false)) {
			PreferenceUtils.setBoolean("independent_login_call", true);
			Intent intent = new Intent(getActivity(), LoginActivity.class);
			// Request code 125 makes onActivityResult call onProceed after login.
			startActivityForResult(intent, 125);
		} else {
			if (listener != null) {
				listener.onProceed();
			}
		}
	}

	// 124: login started from auto pay, 125: login started from auto check-in
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK continues, so a cancelled login or any other code leaves the tutorial as
		// it is.
		if (resultCode == Activity.RESULT_OK && requestCode == 124) {
			markAutopayTutorialShown();
			// Auto pay opens only if the session cache holds an auto pay response after login;
			// otherwise nothing further happens.
			if (SessionCache.peekInstance().getAutoPayResponse() != null) {
				Intent intent = new Intent(getActivity(), AutoPayActivity.class);
				getActivity().startActivity(intent);
			}
		} else if (resultCode == Activity.RESULT_OK && requestCode == 125) {
			markAutopayTutorialShown();
			if (listener != null) {
				listener.onProceed();
			}
		}
	}

	private void markAutopayTutorialShown() {
		// The guard makes setCloseButtonVisible(false) fire only on the first transition of the
		// preference, not after each later login.
		if (!PreferenceUtils.getBoolean("is_autopay_tutorial_shown", false)) {
			PreferenceUtils.setBoolean("is_autopay_tutorial_shown", true);
			if (listener != null) {
				listener.setCloseButtonVisible(false);
			}
		}
	}

	private void updateButtonVisibility() {
		// The label and button of each feature are toggled together, so neither is shown without
		// the other.
		tvLableAutochekin.setVisibility(AppUtils.isLocationCheckInEnabled() ? View.VISIBLE : View.GONE);
		tvAutochekinBtn.setVisibility(AppUtils.isLocationCheckInEnabled() ? View.VISIBLE : View.GONE);

		tvLableAutopay.setVisibility(AppUtils.isAutoPayEnabled() ? View.VISIBLE : View.GONE);
		tvAutopayBtn.setVisibility(AppUtils.isAutoPayEnabled() ? View.VISIBLE : View.GONE);
	}
}
