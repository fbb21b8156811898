/*
 * Binds a past-appointment row's views to its view holder. The constructor looks up each view by
 * resource id and assigns it, cast to the field's declared type, to the matching field of the
 * holder. unbind later sets those same fields back to null. Every lookup is required, so a row
 * layout that lacks one of these ids fails while the binding is being built, not later through a
 * null field. unbind can run only once for each binding.
 */
package com.cytevik.customer.screen.appointmentbooked;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytevik.customer.common.CustomImageButton;
import com.cytevik.serenityspa.R;

public class PastAppointmentFragmentAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields this binding fills. unbind sets it to null, and that null is how a
     * second unbind call is detected.
     */
    private PastAppointmentFragmentAdapter.ViewHolder target;

    /**
     * Each lookup also passes a description naming the field. That text goes into the error raised
     * when the id is absent or its view has another type; for example, a plain ImageView under
     * item_pastservice_feedback would fail the CustomImageButton check and name
     * itemPastserviceFeedback.
     */
    public PastAppointmentFragmentAdapter$ViewHolder_ViewBinding(PastAppointmentFragmentAdapter.ViewHolder target, View source) {
        this.target = target;
        target.itemPastServiceDate = Utils.findRequiredViewAsType(source, R.id.item_apt_date, "field 'itemPastServiceDate'", TextView.class);
        target.itemPastServiceCenterName = Utils.findRequiredViewAsType(source, R.id.item_apt_center_name, "field 'itemPastServiceCenterName'", TextView.class);
        target.serviceListLl = Utils.findRequiredViewAsType(source, R.id.service_list_ll, "field 'serviceListLl'", LinearLayout.class);
        target.itemUpcomingServiceFormImage = Utils.findRequiredViewAsType(source, R.id.item_upcomingservice_form_image, "field 'itemUpcomingServiceFormImage'", ImageView.class);
        target.itemUpcomingServiceProceedArrow = Utils.findRequiredViewAsType(source, R.id.item_upcomingservice_proceed_arrow, "field 'itemUpcomingServiceProceedArrow'", ImageView.class);
        target.itemUpcomingserviceFormText = Utils.findRequiredViewAsType(source, R.id.item_upcomingservice_form_text, "field 'itemUpcomingserviceFormText'", TextView.class);
        target.itemUpcomingserviceFormFull = Utils.findRequiredViewAsType(source, R.id.item_upcomingservice_form_full, "field 'itemUpcomingserviceFormFull'", RelativeLayout.class);
        // The divider is fetched as a plain View, so only its presence is checked, not its type.
        target.itemPastserviceDivider = Utils.findRequiredView(source, R.id.item_pastservice_divider, "field 'itemPastserviceDivider'");
        target.itemPastserviceFeedback = Utils.findRequiredViewAsType(source, R.id.item_pastservice_feedback, "field 'itemPastserviceFeedback'", CustomImageButton.class);
        target.itemPastserviceRebook = Utils.findRequiredViewAsType(source, R.id.item_pastservice_rebook, "field 'itemPastserviceRebook'", CustomImageButton.class);
        target.lytAction = Utils.findRequiredViewAsType(source, R.id.lyt_action, "field 'lytAction'", LinearLayout.class);
        target.statusBtn = Utils.findRequiredViewAsType(source, R.id.status_btn, "field 'statusBtn'", TextView.class);
        target.itemPastserviceFull = Utils.findRequiredViewAsType(source, R.id.item_pastservice_full, "field 'itemPastserviceFull'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // Keeping a local copy lets the fields still be cleared after this.target has been set to
        // null.
        PastAppointmentFragmentAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping the reference before clearing means a second unbind call hits the null check
        // and throws instead of clearing again.
        this.target = null;

        // After this, every view field on the holder reads null, so the holder no longer keeps the
        // row's views reachable.
        target.itemPastServiceDate = null;
        target.itemPastServiceCenterName = null;
        target.serviceListLl = null;
        target.itemUpcomingServiceFormImage = null;
        target.itemUpcomingServiceProceedArrow = null;
        target.itemUpcomingserviceFormText = null;
        target.itemUpcomingserviceFormFull = null;
        target.itemPastserviceDivider = null;
        target.itemPastserviceFeedback = null;
        target.itemPastserviceRebook = null;
        target.lytAction = null;
        target.statusBtn = null;
        target.itemPastserviceFull = null;
    }
}
