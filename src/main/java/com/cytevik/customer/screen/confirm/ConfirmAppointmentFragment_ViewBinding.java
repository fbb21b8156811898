/*
 * Assigns the confirmation fragment's view fields from its inflated layout. It routes clicks on
 * the direction icon, the add-to-calendar row and the home button to the fragment's single
 * onClick(View). unbind clears the fields and removes those three listeners.
 */
package com.cytevik.customer.screen.confirm;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytevik.serenityspa.R;

import pl.droidsonroids.gif.GifImageView;

public class ConfirmAppointmentFragment_ViewBinding implements Unbinder {
  private ConfirmAppointmentFragment target;

  /**
   * The three clickable views are kept so unbind can detach their listeners, which otherwise keep
   * a reference to the fragment.
   */
  private View viewConfirmDirectionIv;

  private View viewAddtoCalRl;

  private View viewBtnHome;

  public ConfirmAppointmentFragment_ViewBinding(final ConfirmAppointmentFragment target, View source) {
    this.target = target;

    View view;
    // Every lookup throws if the id is missing from source or the view has another type, so all
    // these ids must stay in the fragment's layout.
    target.confirmServiceRecyclerview = Utils.findRequiredViewAsType(source, R.id.confirm_service_recyclerview, "field 'confirmServiceRecyclerview'", RecyclerView.class);
    target.confirmServicePayTxt = Utils.findRequiredViewAsType(source, R.id.confirm_service_pay_txt, "field 'confirmServicePayTxt'", TextView.class);
    target.confirmServicePayPriceTxt = Utils.findRequiredViewAsType(source, R.id.confirm_service_pay_price_txt, "field 'confirmServicePayPriceTxt'", TextView.class);
    // The check-mark field is bound to the gif_image view, and the lytCenter fields below are
    // bound to plain text views.
    target.checkMark = Utils.findRequiredViewAsType(source, R.id.gif_image, "field 'checkMark'", GifImageView.class);
    target.lytCenterName = Utils.findRequiredViewAsType(source, R.id.center_name_txt, "field 'lytCenterName'", TextView.class);
    target.lytCenterDate = Utils.findRequiredViewAsType(source, R.id.center_date_txt, "field 'lytCenterDate'", TextView.class);
    target.lytCenterAddress = Utils.findRequiredViewAsType(source, R.id.center_address_txt, "field 'lytCenterAddress'", TextView.class);
    target.selfCheckinView = Utils.findRequiredViewAsType(source, R.id.layout_self_checkin, "field 'selfCheckinView'", CardView.class);
    target.selfPayView = Utils.findRequiredViewAsType(source, R.id.layout_auto_pay, "field 'selfPayView'", CardView.class);
    target.itemUpcomingserviceFormImage = Utils.findRequiredViewAsType(source, R.id.item_upcomingservice_form_image, "field 'itemUpcomingserviceFormImage'", ImageView.class);
    target.itemUpcomingserviceProceedArrow = Utils.findRequiredViewAsType(source, R.id.item_upcomingservice_proceed_arrow, "field 'itemUpcomingserviceProceedArrow'", ImageView.class);
    target.itemUpcomingserviceFormFull = Utils.findRequiredViewAsType(source, R.id.item_upcomingservice_form_full, "field 'itemUpcomingserviceFormFull'", RelativeLayout.class);
    target.itemUpcomingserviceFormText = Utils.findRequiredViewAsType(source, R.id.item_upcomingservice_form_text, "field 'itemUpcomingserviceFormText'", TextView.class);
    // The description string only names the target method for the error thrown when the view is
    // missing.
    view = Utils.findRequiredView(source, R.id.confirm_direction_iv, "method 'onClick'");
    viewConfirmDirectionIv = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the current
    // one, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three views share this method, so the fragment has to tell them apart by the clicked
        // view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addtoCal_rl, "method 'onClick'");
    viewAddtoCalRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_home, "method 'onClick'");
    viewBtnHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ConfirmAppointmentFragment target = this.target;
    // unbind may run only once; a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.confirmServiceRecyclerview = null;
    target.confirmServicePayTxt = null;
    target.confirmServicePayPriceTxt = null;
    target.checkMark = null;
    target.lytCenterName = null;
    target.lytCenterDate = null;
    target.lytCenterAddress = null;
    target.selfCheckinView = null;
    target.selfPayView = null;
    target.itemUpcomingserviceFormImage = null;
    target.itemUpcomingserviceProceedArrow = null;
    target.itemUpcomingserviceFormFull = null;
    target.itemUpcomingserviceFormText = null;

    // Clearing the listeners stops views that outlive this binding from calling into a fragment
    // whose fields are now null.
    viewConfirmDirectionIv.setOnClickListener(null);
    viewConfirmDirectionIv = null;
    viewAddtoCalRl.setOnClickListener(null);
    viewAddtoCalRl = null;
    viewBtnHome.setOnClickListener(null);
    viewBtnHome = null;
  }
}
