/*
 * Connects the sixteen view fields of the upcoming-appointment card holder to views in an inflated
 * item layout, and later disconnects them. The constructor looks up each id in the source view and
 * stores the cast result in the matching holder field. ButterKnife's findRequiredViewAsType throws
 * when an id is missing or the view has another type, and the quoted field description names the
 * culprit. unbind clears every field and its own target reference. It can run only once, and a
 * second call throws IllegalStateException.
 */
package com.cytevik.customer.screen.appointmentbooked;

import android.support.annotation.CallSuper;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytevik.customer.common.CustomImageButton;
import com.cytevik.serenityspa.R;

public class UpcomingAppointmentFragmentAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind; unbind uses null here to detect a repeated
     * call.
     */
    private UpcomingAppointmentFragmentAdapter.ViewHolder target;

    public UpcomingAppointmentFragmentAdapter$ViewHolder_ViewBinding(UpcomingAppointmentFragmentAdapter.ViewHolder target, View source) {
        this.target = target;
        // Several field names differ from their ids, such as this one on item_apt_center_name and
        // itemUpcomingserviceMore on apt_more, so look views up by id rather than by field name.
        target.itemUpcomingserviceCentername = Utils.findRequiredViewAsType(source, R.id.item_apt_center_name, "field 'itemUpcomingserviceCentername'", TextView.class);
        target.aptHeader = Utils.findRequiredViewAsType(source, R.id.apt_header, "field 'aptHeader'", RelativeLayout.class);
        target.itemUpcomingserviceMore = Utils.findRequiredViewAsType(source, R.id.apt_more, "field 'itemUpcomingserviceMore'", ImageView.class);
        target.itemUpcomingserviceDate = Utils.findRequiredViewAsType(source, R.id.item_apt_date, "field 'itemUpcomingserviceDate'", TextView.class);
        target.serviceListLl = Utils.findRequiredViewAsType(source, R.id.service_list_ll, "field 'serviceListLl'", LinearLayout.class);
        target.itemUpcomingserviceFormImage = Utils.findRequiredViewAsType(source, R.id.item_upcomingservice_form_image, "field 'itemUpcomingserviceFormImage'", ImageView.class);
        target.itemUpcomingserviceProceedArrow = Utils.findRequiredViewAsType(source, R.id.item_upcomingservice_proceed_arrow, "field 'itemUpcomingserviceProceedArrow'", ImageView.class);
        target.itemUpcomingserviceFormText = Utils.findRequiredViewAsType(source, R.id.item_upcomingservice_form_text, "field 'itemUpcomingserviceFormText'", TextView.class);
        target.itemUpcomingserviceFormFull = Utils.findRequiredViewAsType(source, R.id.item_upcomingservice_form_full, "field 'itemUpcomingserviceFormFull'", RelativeLayout.class);
        target.selfCheckInBtn = Utils.findRequiredViewAsType(source, R.id.self_checkin_btn, "field 'selfCheckInBtn'", TextView.class);
        target.selfPayBtn = Utils.findRequiredViewAsType(source, R.id.self_pay_btn, "field 'selfPayBtn'", TextView.class);
        target.itemUpcomingServiceFormTextFooter = Utils.findRequiredViewAsType(source, R.id.item_upcomingservice_form_text_footer, "field 'itemUpcomingServiceFormTextFooter'", TextView.class);
        // These two fields use the custom button type, so the layout views with these ids must be
        // CustomImageButton instances.
        target.itemUpcomingserviceDirection = Utils.findRequiredViewAsType(source, R.id.item_upcomingservice_direction, "field 'itemUpcomingserviceDirection'", CustomImageButton.class);
        target.itemUpcomingserviceCall = Utils.findRequiredViewAsType(source, R.id.item_upcomingservice_call, "field 'itemUpcomingserviceCall'", CustomImageButton.class);
        target.lytDirectionCallLl = Utils.findRequiredViewAsType(source, R.id.lyt_direction_call_ll, "field 'lytDirectionCallLl'", LinearLayout.class);
        target.upcomingApptCardView = Utils.findRequiredViewAsType(source, R.id.upcoming_apptCardView, "field 'upcomingApptCardView'", CardView.class);
    }

    @CallSuper
    public void unbind() {
        UpcomingAppointmentFragmentAdapter.ViewHolder target2 = this.target;
        if (target2 == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is cleared before the fields so that any later call fails the null check
        // above instead of clearing twice.
        this.target = null;
        // Nulling each field drops the holder's references to the views of the unbound layout.
        target2.itemUpcomingserviceCentername = null;
        target2.aptHeader = null;
        target2.itemUpcomingserviceMore = null;
        target2.itemUpcomingserviceDate = null;
        target2.serviceListLl = null;
        target2.itemUpcomingserviceFormImage = null;
        target2.itemUpcomingserviceProceedArrow = null;
        target2.itemUpcomingserviceFormText = null;
        target2.itemUpcomingserviceFormFull = null;
        target2.selfCheckInBtn = null;
        target2.selfPayBtn= null;
        target2.itemUpcomingServiceFormTextFooter = null;
        target2.itemUpcomingserviceDirection = null;
        target2.itemUpcomingserviceCall = null;
        target2.lytDirectionCallLl = null;
        target2.upcomingApptCardView = null;
    }
}
