/*
 * Account screen that shows the signed-in guest's name and marketing SMS and email opt-in
 * switches. It also shows rows that open memberships, packages, gift cards, loyalty, password
 * change, autopay, settings and profile editing. Data comes from the guest cached in SessionCache;
 * when none is cached, GuestProfilePresenter loads one and onGuestDetailsLoaded re-renders through
 * refreshGuestInfo. Changing either switch reveals the save menu item. Saving sends a clone of the
 * cached guest carrying the new opt-in values, and onGuestUpdated then caches either that clone or
 * the previous guest. The host activity must implement both LoadingListener2 and TitleCallback.
 */
package com.cytevik.customer.screen.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cytevik.customer.common.BaseFragment;
import com.cytevik.customer.common.LoadingListener2;
import com.cytevik.customer.models.appointment.GuestDetailsResponse;
import com.cytevik.customer.models.appointment.GuestUpdateReq;
import com.cytevik.customer.models.appointment.GuestUpdateResponse;
import com.cytevik.customer.models.login.GuestEmployee;
import com.cytevik.customer.screen.autopay.AutoPayActivity;
import com.cytevik.customer.screen.home.HomeFragment;
import com.cytevik.customer.utils.AnalyticsLogger;
import com.cytevik.customer.utils.AppUtils;
import com.cytevik.customer.utils.FeatureFlags;
import com.cytevik.customer.utils.SessionCache;
import com.cytevik.serenityspa.R;

import java.util.HashMap;

public class AccountFragment extends BaseFragment implements View.OnClickListener, AccountContract.AccountContractView {
	/**
	 * Host activity cast in onAttach; it drives the loading indicator for presenter calls and for
	 * the empty-memberships case.
	 */
	private LoadingListener2 membershipListener;
	@BindView(R.id.membership_recyclerview)
	RecyclerView membershipRecyclerview;
	private HomeFragment.HostCallbacks.TitleCallback homeListener;
	@BindView(R.id.guestname)
	TextView guestname;
	@BindView(R.id.switch_marketing_sms)
	Switch switchMarketingSms;
	@BindView(R.id.switch_marketing_email)
	Switch switchMarketingEmail;
	@BindView(R.id.membership_rl)
	RelativeLayout membershipRl;
	@BindView(R.id.packages_rl)
	RelativeLayout packagesRl;
	@BindView(R.id.gift_cards_rl)
	RelativeLayout giftCardsRl;
	@BindView(R.id.loyalty_rl)
	RelativeLayout loyaltyRl;
	@BindView(R.id.changepwd_rl)
	RelativeLayout changePwd_rl;
	@BindView(R.id.autopay_rl)
	RelativeLayout autopayRl;
	@BindView(R.id.setting_rl)
	RelativeLayout settingRl;
	@BindView(R.id.avatar_lyt)
	RelativeLayout profileLayout;
	@BindView(R.id.autopay_rt_arrow_iv)
	ImageView autopayRtArrowIv;
	@BindView(R.id.loyalty_rt_arrow_iv)
	ImageView loyaltyRtArrowIv;
	@BindView(R.id.autopay_status_tv)
	TextView autopayStatusTv;
	@BindView(R.id.setting_status_tv)
	TextView settingStatusTv;
	@BindView(R.id.profile_lyt)
	LinearLayout profile_lyt;
	private AccountContract.AccountContractPresenter presenter;
	/**
	 * Starts true and is only ever set to false, when the memberships flag is off; after that the
	 * row stays hidden and its clicks are ignored for this instance.
	 */
	private boolean membershipVisible = true;
	/**
	 * Snapshot of the cached guest taken when saving; it is put back into the cache if the update
	 * returns an error.
	 */
	private GuestEmployee savedGuest;
	/**
	 * Clone carrying the new switch values; it reaches the cache only after a successful update.
	 */
	private GuestEmployee editedGuest;


	public static AccountFragment newInstance() {
		Bundle args = new Bundle();
		AccountFragment fragment = new AccountFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onAttach(final Context context) {
		super.onAttach(context);
		membershipListener = (LoadingListener2) context;
		homeListener = (HomeFragment.HostCallbacks.TitleCallback) context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_accountscreen, container, false);
		ButterKnife.bind(this, view);
		homeListener.setOrganisationName(getString(R.string.your_account));
		// The presenter is created here, because setPresenter does nothing.
		presenter = new GuestProfilePresenter(this);
		setHasOptionsMenu(true);
		// Does nothing when no guest is cached; refreshGuestInfo below runs it again either way.
		setupMemberships(SessionCache.peekInstance().getGuestEmployee());
		// Loads only when nothing is cached; the result arrives in onGuestDetailsLoaded, which
		// calls refreshGuestInfo.
		if(SessionCache.peekInstance().getGuestEmployee() == null){
			presenter.loadProfile();
		}
		refreshGuestInfo();
		AnalyticsLogger.logEvent("newcma-guest-accountinfo-view", new HashMap<>());
		return view;
	}

