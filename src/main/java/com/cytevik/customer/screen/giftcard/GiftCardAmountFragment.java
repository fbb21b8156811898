/*
 * Shows the gift card amounts offered for a center and turns the chosen amount into the next step,
 * the selection screen. Organization template flags in SessionCache decide the list: preset
 * amounts loaded through GiftCardViewModel, with or without a trailing custom entry, or the custom
 * entry alone. A chosen preset is added to the cached gift card amounts before selection opens. A
 * custom entry opens a dialog whose value is checked against the template maximum and sent to the
 * view model, and the returned amount then follows the preset path. Observers are registered in
 * onViewCreated and removed in onDestroyView.
 */
package com.cytevik.customer.screen.giftcard;

import android.app.Dialog;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytevik.customer.common.BaseFragment;
import com.cytevik.customer.common.LoadingListener2;
import com.cytevik.customer.models.giftcard.Amount;
import com.cytevik.customer.models.giftcard.GiftCardAmounts;
import com.cytevik.customer.models.giftcard.GiftCardCustomAmountResponse;
import com.cytevik.customer.screen.giftcard.adapter.GiftCardAmountAdapter;
import com.cytevik.customer.utils.AnalyticsLogger;
import com.cytevik.customer.utils.AppUtils;
import com.cytevik.customer.utils.ImageLoader;
import com.cytevik.customer.utils.SessionCache;
import com.cytevik.serenityspa.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GiftCardAmountFragment extends BaseFragment
    implements GiftCardAmountAdapter.OnAmountSelectedListener {

  @BindView(R.id.gc_amount_recyclerview)
  RecyclerView gcRecyclerView;
  @BindView(R.id.rl_amount_parent)
  LinearLayout parent;
  @BindView(R.id.iv_amount_gc_banner)
  ImageView ivGiftCard;
  @BindView(R.id.tv_gc_center_name)
  TextView tvCenterName;
  /**
   * Read from the arguments in onCreateView, then passed on to the view model and the selection
   * fragment.
   */
  private String centerId;
  private String centerName;
  /**
   * Set by casting the host context in onAttach, so the host must implement LoadingListener2 or
   * attaching throws ClassCastException.
   */
  private LoadingListener2 loadingListener;
  private Observer<GiftCardAmounts> amountsObserver;
  private Observer<Boolean> errorObserver;
  private Observer<Boolean> loadingObserver;
  /**
   * Created only when a custom amount is submitted, so it stays null until then.
   */
  private Observer<GiftCardCustomAmountResponse> customAmountObserver;
  private GiftCardViewModel viewModel;
  /**
   * Not stored in the arguments bundle, so it stays null unless setNavigator is called. When it is
   * null, updateHeader leaves the title as it was and openSelection passes null on.
   */
  private GiftCardNavigator navigator;

  /**
   * The center id and name travel in the arguments bundle, so they survive the fragment being
   * recreated. onCreateView reads them back under the same keys.
   */
  public static GiftCardAmountFragment newInstance(final String centerId, String centerName) {
    final Bundle bundle = new Bundle();
    bundle.putString("center_id", centerId);
    bundle.putString("center_name", centerName);
    final GiftCardAmountFragment fragment = new GiftCardAmountFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void onAttach(final Context context) {
    super.onAttach(context);
    loadingListener = (LoadingListener2) context;
  }

  public void setNavigator(GiftCardNavigator navigator) {
    this.navigator = navigator;
  }

  @Override
  public View onCreateView(
      final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
    final View view = inflater.inflate(R.layout.fragment_gc_amount, container, false);
    ButterKnife.bind(this, view);
    // The arguments are read here because onViewCreated needs centerId for loading.
    if (getArguments() != null) {
      centerId = getArguments().getString("center_id");
      centerName = getArguments().getString("center_name");
    }
    AnalyticsLogger.logEvent("giftcard-amountselection-view", new HashMap<>());
    return view;
  }

  @Override
  public void onViewCreated(final View view, final Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    updateHeader();
    // The view model is scoped to this fragment, so it survives configuration changes and is not
    // shared with other fragments.
    viewModel = ViewModelProviders.of(this).get(GiftCardViewModel.class);
    // The observers must exist before subscribeObservers registers them at the end of this method.
    bindObservers();
    // Presets take precedence: when both flags are "true", presets are loaded and onAmountsLoaded
    // appends the custom entry. If only the custom flag is "true", the list is just the custom
    // entry, shown at once without a request. With neither flag, nothing is shown.
    if (SessionCache.peekInstance().getOrganizationTemplate() != null
        && SessionCache.peekInstance().getOrganizationTemplate().isGCAmountEnabled() != null
        && SessionCache.peekInstance()
            .getOrganizationTemplate()
            .isGCAmountEnabled()
            .equalsIgnoreCase("true")) {
      viewModel.loadGiftCardAmounts(centerId);
    } else if (SessionCache.peekInstance().getOrganizationTemplate() != null
        && SessionCache.peekInstance().getOrganizationTemplate().isCustomAmountEnabled() != null
        && SessionCache.peekInstance()
            .getOrganizationTemplate()
            .isCustomAmountEnabled()
            .equalsIgnoreCase("true")) {
      List<Amount> amounts = new ArrayList<>();
      amounts.add(createCustomAmount());
      showAmounts(amounts);
    }
    // Subscribing after the load call still works, because LiveData delivers its latest value to a
    // newly active observer.
    subscribeObservers();
  }

  private void updateHeader() {
    // The title is set only when a navigator was supplied.
    if (getActivity() != null && navigator != null)
      navigator.setTitle(
          String.format(
              getString(R.string.select_center), getResources().getString(R.string.gift_card)));
    // The banner loads only when the template has a non-empty URL. Otherwise the image view is
    // removed from the layout.
    if (SessionCache.peekInstance().getOrganizationTemplate() != null
        && !TextUtils.isEmpty(
            SessionCache.peekInstance().getOrganizationTemplate().getGcBannerUrl())) {
      ImageLoader.loadResizedImage(
          getActivity(),
          SessionCache.peekInstance().getOrganizationTemplate().getGcBannerUrl(),
          ivGiftCard,
          R.drawable.placeholder,
          AppUtils.scaleSize(1200));
    } else {
      ivGiftCard.setVisibility(View.GONE);
    }
  }

  private void bindObservers() {
    // The lambdas are kept in fields so the same instances can be passed to removeObserver later.
    amountsObserver = amounts -> onAmountsLoaded(amounts);
    errorObserver = b -> onError(b);
    loadingObserver = b -> onLoading(b);
  }

  private void onAmountsLoaded(GiftCardAmounts amounts) {
    // A null response or a null list leaves the recycler view as it was.
    if (amounts != null && amounts.getAmounts() != null) {
      // The custom entry is added to the list object returned in the response, not to a copy.
      List<Amount> finalList = amounts.getAmounts();
      if (SessionCache.peekInstance().getOrganizationTemplate() != null
          && SessionCache.peekInstance().getOrganizationTemplate().isCustomAmountEnabled() != null
          && SessionCache.peekInstance()
              .getOrganizationTemplate()
              .isCustomAmountEnabled()
              .equalsIgnoreCase("true")) {
        // the custom amount entry always goes last
        finalList.add(amounts.getAmounts().size(), createCustomAmount());
      }
      showAmounts(finalList);
    }
  }

  private void onError(Boolean error) {
    // The value is boxed, so null and false are both ignored and only true shows the snackbar.
    if (error != null && error) {
      showError();
    }
  }

  private void onLoading(Boolean loading) {
    if (loading != null) setLoading(loading);
  }

  private void observeCustomAmount() {
    // Removing the previous observer stops repeated submissions from stacking handlers that would
    // each open the selection screen.
    if (customAmountObserver != null) {
      viewModel.getCustomAmountResponse().removeObserver(customAmountObserver);
    }
    // Only a response that arrives after this subscription is handled.
    final GiftCardCustomAmountResponse previous = viewModel.getCustomAmountResponse().getValue();
    customAmountObserver =
        response -> {
          if (response != previous) onCustomAmountLoaded(response);
        };
    viewModel.getCustomAmountResponse().observe(this, customAmountObserver);
  }

  private void onCustomAmountLoaded(GiftCardCustomAmountResponse response) {
    if (response != null && response.getAmount() != null) {
      Amount amount = response.getAmount();
      // The custom amount goes into the same session list as presets, so later screens read both
      // in the same way.
      SessionCache.peekInstance().getGiftCardAmounts().add(amount);
      openSelection(amount);
    }
  }

  private void subscribeObservers() {
    // Each observation is tied to this fragment's lifecycle.
    viewModel.getGiftCardAmounts().observe(this, amountsObserver);
    viewModel.getError().observe(this, errorObserver);
    viewModel.getLoading().observe(this, loadingObserver);
  }

  private void unsubscribeObservers() {
    viewModel.getGiftCardAmounts().removeObserver(amountsObserver);
    viewModel.getCustomAmountResponse().removeObserver(customAmountObserver);
    viewModel.getLoading().removeObserver(loadingObserver);
    viewModel.getError().removeObserver(errorObserver);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unsubscribeObservers();
  }

  /**
   * onAmountSelected recognises the custom entry by its isCustom flag. Its template id is the
   * localized custom label.
   */
  private Amount createCustomAmount() {
    Amount amount = new Amount();
    amount.setTemplateId(getString(R.string.custom));
    amount.setRestrictRedemptionToSaleCenter(false);
    amount.setCustom(true);
    return amount;
  }

  /**
   * Each call installs a new adapter and layout manager, replacing any list already shown.
   */
  private void showAmounts(List<Amount> amounts) {
    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
    GiftCardAmountAdapter mAdapter =
        new GiftCardAmountAdapter(amounts, getActivity(), GiftCardAmountFragment.this);
    gcRecyclerView.setLayoutManager(layoutManager);
    gcRecyclerView.setAdapter(mAdapter);
  }

  /**
   * Called by the adapter when a row is tapped.
   */
  @Override
  public void onAmountSelected(Amount amount) {
    if (amount.isCustom()) {
      showCustomAmountDialog();
    } else {
      SessionCache.peekInstance().getGiftCardAmounts().add(amount);
      openSelection(amount);
    }
  }

  private void showCustomAmountDialog() {
    if (getActivity() != null) {
      final Dialog dialog = new Dialog(getActivity());
      dialog.setContentView(R.layout.gc_custom_amount_dialog);
      dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      TextView tvYes = dialog.findViewById(R.id.tv_dialog_ok);
      TextView tvCancel = dialog.findViewById(R.id.tv_dialog_cancel);
      TextInputEditText customAmountText = dialog.findViewById(R.id.custom_amount_text);
      tvYes.setOnClickListener(v -> validateCustomAmount(customAmountText, dialog, v));
      tvCancel.setOnClickListener(v -> dismissDialog(dialog, v));
      dialog.show();
      // With cancelling turned off, the dialog closes only through its OK or cancel buttons.
      dialog.setCancelable(false);
    }
  }

  private void validateCustomAmount(
      TextInputEditText customAmountText, Dialog dialog, View view) {
    try {
      // Example with a template maximum of "500": "250" passes, while "600" or empty text shows
      // the maximum snackbar. Non-numeric text, or a number beyond int range, makes parseInt
      // throw, and the catch shows the invalid amount message instead.
      if (customAmountText.getText() != null
          && customAmountText.getText().toString().length() > 0
          && Integer.parseInt(customAmountText.getText().toString())
              <= Integer.parseInt(
                  SessionCache.peekInstance().getOrganizationTemplate().getCustomGCMaxAmount())) {
        String customAmount = customAmountText.getText().toString();
        // The observer is set up before the request, so this submission's response is the first
        // new value it handles.
        observeCustomAmount();
        if (SessionCache.peekInstance().getOrganizationTemplate() != null
            && SessionCache.peekInstance().getOrganizationTemplate().getCustomAmountValidity()
                != null) {
          viewModel.loadCustomAmount(
              centerId,
              customAmount,
              SessionCache.peekInstance().getOrganizationTemplate().getCustomAmountValidity());
        }
        // The dialog closes once the amount is submitted, without waiting for the response.
        dialog.dismiss();
      } else if (SessionCache.peekInstance().getOrganizationTemplate() != null
          && SessionCache.peekInstance().getOrganizationTemplate().getCustomGCMaxAmount() != null) {
        AppUtils.showSnackbar(
            parent,
            String.format(
                getString(R.string.max_allowed_custom_amount),
                SessionCache.peekInstance().getOrganizationTemplate().getCustomGCMaxAmount()));
      }
    } catch (NumberFormatException e) {
      AppUtils.showSnackbar(parent, getString(R.string.please_enter_valid_amount));
    }
  }

  private static void dismissDialog(Dialog dialog, View view) {
    dialog.dismiss();
  }

  private void openSelection(Amount amount) {
    // Replaces this fragment in the host's gc_container and pushes a back stack entry, so a back
    // press from selection returns here.
    FragmentTransaction transaction = getFragmentManager().beginTransaction();
    GiftCardSelectionFragment fragment =
        GiftCardSelectionFragment.newInstance(centerId, amount, centerName);
    // The same navigator is handed on, so the next screen can also set the host's title and
    // toolbar.
    fragment.setNavigator(navigator);
    transaction.setCustomAnimations(
        R.anim.slide_from_right,
        R.anim.slide_to_left,
        R.anim.slide_from_left,
        R.anim.slide_to_right);
    transaction.replace(R.id.gc_container, fragment, "fragment_gift_card_selection");
    transaction.addToBackStack("fragment_gift_card_selection");
    transaction.commitAllowingStateLoss();
  }

  public void setLoading(final boolean loading) {
    // Works only after onAttach, since loadingListener is null until then.
    loadingListener.setLoading(loading);
  }

  private void showError() {
    AppUtils.showSnackbar(parent, getString(R.string.something_wrong));
  }
}
