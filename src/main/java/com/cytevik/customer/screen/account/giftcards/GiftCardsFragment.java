/*
 * Lists the user's purchased gift cards and filters them by mode type using four buttons: all,
 * online, offline and bonus. onViewCreated asks GiftCardsViewModel for the cards and registers
 * observers for its response, error and loading LiveData. A successful response is copied into
 * allGiftCards, and displayedGiftCards is refilled from it and shown in the RecyclerView. Each
 * filter rebuilds displayedGiftCards from allGiftCards in place and notifies the adapter. Tapping
 * a card opens GcDetailsFragment on the back stack, and the host activity supplies the toolbar
 * title and the loading indicator.
 */
package com.cytevik.customer.screen.account.giftcards;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cytevik.customer.common.BaseFragment;
import com.cytevik.customer.common.LoadingListener2;
import com.cytevik.customer.models.giftcard.GiftCard;
import com.cytevik.customer.models.giftcard.GiftCardResponse;
import com.cytevik.customer.screen.home.HomeFragment;
import com.cytevik.customer.utils.AnalyticsLogger;
import com.cytevik.customer.utils.AppUtils;
import com.cytevik.serenityspa.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GiftCardsFragment extends BaseFragment implements View.OnClickListener, GcListAdapter.GiftCardClickListener {

    /**
     * Both are the attached activity, cast in onAttach, which throws ClassCastException if the
     * activity lacks either interface.
     */
    private HomeFragment.HostCallbacks.TitleCallback toolbarHost;
    private LoadingListener2 progressHost;

    @BindView(R.id.gift_cards_list)
    LinearLayout giftCardsListLyt;

    @BindView(R.id.no_data_text)
    TextView noDataText;

    @BindView(R.id.gift_cards_filters_lyt)
    LinearLayout filtersLyt;
    @BindView(R.id.gc_filter_all)
    Button allGcTv;
    @BindView(R.id.gc_filter_online)
    Button onlineGcTv;
    @BindView(R.id.gc_filter_Offline)
    Button offlineGcTv;
    @BindView(R.id.gc_filter_Bonus)
    Button bonusGcTv;

    @BindView(R.id.gift_cards_recycler_view)
    RecyclerView gcListRv;

    @BindView(R.id.no_gc_tv)
    TextView noGcTv;

    /**
     * allGiftCards holds every card from the last successful response, and displayedGiftCards is
     * the filtered subset on screen. Filters clear and refill the same displayedGiftCards object
     * that setupRecyclerView hands to the adapter, instead of replacing it.
     */
    List<GiftCard> allGiftCards = new ArrayList<>();
    List<GiftCard> displayedGiftCards = new ArrayList<>();

    private GcListAdapter listAdapter;

    private GiftCardsViewModel viewModel;

    private Observer<GiftCardResponse> responseObserver;

    private Observer<Boolean> loadingObserver;

    private Observer<Boolean> errorObserver;

    public static GiftCardsFragment newInstance() {
        return new GiftCardsFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        toolbarHost = (HomeFragment.HostCallbacks.TitleCallback) context;
        progressHost = (LoadingListener2) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gift_cards, container, false);

        ButterKnife.bind(this, view);

        toolbarHost.setOrganisationName(getString(R.string.gc_fragment_toolbar_text));

        AnalyticsLogger.logEvent("view-giftcard-list", new HashMap<String, String>());
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // init view model
        viewModel = ViewModelProviders.of(this).get(GiftCardsViewModel.class);

        // Init observers
        createObservers();

        // Sets loading to true synchronously, before the observers are registered. LiveData keeps
        // the latest value, so the flag still reaches loadingObserver once the observer is
        // registered and the fragment is started. The 2 is passed straight through as the page
        // index.
        viewModel.loadGiftCards(2);

        // Observe view model for data updates
        observeViewModel();
    }

    /**
     * Styles only the All button as selected, to match the unfiltered list about to be shown. The
     * other three buttons keep whatever styling they already have.
     */
    private void showGiftCards(List<GiftCard> gcList) {
        allGcTv.setSelected(true);
        allGcTv.setTextColor(getActivity().getResources().getColor(R.color.button_foreground_color));
        allGcTv.setBackgroundTintList(getActivity().getResources().getColorStateList(R.color.button_bg_color));

        // A copy that is independent of the response's own list. An empty result also goes through
        // showError, which, with allGiftCards empty, hides the filters and puts the message in
        // noGcTv.
        allGiftCards = new ArrayList<>(gcList);
        // show the no data if allgc list is empty
        if (allGiftCards.size() == 0) {
            showError(getString(R.string.no_purchased_gc));
        }

        setupRecyclerView();
    }

    /**
     * Builds a new adapter for each successful response, resets the displayed list to all cards,
     * and sets noDataText to match.
     */
    public void setupRecyclerView() {

        displayedGiftCards.clear();
        displayedGiftCards.addAll(allGiftCards);
        listAdapter = new GcListAdapter(displayedGiftCards, getActivity(), this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        gcListRv.setLayoutManager(layoutManager);
        gcListRv.setNestedScrollingEnabled(false);
        gcListRv.setAdapter(listAdapter);

        updateEmptyState(displayedGiftCards);
    }

    @Override
    @OnClick({R.id.gc_filter_all, R.id.gc_filter_online, R.id.gc_filter_Bonus, R.id.gc_filter_Offline})
    public void onClick(View view) {
        // Each branch styles the tapped filter as selected and the others as not, then refills
        // displayedGiftCards. Mode types are compared ignoring case, and a card with a null mode
        // type matches no specific filter but still appears under All. For example, a card with
        // mode "ONLINE" appears under Online and All but not under Offline. noDataText keeps the
        // state set by setupRecyclerView.
        switch (view.getId()) {
            case R.id.gc_filter_Bonus:
                styleFilterButton(allGcTv, false);
                styleFilterButton(onlineGcTv, false);
                styleFilterButton(bonusGcTv, true);
                styleFilterButton(offlineGcTv, false);

                displayedGiftCards.clear();
                for (GiftCard gc :
                        allGiftCards) {
                    if (gc.getGiftCardModeType() != null && gc.getGiftCardModeType().equalsIgnoreCase("bonus")) {
                        displayedGiftCards.add(gc);
                    }
                }

                // listAdapter exists only after the first successful response has reached
                // setupRecyclerView.
                listAdapter.notifyDataSetChanged();
                break;
            case R.id.gc_filter_Offline:
                styleFilterButton(allGcTv, false);
                styleFilterButton(onlineGcTv, false);
                styleFilterButton(bonusGcTv, false);
                styleFilterButton(offlineGcTv, true);

                displayedGiftCards.clear();
                for (GiftCard gc :
                        allGiftCards) {
                    if (gc.getGiftCardModeType() != null && gc.getGiftCardModeType().equalsIgnoreCase("offline")) {
                        displayedGiftCards.add(gc);
                    }
                }

                listAdapter.notifyDataSetChanged();
                break;
            case R.id.gc_filter_online:
                styleFilterButton(allGcTv, false);
                styleFilterButton(onlineGcTv, true);
                styleFilterButton(bonusGcTv, false);
                styleFilterButton(offlineGcTv, false);

                displayedGiftCards.clear();
                for (GiftCard gc :
                        allGiftCards) {
                    if (gc.getGiftCardModeType() != null && gc.getGiftCardModeType().equalsIgnoreCase("online")) {
                        displayedGiftCards.add(gc);
                    }
                }

                listAdapter.notifyDataSetChanged();
                break;
            case R.id.gc_filter_all:
                styleFilterButton(allGcTv, true);
                styleFilterButton(onlineGcTv, false);
                styleFilterButton(bonusGcTv, false);
                styleFilterButton(offlineGcTv, false);

                displayedGiftCards.clear();
                displayedGiftCards.addAll(allGiftCards);

                listAdapter.notifyDataSetChanged();
                break;
            // Restores the All styling but leaves displayedGiftCards unchanged.
            default:
                styleFilterButton(allGcTv, true);
                styleFilterButton(onlineGcTv, false);
                styleFilterButton(bonusGcTv, false);
                styleFilterButton(offlineGcTv, false);

                listAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * A selected button gets the foreground text color on the button background tint, and the
     * others get body text on light gray. The selected state is set too, so state-based drawables
     * follow.
     */
    public void styleFilterButton(Button button, Boolean isSelected) {
        if (isSelected) {
            button.setSelected(true);
            button.setTextColor(getActivity().getResources().getColor(R.color.button_foreground_color));
            button.setBackgroundTintList(getActivity().getResources().getColorStateList(R.color.button_bg_color));
        } else {
            button.setSelected(false);
            button.setTextColor(getActivity().getResources().getColor(R.color.body_text_color));
            button.setBackgroundTintList(getActivity().getResources().getColorStateList(R.color.light_gray));
        }
    }

    /**
     * Shows noDataText only for a non-null empty list; a null list is treated as not empty and
     * hides it.
     */
    private void updateEmptyState(List<GiftCard> displayedGiftCards) {
        if (displayedGiftCards != null && displayedGiftCards.size() == 0) {
            noDataText.setText(getString(R.string.no_purchased_gc));
            noDataText.setVisibility(View.VISIBLE);
        } else {
            noDataText.setVisibility(View.GONE);
        }
    }

    private void observeViewModel() {
        viewModel.getResponseData().observe(this, responseObserver);
        viewModel.getErrorLiveData().observe(this, errorObserver);
        viewModel.getLoadingLiveData().observe(this, loadingObserver);
    }

    private void createObservers() {

        responseObserver = response -> handleResponse(response);

        errorObserver = error -> handleError(error);

        loadingObserver = state -> handleLoading(state);
    }

    /**
     * A null response is ignored. A response carrying an error shows its message through
     * showError, and otherwise its cards are shown.
     */
    private void handleResponse(GiftCardResponse response) {
        if (response != null) {
            if (response.getError() != null) {
                showError(response.getError().getMessage());
            } else {
                showGiftCards(response.getGiftCards());
            }
        }
    }

    private void handleError(Boolean isFailed) {
        // The model sets false after every successful call, so only true shows the generic
        // snackbar.
        if (isFailed != null && isFailed) {
            showGenericError();
        }
    }

    private void handleLoading(Boolean state) {
        if (state != null) {
            setLoading(state);
        }
    }

    /**
     * Detaches the instances created in createObservers and runs from onDestroyView.
     */
    private void removeObservers() {
        viewModel.getResponseData().removeObserver(responseObserver);
        viewModel.getErrorLiveData().removeObserver(errorObserver);
        viewModel.getLoadingLiveData().removeObserver(loadingObserver);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        removeObservers();
    }

    public void showGenericError() {
        AppUtils.showSnackbar(giftCardsListLyt, getString(R.string.something_wrong));
    }

    /**
     * Where the message goes depends on whether any cards are loaded. With allGiftCards empty,
     * because the first load failed or returned none, the filters are hidden and the message takes
     * their place in noGcTv. Once cards exist, the message is a snackbar and the list stays
     * visible.
     */
    public void showError(String error) {
        // check if list is empty
        if (allGiftCards.size() == 0) {
            filtersLyt.setVisibility(View.GONE);
            noGcTv.setVisibility(View.VISIBLE);
            noGcTv.setText(error);
        } else {
            AppUtils.showSnackbar(giftCardsListLyt, error);
        }
    }

    public void setLoading(boolean isLoading) {
        progressHost.setLoading(isLoading);
    }

    @Override
    public void onGiftCardClick(GiftCard giftCard) {
        // Replaces whatever occupies R.id.container with the details screen and adds it to the
        // back stack under the same tag, so Back returns here. commitAllowingStateLoss lets the
        // commit proceed after the activity has saved its state, but the transaction is lost if
        // that saved state is later restored. Nothing happens if no fragment manager is available.
        final GcDetailsFragment gcDetailsFragment = GcDetailsFragment.newInstance(giftCard);
        final FragmentManager fragmentManager = getFragmentManager();

        if (fragmentManager != null) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.slide_from_right, R.anim.slide_to_left, R.anim.slide_from_right, R.anim.slide_to_left);
            fragmentTransaction.replace(R.id.container, gcDetailsFragment, "fragment_gc_details");
            fragmentTransaction.addToBackStack("fragment_gc_details");
            fragmentTransaction.commitAllowingStateLoss();
        }
    }
}
