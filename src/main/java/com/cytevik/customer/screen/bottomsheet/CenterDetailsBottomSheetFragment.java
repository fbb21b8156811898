/*
 * Picks one center from a list kept by reference and makes it the session's current center. It
 * then fills in its details and asks a presenter, created per view, for three free slots.
 * showAvailableTime lists the slots horizontally. A tapped slot is stored in SessionCache and
 * reserved, after a login for guests, and a reserved answer opens the price review and dismisses
 * the sheet. Other taps open the directions, the therapist picker, more times, other centers or
 * add-ons. Returning from add-ons rebinds the sheet and asks for slots again.
 */
package com.cytevik.customer.screen.bottomsheet;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.cytevik.customer.models.appointment.AvailableTimeRequestModel;
import com.cytevik.customer.models.appointment.AvailableTimeResponseModel;
import com.cytevik.customer.models.appointment.OpenSlot;
import com.cytevik.customer.models.appointment.ReserveSlotResponse;
import com.cytevik.customer.models.appointment.ServiceBookedModel;
import com.cytevik.customer.models.appointment.ServiceCatDetails;
import com.cytevik.customer.models.center.CenterNew;
import com.cytevik.customer.models.center.CenterPickerModelNew;
import com.cytevik.customer.screen.addon.AddonSelectionActivity;
import com.cytevik.customer.screen.center.CenterListBottomSheetFragment;
import com.cytevik.customer.screen.common.TimeSlotCommonAdapter;
import com.cytevik.customer.screen.login.LoginActivity;
import com.cytevik.customer.screen.review.ReviewPriceActivity;
import com.cytevik.customer.screen.therapist.TherapistPickerActivity;
import com.cytevik.customer.screen.timeslot.TimeSlotActivity;
import com.cytevik.customer.utils.AppUtils;
import com.cytevik.customer.utils.FeatureFlags;
import com.cytevik.customer.utils.LabelUtils;
import com.cytevik.customer.utils.PreferenceUtils;
import com.cytevik.customer.utils.SessionCache;
import com.cytevik.serenityspa.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Bottom sheet (tag center_bottom_Sheet_details) for one center of the list: its address and
 * distance, the next three free slots for the cart, and the ways on (therapist, more times,
 * suggested add-ons, other centers). A tapped slot is reserved and opens the price review.
 */
public class CenterDetailsBottomSheetFragment extends BottomSheetDialogFragment implements BottomSheetContract.BottomSheetView, TimeSlotCommonAdapter.SlotSelectListener {

    @BindView(R.id.center_service_name)
    TextView centerServiceName;
    @BindView(R.id.center_service_address)
    TextView centerServiceAddress;
    @BindView(R.id.center_distance_txt)
    TextView centerDistanceTxt;
    @BindView(R.id.center_select_therapist_txt)
    TextView centerSelectTherapistTxt;
    @BindView(R.id.tv_suggested_addon)
    TextView tvSuggestedAddon;
    @BindView(R.id.center_time_lyt_progressbar)
    ProgressBar centerTimeLytProgressbar;
    @BindView(R.id.center_timeslot_rv)
    RecyclerView centerTimeslotRv;
    @BindView(R.id.bottonsheet_center_picker_full_ll)
    LinearLayout centerPickerFullLl;
    @BindView(R.id.center_find_slot_others)
    Button btnCenterFindSlots;
    @BindView(R.id.rl_preferred_therapist)
    RelativeLayout rlPreferredTherapist;
    @BindView(R.id.center_show_others)
    TextView tvShowOthers;
    @BindView(R.id.center_lable)
    TextView centerLable;
    @BindView(R.id.item_centerpicker_lyt)
    LinearLayout itemCenterpickerLyt;
    @BindView(R.id.iv_preferred_therapist)
    ImageView ivPreferredTherapist;
    @BindView(R.id.center_any_therapist_txt)
    TextView centerAnyTherapistTxt;
    @BindView(R.id.iv_any_right_arrow)
    ImageView ivAnyRightArrow;
    @BindView(R.id.center_time_lyt)
    RelativeLayout centerTimeLyt;
    @BindView(R.id.center_details_fav)
    ImageButton ibCenterFav;
    @BindView(R.id.rl_suggested_addon)
    RelativeLayout rlSuggestedAddon;
    @BindView(R.id.center_auto_pay_not_available)
    TextView tvCenterAutoPayUnavailable;