	@Override
	public void onPrepareOptionsMenu(final Menu menu) {
		// Assumes the save item from save_profile_menu is the menu's first item; it stays hidden
		// until a switch changes.
		final MenuItem menuItem = menu.getItem(0);
		menuItem.setVisible(false);
		// Any later setChecked that changes a switch also fires these listeners and shows the save
		// item, including the one in refreshGuestInfo after a failed update restores the old
		// values.
		switchMarketingEmail.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
				menuItem.setVisible(true);
			}
		});

		switchMarketingSms.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
				menuItem.setVisible(true);
			}
		});
	}

	private void refreshGuestInfo() {
		GuestEmployee guestEmployee = SessionCache.peekInstance().getGuestEmployee();
		guestname.setText(buildGuestName());
		setupMemberships(guestEmployee);

		// Each row follows its feature flag; gift cards also require GCEnabledInProfile to be
		// non-null and equal "true", ignoring case.
		loyaltyRl.setVisibility(FeatureFlags.loyaltyEnabled ? View.VISIBLE : View.GONE);
		giftCardsRl.setVisibility(FeatureFlags.giftCardEnabled && SessionCache.peekInstance().getOrganizationTemplate() != null && (SessionCache.peekInstance()
				.getOrganizationTemplate().getGCEnabledInProfile() != null && SessionCache.peekInstance().getOrganizationTemplate().getGCEnabledInProfile()
				.equalsIgnoreCase("true")) ? View.VISIBLE : View.GONE);
		packagesRl.setVisibility(FeatureFlags.packagesEnabled ? View.VISIBLE : View.GONE);

		// Only a non-null, empty membership list turns loading off here; a non-empty list leaves
		// the indicator unchanged.
		if (guestEmployee != null && guestEmployee.getMemberships() != null) {
			if (guestEmployee.getMemberships().size() <= 0) {
				membershipListener.setLoading(false);
			}
		}

		if (guestEmployee != null) {
			// A switch is on only when its value parses to 1, so "1" checks it and "0" clears it;
			// a null or non-numeric value throws NumberFormatException.
			switchMarketingEmail.setChecked(1 == Integer.valueOf(guestEmployee.getReceiveMarketingEMail()));
			switchMarketingSms.setChecked(1 == Integer.valueOf(guestEmployee.getReceiveMarketingSMS()));
		}
		updateAutopayStatus();
		updateSettingStatus();
	}

	/**
	 * Acts only when both the guest and its membership list are non-null; otherwise the row keeps
	 * its layout visibility. In this branch the recycler view is always hidden.
	 */
	private void setupMemberships(final GuestEmployee guestEmployee) {
		if (guestEmployee != null && guestEmployee.getMemberships() != null) {
			if (FeatureFlags.membershipsEnabled == false) {
				membershipVisible = false;
			}
			membershipRl.setVisibility(membershipVisible ? View.VISIBLE : View.GONE);
			membershipRecyclerview.setVisibility(View.GONE);
		}
	}


	/**
	 * Example: first "Ann" and last null gives "Ann"; first null and last "Lee" gives " Lee" with
	 * a leading space; no cached guest gives "".
	 */
	private String buildGuestName() {
		String firstLastName = "";
		GuestEmployee guestEmployee = SessionCache.peekInstance().getGuestEmployee();
		if (guestEmployee != null && guestEmployee.getGuestFName() != null) {
			firstLastName += guestEmployee.getGuestFName();
		}
		if (guestEmployee != null && guestEmployee.getGuestLName() != null) {
			firstLastName += " " + guestEmployee.getGuestLName();
		}
		return firstLastName;
	}

	@OnClick({R.id.membership_rl, R.id.packages_rl, R.id.gift_cards_rl, R.id.loyalty_rl, R.id.changepwd_rl,
			R.id.autopay_rl, R.id.setting_rl, R.id.avatar_lyt})
	@Override
	public void onClick(final View view) {
		// Each row's id maps to one screen launcher; the membership row does nothing once
		// membershipVisible is false.
		switch (view.getId()) {
		case R.id.membership_rl:
			if (membershipVisible) {
				openMemberships();
			}
			break;
		case R.id.packages_rl:
			openPackages();
			break;
		case R.id.gift_cards_rl:
			openGiftCards();
			break;
		case R.id.loyalty_rl:
			openLoyalty();
			break;
		case R.id.changepwd_rl:
			openChangePassword();
			break;
		case R.id.autopay_rl:
			openAutopay();
			break;
		case R.id.setting_rl:
			openSettings();
			break;
		case R.id.avatar_lyt:
			openProfileEdit();
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
		inflater.inflate(R.menu.save_profile_menu, menu);
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		if (item.getItemId() == R.id.action_save) {
			saveGuestProfile();
			// The item is hidden as soon as the request is sent, before any response arrives.
			item.setVisible(false);
		} else {
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

	private void saveGuestProfile() {
		// Requires a cached guest and login response. Cloning keeps the cached guest unchanged
		// until the server confirms the update.
		savedGuest = SessionCache.peekInstance().getGuestEmployee();
		editedGuest = (GuestEmployee) savedGuest.clone();
		editedGuest.setReceiveMarketingSMS(switchMarketingSms.isChecked() ? "1" : "0");
		editedGuest.setReceiveMarketingEMail(
				switchMarketingEmail.isChecked() ? "1" : "0");
		GuestUpdateReq guestUpdateReq = new GuestUpdateReq();
		guestUpdateReq.setCenterId(SessionCache.peekInstance().getLoginResponse().getCenterId());
		guestUpdateReq.setGuest(editedGuest);
		guestUpdateReq.setIgnoreGuestSetting(true);
		presenter.updateProfile(guestUpdateReq);
	}

	@Override
	public void onGuestDetailsLoaded(final GuestDetailsResponse response) {
		refreshGuestInfo();
	}

	@Override
	public void onGuestUpdated(final GuestUpdateResponse response) {
		// If success is false and there is no error, neither the cache nor the screen changes.
		if (response.getSuccess()) {
			SessionCache.peekInstance().setGuestEmployee(editedGuest);
			refreshGuestInfo();
		} else if (response.getError() != null) {
			AppUtils.showSnackbar(profile_lyt, response.getError().getMessage());
			// The pre-edit guest is restored, and the refresh sets the switches back to its
			// values.
			SessionCache.peekInstance().setGuestEmployee(savedGuest);
			refreshGuestInfo();
		}
	}

	private void openProfileEdit() {
		Intent intent = new Intent(getActivity(), AccountHolderActivity.class);
		intent.putExtra("account", "fragment_guest_profile_edit");
		startActivity(intent);
	}

	private void openSettings() {
		Intent intent = new Intent(getActivity(), AccountHolderActivity.class);
		intent.putExtra("account", "homefragment_setting_page");
		// Request code 128 tells onActivityResult to refresh the settings row.
		startActivityForResult(intent, 128);
	}

	private void openAutopay() {
		Intent intent = new Intent(getActivity(), AutoPayActivity.class);
		intent.putExtra("account", "fragment_membership");
		// Request code 127 tells onActivityResult to refresh the autopay row.
		startActivityForResult(intent, 127);
	}

	private void openMemberships() {
		Intent intent = new Intent(getActivity(), AccountHolderActivity.class);
		intent.putExtra("account", "fragment_membership");
		startActivity(intent);
	}

	private void openPackages() {
		Intent intent = new Intent(getActivity(), AccountHolderActivity.class);
		intent.putExtra("account", "fragment_packages");
		startActivity(intent);
	}

	private void openGiftCards() {
		Intent intent = new Intent(getActivity(), AccountHolderActivity.class);
		intent.putExtra("account", "fragment_giftcards");
		startActivity(intent);
	}

	private void openLoyalty() {
		Intent intent = new Intent(getActivity(), AccountHolderActivity.class);
		intent.putExtra("account", "fragment_loyalty");
		startActivity(intent);
	}


	private void openChangePassword() {
		Intent intent = new Intent(getActivity(), AccountHolderActivity.class);
		intent.putExtra("account", "fragment_change_password");
		startActivity(intent);
	}

	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the request code decides what to refresh; resultCode and data are ignored.
		switch (requestCode) {
		case 127: // autopay screen
			// The autopay row refreshes only when an autopay response is cached.
			if (SessionCache.peekInstance().getAutoPayResponse() != null) {
				updateAutopayStatus();
			}

			break;
		case 128: // settings screen
			if (AppUtils.isLocationCheckInEnabled()) {
				updateSettingStatus();
			}
			break;
		default:
		}
	}

	/**
	 * The row is shown whenever autopay is enabled, but it reads "on" only when autopay is also
	 * configured.
	 */
	private void updateAutopayStatus() {
		//update autopay status
		autopayRl.setVisibility(AppUtils.isAutoPayEnabled() ? View.VISIBLE : View.GONE);
		if (AppUtils.isAutoPayEnabled() && AppUtils.isAutoPayConfigured()) {
			autopayStatusTv.setText(getString(R.string.on_lable));
		} else {
			autopayStatusTv.setText(getString(R.string.off_lable));
		}
	}

	/**
	 * The row is shown when location check-in is enabled; its on or off text comes from
	 * AppUtils.isSettingOn for the activity.
	 */
	private void updateSettingStatus() {
		//update setting status
		settingRl.setVisibility(AppUtils.isLocationCheckInEnabled() ? View.VISIBLE : View.GONE);
		if (AppUtils.isSettingOn(getActivity())) {
			settingStatusTv.setText(getString(R.string.on_lable));
		} else {
			settingStatusTv.setText(getString(R.string.off_lable));
		}
	}


	/**
	 * Intentionally empty: the presenter is built in onCreateView.
	 */
	@Override
	public void setPresenter(final AccountContract.AccountContractPresenter presenter) {

	}

	@Override
	public void showLoading(final boolean isEnabled) {
		// Loading state is owned by the host activity; this fragment only forwards it.
		membershipListener.setLoading(isEnabled);
	}
}
