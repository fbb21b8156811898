/*
 * Wires a CenterDetailsBottomSheetFragment to its inflated layout. The constructor looks up each
 * required view by id, casts it to the declared widget type and stores it in the fragment's field.
 * Nine views also get a click listener that forwards to the fragment's single onClick. Those
 * clickable views are kept here as well, because unbind needs them to detach the listeners after
 * the fragment's fields are cleared. The target reference doubles as the flag that lets unbind run
 * only once.
 */
package com.cytevik.customer.screen.bottomsheet;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytevik.serenityspa.R;

public class CenterDetailsBottomSheetFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind. Null here means the bindings are
   * already gone.
   */
  private CenterDetailsBottomSheetFragment target;

  /**
   * This field and the other View fields keep each clickable view. unbind can then remove its
   * listener even though the fragment's own field is nulled first.
   */
  private View viewCenterDistanceTxt;

  private View viewCenterFindSlotOthers;

  private View viewRlPreferredTherapist;

  private View viewCenterShowOthers;

  private View viewCenterAnyTherapistTxt;

  private View viewIvAnyRightArrow;

  private View viewCenterDetailsFav;

  private View viewRlSuggestedAddon;

  private View viewLlCenterDetailsFav;

  /**
   * Each lookup fails with the quoted description if the id is missing from source. A layout
   * lacking any of these views therefore stops binding there instead of leaving a null field
   * behind.
   */
  public CenterDetailsBottomSheetFragment_ViewBinding(final CenterDetailsBottomSheetFragment target,
      View source) {
    this.target = target;

    View view;
    target.centerServiceName = Utils.findRequiredViewAsType(source, R.id.center_service_name, "field 'centerServiceName'", TextView.class);
    target.centerServiceAddress = Utils.findRequiredViewAsType(source, R.id.center_service_address, "field 'centerServiceAddress'", TextView.class);
    // For clickable views, lookup and cast are separate steps. The same untyped View can then be
    // kept for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.center_distance_txt, "field 'centerDistanceTxt' and method 'onClick'");
    target.centerDistanceTxt = Utils.castView(view, R.id.center_distance_txt, "field 'centerDistanceTxt'", TextView.class);
    viewCenterDistanceTxt = view;
    // The debouncing listener drops clicks that arrive in quick succession. Every clickable view
    // reports to the same target.onClick, which must tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.centerSelectTherapistTxt = Utils.findRequiredViewAsType(source, R.id.center_select_therapist_txt, "field 'centerSelectTherapistTxt'", TextView.class);
    target.tvSuggestedAddon = Utils.findRequiredViewAsType(source, R.id.tv_suggested_addon, "field 'tvSuggestedAddon'", TextView.class);
    target.centerTimeLytProgressbar = Utils.findRequiredViewAsType(source, R.id.center_time_lyt_progressbar, "field 'centerTimeLytProgressbar'", ProgressBar.class);
    target.centerTimeslotRv = Utils.findRequiredViewAsType(source, R.id.center_timeslot_rv, "field 'centerTimeslotRv'", RecyclerView.class);
    // The layout id is spelled differently from the field name; the binding follows the id as
    // written in the layout resources.
    target.centerPickerFullLl = Utils.findRequiredViewAsType(source, R.id.bottonsheet_center_picker_full_ll, "field 'centerPickerFullLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.center_find_slot_others, "field 'btnCenterFindSlots' and method 'onClick'");
    target.btnCenterFindSlots = Utils.castView(view, R.id.center_find_slot_others, "field 'btnCenterFindSlots'", Button.class);
    viewCenterFindSlotOthers = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_preferred_therapist, "field 'rlPreferredTherapist' and method 'onClick'");
    target.rlPreferredTherapist = Utils.castView(view, R.id.rl_preferred_therapist, "field 'rlPreferredTherapist'", RelativeLayout.class);
    viewRlPreferredTherapist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.center_show_others, "field 'tvShowOthers' and method 'onClick'");
    target.tvShowOthers = Utils.castView(view, R.id.center_show_others, "field 'tvShowOthers'", TextView.class);
    viewCenterShowOthers = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.centerLable = Utils.findRequiredViewAsType(source, R.id.center_lable, "field 'centerLable'", TextView.class);
    target.itemCenterpickerLyt = Utils.findRequiredViewAsType(source, R.id.item_centerpicker_lyt, "field 'itemCenterpickerLyt'", LinearLayout.class);
    target.ivPreferredTherapist = Utils.findRequiredViewAsType(source, R.id.iv_preferred_therapist, "field 'ivPreferredTherapist'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.center_any_therapist_txt, "field 'centerAnyTherapistTxt' and method 'onClick'");
    target.centerAnyTherapistTxt = Utils.castView(view, R.id.center_any_therapist_txt, "field 'centerAnyTherapistTxt'", TextView.class);
    viewCenterAnyTherapistTxt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_any_right_arrow, "field 'ivAnyRightArrow' and method 'onClick'");
    target.ivAnyRightArrow = Utils.castView(view, R.id.iv_any_right_arrow, "field 'ivAnyRightArrow'", ImageView.class);
    viewIvAnyRightArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.centerTimeLyt = Utils.findRequiredViewAsType(source, R.id.center_time_lyt, "field 'centerTimeLyt'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.center_details_fav, "field 'ibCenterFav' and method 'onClick'");
    target.ibCenterFav = Utils.castView(view, R.id.center_details_fav, "field 'ibCenterFav'", ImageButton.class);
    viewCenterDetailsFav = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_suggested_addon, "field 'rlSuggestedAddon' and method 'onClick'");
    target.rlSuggestedAddon = Utils.castView(view, R.id.rl_suggested_addon, "field 'rlSuggestedAddon'", RelativeLayout.class);
    viewRlSuggestedAddon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCenterAutoPayUnavailable = Utils.findRequiredViewAsType(source, R.id.center_auto_pay_not_available, "field 'tvCenterAutoPayUnavailable'", TextView.class);
    // This container has only a click binding and no fragment field, so unbind clears just its
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_center_details_fav, "method 'onClick'");
    viewLlCenterDetailsFav = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Must be called at most once per binding. It clears the fragment's view fields first, then
   * detaches the nine click listeners.
   */
  @Override
  public void unbind() {
    CenterDetailsBottomSheetFragment target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above rejects any further call even if a later step
    // throws.
    this.target = null;

    // Nulling these stops the fragment from holding views of a layout that is being torn down.
    target.centerServiceName = null;
    target.centerServiceAddress = null;
    target.centerDistanceTxt = null;
    target.centerSelectTherapistTxt = null;
    target.tvSuggestedAddon = null;
    target.centerTimeLytProgressbar = null;
    target.centerTimeslotRv = null;
    target.centerPickerFullLl = null;
    target.btnCenterFindSlots = null;
    target.rlPreferredTherapist = null;
    target.tvShowOthers = null;
    target.centerLable = null;
    target.itemCenterpickerLyt = null;
    target.ivPreferredTherapist = null;
    target.centerAnyTherapistTxt = null;
    target.ivAnyRightArrow = null;
    target.centerTimeLyt = null;
    target.ibCenterFav = null;
    target.rlSuggestedAddon = null;
    target.tvCenterAutoPayUnavailable = null;

    // Each retained view drops its anonymous listener, which refers back to the fragment, before
    // the reference here is released.
    viewCenterDistanceTxt.setOnClickListener(null);
    viewCenterDistanceTxt = null;
    viewCenterFindSlotOthers.setOnClickListener(null);
    viewCenterFindSlotOthers = null;
    viewRlPreferredTherapist.setOnClickListener(null);
    viewRlPreferredTherapist = null;
    viewCenterShowOthers.setOnClickListener(null);
    viewCenterShowOthers = null;
    viewCenterAnyTherapistTxt.setOnClickListener(null);
    viewCenterAnyTherapistTxt = null;
    viewIvAnyRightArrow.setOnClickListener(null);
    viewIvAnyRightArrow = null;
    viewCenterDetailsFav.setOnClickListener(null);
    viewCenterDetailsFav = null;
    viewRlSuggestedAddon.setOnClickListener(null);
    viewRlSuggestedAddon = null;
    viewLlCenterDetailsFav.setOnClickListener(null);
    viewLlCenterDetailsFav = null;
  }
}