    /**
     * An empty list by default. With no list from newInstance, onCreateView falls back to the
     * session's current center.
     */
    private List<CenterPickerModelNew> centers = new ArrayList<>();
    private CenterNew center;
    private BottomSheetContract.BottomSheetPresenter presenter;
    /**
     * Built in loadSlots and reused both for reserving a slot and as the request handed to
     * TimeSlotActivity.
     */
    private AvailableTimeRequestModel timeRequest;
    private ReserveSlotResponse reserveResponse;

    /**
     * The list is kept by reference; position indexes it.
     */
    public static CenterDetailsBottomSheetFragment newInstance(int position, List<CenterPickerModelNew> centers) {
        CenterDetailsBottomSheetFragment fragment = new CenterDetailsBottomSheetFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        fragment.centers = centers;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_center_details_sheet, container, false);
        ButterKnife.bind(this, view);
        // The position defaults to 0 when the arguments or the key are missing.
        int position = getArguments() != null ? getArguments().getInt("position", 0) : 0;
        // A position past the end of the list falls back to the session's current center. For
        // example, position 0 with an empty list.
        center = position < centers.size() ? centers.get(position).getCenter() : SessionCache.peekInstance().getCurrentCenter();
        // Written back before loadSlots builds the slot request, so the session and the sheet
        // agree on the center.
        SessionCache.peekInstance().setCurrentCenter(center);
        // The only reference to the presenter. setPresenter ignores what it is given, and
        // onDestroyView shuts this one down.
        presenter = new CenterBottomSheetPresenterImpl(this);
        bindCenter();
        loadSlots();
        return view;
    }

    private void bindCenter() {
        centerLable.setText(LabelUtils.getCenterLabel2());
        // The display name is used when present. A null or empty one falls back to the plain name.
        centerServiceName.setText(TextUtils.isEmpty(center.getDisplayName()) ? center.getName() : center.getDisplayName());
        centerServiceAddress.setText(AppUtils.getCenterAddress(center, true).toString());
        centerDistanceTxt.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        centerDistanceTxt.setText(center.getDistance() + LabelUtils.getDistanceUnit());
        // INVISIBLE keeps the space in the layout. A distance of 0.0 or less, or Double.MAX_VALUE,
        // hides the text. For example, 2.5 shows as 2.5 followed by the distance unit.
        centerDistanceTxt.setVisibility(center.getDistance() > 0.0 && center.getDistance() < Double.MAX_VALUE ? View.VISIBLE : View.INVISIBLE);
        // The notice shows only when autopay is enabled and configured and the center explicitly
        // reports false. Missing additional info or a null flag count as supported, and the null
        // check comes before the Boolean is unboxed.
        boolean autoPayUnavailable = AppUtils.isAutoPayEnabled() && AppUtils.isAutoPayConfigured()
                && center.getAdditionalInfo() != null && center.getAdditionalInfo().isAutoPayEnabledAtCenter() != null
                && !center.getAdditionalInfo().isAutoPayEnabledAtCenter();
        tvCenterAutoPayUnavailable.setVisibility(autoPayUnavailable ? View.VISIBLE : View.GONE);
        tvCenterAutoPayUnavailable.setText(String.format(getString(R.string.auto_pay_not_supported), LabelUtils.getCenterLabel2()));
        // Only logged-in users see the favorite button. Its selected state comes from the stored
        // favorites of the current guest employee.
        ibCenterFav.setVisibility(PreferenceUtils.getBoolean("is_loggedin", false) ? View.VISIBLE : View.GONE);
        ibCenterFav.setSelected(getFavoriteIds().contains(center.getId()));
        rlPreferredTherapist.setVisibility(FeatureFlags.allowPreferredTherapistSelection ? View.VISIBLE : View.GONE);
        centerSelectTherapistTxt.setText(String.format(getString(R.string.select_therapist), LabelUtils.getTherapistLabel()));
        // The requested therapist's display name wins when set and non-empty. Otherwise the "any
        // therapist" text uses the configured therapist label.
        centerAnyTherapistTxt.setText(SessionCache.peekInstance().getRequestedTherapist() != null
                && !TextUtils.isEmpty(SessionCache.peekInstance().getRequestedTherapist().getDisplayName())
                ? SessionCache.peekInstance().getRequestedTherapist().getDisplayName()
                : String.format(getString(R.string.any_therapist), LabelUtils.getTherapistLabel()));
        rlSuggestedAddon.setVisibility(hasSuggestedAddons() ? View.VISIBLE : View.GONE);
        tvSuggestedAddon.setText(R.string.suggested_addons);
    }

    /**
     * True when a booked service offers add-ons that were not taken yet.
     */
    private boolean hasSuggestedAddons() {
        // Returns at the first booked service that offers add-ons and has none chosen. For
        // example, a service with two offered add-ons and a null add-on list gives true. An empty
        // cart gives false.
        for (ServiceBookedModel model : SessionCache.peekInstance().getBookedServices()) {
            // Variant services keep their catalog details under the variant, so the details are
            // taken from there.
            ServiceCatDetails details = AppUtils.isVariantService(model) ? model.getServiceVariantCatDetails() : model.getServiceCatDetails();
            if (details != null && details.getAddOns() != null && !details.getAddOns().isEmpty()
                    && (model.getAddOn() == null || model.getAddOn().isEmpty())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Three next free slots for the cart at this center.
     */
    private void loadSlots() {
        // When only one therapist may be chosen, that choice is applied before the request is
        // built, so the request reflects it.
        if (!FeatureFlags.allowMultipleTherapistSelection) {
            AppUtils.applySingleTherapistSelection();
        }
        timeRequest = AppUtils.buildAvailableTimeRequest();
        // Three slots fill the sheet's short list. More times are available through
        // TimeSlotActivity, which gets this same request.
        timeRequest.setRequiredSlotsCount(3);
        presenter.loadAvailableTime(timeRequest);
    }

    /**
     * Left empty because onCreateView creates the presenter directly.
     */
    @Override
    public void setPresenter(BottomSheetContract.BottomSheetPresenter presenter) {
    }

    @Override
    public void setLoading(boolean active) {
        // Guards against calls made when the progress bar is not bound.
        if (centerTimeLytProgressbar != null) {
            centerTimeLytProgressbar.setVisibility(active ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showError() {
        if (getActivity() != null) {
            AppUtils.showMessage(getActivity(), getString(R.string.time_unavailable));
        }
    }

    @Override
    public void showAvailableTime(AvailableTimeResponseModel info) {
        List<OpenSlot> slots = info.getOpenSlots();
        // A null or empty slot list hides the list and puts the "time unavailable" text on the
        // find-slots button. That button still opens TimeSlotActivity.
        if (slots != null && !slots.isEmpty()) {
            centerTimeslotRv.setVisibility(View.VISIBLE);
            centerTimeslotRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            centerTimeslotRv.setAdapter(new TimeSlotCommonAdapter(slots, true, this));
        } else {
            centerTimeslotRv.setVisibility(View.GONE);
            btnCenterFindSlots.setText(R.string.time_unavailable);
        }
    }

    @Override
    public void onSlotSelected(OpenSlot openSlot) {
        // Stored before branching, so the slot survives the login round trip and onActivityResult
        // can reserve it.
        SessionCache.peekInstance().setSelectedSlot(openSlot);
        if (SessionCache.peekInstance().isGuestBrowsing()) {
            // Guests sign in first; the slot is reserved when the login returns (118).
            startActivityForResult(new Intent(getActivity(), LoginActivity.class), 118);
        } else {
            reserve(openSlot);
        }
    }

    private void reserve(OpenSlot slot) {
        // Builds the reservation from the same request that produced the slots.
        presenter.reserveSlot(AppUtils.buildReserveSlotRequest(getActivity(), timeRequest, slot, false));
    }

    @Override
    public void showReserveSlotResult(ReserveSlotResponse response) {
        reserveResponse = response;
        // A null isReserved counts as not reserved. Without an activity nothing happens.
        if (response.getIsReserved() != null && response.getIsReserved() && getActivity() != null) {
            // Clearing the slot after a successful reservation means a later login result, which
            // checks for a stored slot, will not reserve again.
            SessionCache.peekInstance().setSelectedSlot((OpenSlot) null);
            Intent intent = new Intent(getActivity(), ReviewPriceActivity.class);
            intent.putExtra("invoice_id", response.getInvoiceId());
            intent.putExtra("reservation_id", response.getReservationId());
            intent.putExtra("blockout time", response.getBlockingTime());
            intent.putExtra("reserveslot_response", reserveResponse);
            startActivity(intent);
            // Allowing state loss lets the sheet close even when the answer arrives after the
            // activity has saved its state.
            dismissAllowingStateLoss();
        } else if (response.getError() != null && getActivity() != null) {
            AppUtils.showMessage(getActivity(), response.getError().getMessage());
        }
    }

    @Optional
    @OnClick({R.id.center_distance_txt, R.id.center_find_slot_others, R.id.rl_preferred_therapist,
            R.id.center_any_therapist_txt, R.id.iv_any_right_arrow, R.id.center_show_others,
            R.id.center_details_fav, R.id.ll_center_details_fav, R.id.rl_suggested_addon})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.center_distance_txt:
                AppUtils.openDirections(getActivity(), "" + center.getLocation().getLattitude(), "" + center.getLocation().getLongitude());
                break;
            case R.id.center_find_slot_others:
                Intent timeIntent = new Intent(getActivity(), TimeSlotActivity.class);
                // TimeSlotActivity gets the same request with its count of three. The sheet closes
                // once it is opened.
                timeIntent.putExtra("timeslot_req_data", timeRequest);
                startActivity(timeIntent);
                dismissAllowingStateLoss();
                break;
            case R.id.rl_preferred_therapist:
            case R.id.center_any_therapist_txt:
            case R.id.iv_any_right_arrow:
                startActivity(new Intent(getActivity(), TherapistPickerActivity.class));
                dismissAllowingStateLoss();
                break;
            case R.id.center_show_others:
                // The center list sheet replaces this one, which is dismissed right after it is
                // shown.
                CenterListBottomSheetFragment.newInstance(true).show(getActivity().getSupportFragmentManager(), "center_bottom_Sheet_list");
                dismissAllowingStateLoss();
                break;
            case R.id.center_details_fav:
            case R.id.ll_center_details_fav:
                toggleFavorite();
                break;
            case R.id.rl_suggested_addon:
                // Request code 129 is handled in onActivityResult, which rebinds the sheet and
                // reloads the slots.
                startActivityForResult(new Intent(getActivity(), AddonSelectionActivity.class).putExtra("is_mandatory", false), 129);
                break;
        }
    }

    /**
     * Favorites are keyed by the guest employee's id. An empty list comes back when nothing is
     * stored, when there is no guest employee, or when that id has no entry.
     */
    private List<String> getFavoriteIds() {
        HashMap<String, List<String>> favorites = AppUtils.getFavoriteCenters();
        if (favorites == null || SessionCache.peekInstance().getGuestEmployee() == null) {
            return new ArrayList<>();
        }
        List<String> ids = favorites.get(SessionCache.peekInstance().getGuestEmployee().getId());
        return ids != null ? ids : new ArrayList<String>();
    }

    private void toggleFavorite() {
        // The button flips even without a guest employee, but then nothing is saved.
        ibCenterFav.setSelected(!ibCenterFav.isSelected());
        if (SessionCache.peekInstance().getGuestEmployee() != null) {
            // Works on a copy. Removing before adding keeps the id at most once, so selecting
            // twice cannot duplicate it.
            List<String> ids = new ArrayList<>(getFavoriteIds());
            ids.remove(center.getId());
            if (ibCenterFav.isSelected()) {
                ids.add(center.getId());
            }
            // The saved map holds only the current guest employee's entry.
            Map<String, List<String>> favorites = new HashMap<>();
            favorites.put(SessionCache.peekInstance().getGuestEmployee().getId(), ids);
            AppUtils.saveFavoriteCenters(favorites);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored for both the login and the add-on screens.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // After a login, a reservation is made only if a slot is still stored.
        if (requestCode == 118 && SessionCache.peekInstance().getSelectedSlot() != null) {
            reserve(SessionCache.peekInstance().getSelectedSlot());
        } else if (requestCode == 129) {
            // Add-ons change the length of the visit, so the free slots are asked again.
            bindCenter();
            loadSlots();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is shut down together with the view it reports to.
        presenter.onDestroy();
    }
}
