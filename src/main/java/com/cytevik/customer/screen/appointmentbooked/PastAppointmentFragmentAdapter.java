/*
 * Shows past appointments as list rows, one per Appointment, and connects each row's buttons to
 * feedback, rebook, digital-form and self-pay checkout actions. onCreateViewHolder inflates a row
 * and binds its views through ButterKnife. onBindViewHolder fills the row from the appointment at
 * that position, setting in turn: feedback visibility from the center's settings, a form status
 * strip when the guest form flag is on, the date and center name from the first service, one
 * sub-row for each service marked as not an add-on, and the self-pay button. Form and rebook taps
 * are reported to the listener given at construction. Feedback and checkout taps start activities
 * directly with the adapter's context.
 */
package com.cytevik.customer.screen.appointmentbooked;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytevik.customer.common.CustomImageButton;
import com.cytevik.customer.models.appointment.Appointment;
import com.cytevik.customer.models.appointment.AppointmentService;
import com.cytevik.customer.models.appointment.DigitalFormModel;
import com.cytevik.customer.models.center.CenterNew;
import com.cytevik.customer.models.enums.AppointmentStatus;
import com.cytevik.customer.models.enums.GenderAnotherDeprecated;
import com.cytevik.customer.screen.checkout.CheckoutActivity;
import com.cytevik.customer.screen.feedback.FeedbackActivity;
import com.cytevik.customer.utils.AnalyticsLogger;
import com.cytevik.customer.utils.AppUtils;
import com.cytevik.customer.utils.DateTimeUtils;
import com.cytevik.customer.utils.FeatureFlags;
import com.cytevik.customer.utils.LabelUtils;
import com.cytevik.customer.utils.SessionCache;
import com.cytevik.serenityspa.R;
import com.cytevik.customer.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PastAppointmentFragmentAdapter extends RecyclerView.Adapter {

    /**
     * Used for resources, for inflating service sub-rows and for starting activities. It is
     * replaced with the parent's context each time a row is inflated.
     */
    private Context context;
    /**
     * The constructor stores a PastAppointmentFragment here, so that fragment must implement
     * AppointmentActionListener.
     */
    private AppointmentActionListener listener;
    /**
     * Rows map one-to-one onto this list by index, and its size is the item count.
     */
    private List<Appointment> appointments;

    public PastAppointmentFragmentAdapter(List<Appointment> appointments, Context context, PastAppointmentFragment appointmentActionListener) {
        this.appointments = appointments;
        this.context = context;
        this.listener = appointmentActionListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates this adapter's own ViewHolder.
        bindAppointment((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_past_appintment, parent, false);
        // Later resource lookups and sub-row inflation use the context of the RecyclerView that
        // hosts the rows.
        context = parent.getContext();
        return new ViewHolder(itemView);
    }

    public void bindAppointment(final ViewHolder holder, final int position) {
        // position must lie within appointments, or get throws.
        final Appointment appointment = appointments.get(position);
        // The first service supplies the date and gates the feedback and rebook handlers. It stays
        // null when the service list is null or empty, and then that whole block is skipped.
        AppointmentService service = null;
        if (appointment.getAppointmentServices() != null && appointment.getAppointmentServices().size() > 0) {
            service = appointment.getAppointmentServices().get(0);
        }
        CenterNew centerNew = AppUtils.findCenter(appointment.getCenter());
        // Feedback is hidden only when the center is found, has additional info, and has
        // collect-feedback off. A missing center or missing info shows it. Both branches set
        // visibility because rows are reused and may carry the last row's state.
        if(centerNew != null && centerNew.getAdditionalInfo() != null && !centerNew.getAdditionalInfo().getCollectFeedback()) {
            holder.itemPastserviceFeedback.setVisibility(View.GONE);
        } else {
            holder.itemPastserviceFeedback.setVisibility(View.VISIBLE);
        }

        if (FeatureFlags.guestCustomFormEnabled) {
            final ArrayList<DigitalFormModel> forms = AppUtils.getDigitalForms(appointment);
            // The strip appears only when the appointment has at least one digital form.
            if (forms.size() > 0) {
                holder.itemUpcomingserviceFormFull.setVisibility(View.VISIBLE);
            } else {
                holder.itemUpcomingserviceFormFull.setVisibility(View.GONE);
            }
            // Submitted styling uses the submitted icon, a visible proceed arrow, the submitted
            // color and the completed text. Any other outcome gets the pending icon, color and
            // text, with the arrow hidden.
            if (AppUtils.areAllFormsSubmitted(forms)) {
                holder.itemUpcomingServiceFormImage.setImageResource(R.drawable.icon_form_submitted);
                holder.itemUpcomingServiceProceedArrow.setVisibility(View.VISIBLE);
                holder.itemUpcomingserviceFormFull.setBackgroundColor(context.getResources().getColor(R.color.form_submitted_color));
                holder.itemUpcomingserviceFormText.setText(context.getResources().getString(R.string.form_completed));
            } else {
                holder.itemUpcomingServiceFormImage.setImageResource(R.drawable.icon_form_pending);
                holder.itemUpcomingServiceProceedArrow.setVisibility(View.GONE);
                holder.itemUpcomingserviceFormFull.setBackgroundColor(context.getResources().getColor(R.color.form_pending_color));
                holder.itemUpcomingserviceFormText.setText(context.getResources().getString(R.string.form_pending));
            }
            // The handler captures this bind's forms and position and passes them to the listener
            // unchanged.
            holder.itemUpcomingserviceFormFull.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onFormRequested(forms, position);
                }
            });
        } else {
            // With the flag off the strip is hidden whatever forms exist.
            holder.itemUpcomingserviceFormFull.setVisibility(View.GONE);
        }

        if (service != null) {
            String dateTime = service.getStartTimeInCenter() != null ? service.getStartTimeInCenter() : null;
            // An empty name is shown when the center cannot be found.
            holder.itemPastServiceCenterName.setText(centerNew != null ? centerNew.getName() : "");

            // Turns a local date-time such as 14:30:00 on a given day into weekday, full month
            // name, two-digit day and year. The time part is dropped.
            String date = DateTimeUtils.reformatDate(dateTime, "yyyy-MM-dd'T'HH:mm:ss", "EEEE, MMMM dd, yyyy");
            holder.itemPastServiceDate.setText(date);
            holder.itemPastserviceFeedback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsLogger.logEvent("appt-enter-feedback", new HashMap<>());
                    openFeedback(appointment.getAppointmentGroupId(), appointment);
                }
            });
            // Appending the row position gives each row's feedback and rebook buttons distinct
            // accessibility descriptions.
            holder.itemPastserviceFeedback.setContentDescription(context.getResources().getString(R.string.feedback) + "for position" + position);
            holder.itemPastserviceRebook.setContentDescription(context.getResources().getString(R.string.rebook) + "for position" + position);

            // Rebook shows only for appointments with at most one guest. A count of 2 hides it,
            // and 1 shows it.
            holder.itemPastserviceRebook.setVisibility(appointment.getNoOfGuests() > 1 ? View.GONE : View.VISIBLE);
            holder.itemPastserviceRebook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The session is marked as a rebook before either branch runs, so the mark is
                    // set even when rebook turns out to be unavailable.
                    SessionCache.cachedKey = "Rebook";
                    // The first service is read again at tap time. Rebooking goes ahead only when
                    // its catalog flag equals 1; any other value reports unavailable.
                    if(appointment.getAppointmentServices().get(0).getService().getShowInCatalog() == 1) {
                        AnalyticsLogger.logEvent("newcma-rebook-appointment", new HashMap<>());
                        CenterNew center = AppUtils.findCenter(appointment.getCenter());
                        // The session's current center changes only when the center is found, but
                        // the listener is called either way, possibly with a null center.
                        if(center != null) {
                            SessionCache.peekInstance().setCurrentCenter(center);
                        }
                        listener.onRebookRequested(appointment.getAppointmentServices().get(0), center, appointment);
                    } else {
                        listener.onRebookUnavailable();
                    }
                }
            });
        }

        // Clearing first stops sub-rows from an earlier bind of this reused holder from piling up
        // under the new ones.
        holder.serviceListLl.removeAllViews();

        // A null service list is replaced by an empty one, so no sub-rows are added.
        for (AppointmentService appointmentService : appointment.getAppointmentServices() != null ? appointment.getAppointmentServices() : new ArrayList<AppointmentService>()) {

            // only services explicitly marked as not being add-ons are listed
            if (appointmentService.getAddOn() == null || appointmentService.getAddOn()) {
                continue;
            }
            // Both branches build the same sub-row. The variant branch differs only in also
            // writing a debug log line.
            if (appointmentService.getService().getHasVariant() && appointmentService.getService().isVariant()) {
                Logger.debug(position + ":  Service list " + appointmentService.getService().getName() + " is addon " + appointmentService.getService().getAddOn());
                View row = LayoutInflater.from(context).inflate(R.layout.item_service_list, holder.serviceListLl, false);
                TextView therapystName = (TextView) row.findViewById(R.id.item_therapist_name);
                TextView serviceName = (TextView) row.findViewById(R.id.apt_service_name);
                TextView startTime = (TextView) row.findViewById(R.id.apt_service_time);

                String therapyst = getTherapistLabel(appointmentService);
                // The time-only pattern turns 14:30:00 into 2:30 PM.
                String time = DateTimeUtils.reformatDate(appointmentService.getStartTimeInCenter(), "yyyy-MM-dd'T'HH:mm:ss", "h:mm a");
                // The display name is preferred, and the plain name is used when it is null.
                String serviceTitle = appointmentService.getService().getDisplayName() != null ? appointmentService.getService().getDisplayName() : appointmentService.getService().getName();
                startTime.setText(time);
                // The "with" string is a format string whose placeholder receives the therapist
                // label.
                therapystName.setText(String.format(context.getString(R.string.with), therapyst));
                serviceName.setText(serviceTitle);
                holder.serviceListLl.addView(row);
            } else {
                View row = LayoutInflater.from(context).inflate(R.layout.item_service_list, holder.serviceListLl, false);
                TextView therapystName = (TextView) row.findViewById(R.id.item_therapist_name);
                TextView serviceName = (TextView) row.findViewById(R.id.apt_service_name);
                TextView startTime = (TextView) row.findViewById(R.id.apt_service_time);
                String therapyst = getTherapistLabel(appointmentService);
                String time = DateTimeUtils.reformatDate(appointmentService.getStartTimeInCenter(), "yyyy-MM-dd'T'HH:mm:ss", "h:mm a");
                String serviceTitle = appointmentService.getService().getDisplayName() != null ? appointmentService.getService().getDisplayName() : appointmentService.getService().getName();
                startTime.setText(time);
                therapystName.setText(String.format(context.getString(R.string.with), therapyst));
                serviceName.setText(serviceTitle);
                holder.serviceListLl.addView(row);
            }
        }

        holder.statusBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The appointment is looked up by the captured position at tap time, so it is
                // whatever sits at that index then.
                openCheckout(appointments.get(position));
            }
        });

        // the self-pay button is only offered when self pay is allowed and enabled for the center
        if (AppUtils.isSelfPayEnabled() && appointment.getCenter() != null && appointment.getCenter().isSelfPayEnable()) {
            updateSelfPayStatus(holder, appointment);
        } else {
            // Hiding the button in every other case keeps a reused row from showing a stale
            // self-pay button.
            holder.statusBtn.setVisibility(View.GONE);
        }

    }

    /**
     * Builds the therapist text from the requested therapist gender code. SPECIFIC gives the
     * therapist's display name, or the first name when the display name is empty. MALE and FEMALE
     * give the localized "any male" and "any female" strings. ANY formats the generic string with
     * the configured therapist label. The gender code is checked only when a requested therapist
     * is present. Otherwise, or when the code matches none of these, the result is an empty
     * string.
     */
    private String getTherapistLabel(AppointmentService appointmentService) {
        if (appointmentService != null && appointmentService.getRequestedTherapist() != null) {
            if (appointmentService.getRequestedTherapistGender().intValue() == GenderAnotherDeprecated.SPECIFIC.getValue()) {
                return !TextUtils.isEmpty(appointmentService.getRequestedTherapist().getDisplayName()) ? appointmentService.getRequestedTherapist().getDisplayName() : appointmentService.getRequestedTherapist().getFirstName();
            } else if (appointmentService.getRequestedTherapistGender().intValue() == GenderAnotherDeprecated.MALE.getValue()) {
                return context.getResources().getString(R.string.any_male);
            } else if (appointmentService.getRequestedTherapistGender().intValue() == GenderAnotherDeprecated.FEMALE.getValue()) {
                return context.getResources().getString(R.string.any_female);
            } else if (appointmentService.getRequestedTherapistGender().intValue() == GenderAnotherDeprecated.ANY.getValue()) {
                return String.format(context.getResources().getString(R.string.any_therapist), LabelUtils.getTherapistLabel());
            }
        }

        return "";
    }

    /**
     * Opens checkout with the invoice id, appointment group id and center id. The appointment's
     * center must be non-null here because its id is read unconditionally.
     */
    private void openCheckout(Appointment appointment) {
        Intent in = new Intent(context, CheckoutActivity.class);
        in.putExtra("invoice_id", appointment.getInvoiceId());
        Logger.info("invoice id for checkout " + appointment.getInvoiceId());
        in.putExtra("appointment_group_id", appointment.getAppointmentGroupId());
        in.putExtra("center_id", appointment.getCenter().getId());
        if (appointment.getAppointmentServices() != null && appointment.getAppointmentServices().size() > 0) {
            // The date is passed as the first service's raw start-time string, not reformatted,
            // and is omitted when there are no services.
            in.putExtra("invoice_date", appointment.getAppointmentServices().get(0).getStartTimeInCenter());
        }
        context.startActivity(in);
    }

    /**
     * Logs a feedback-view event tagged as coming from past appointments, then opens the feedback
     * screen for this group and center with the skip option turned off.
     */
    private void openFeedback(String appoitmentGroupId, Appointment appointment) {
        HashMap map = new HashMap<>();
        map.put("From", "past");
        AnalyticsLogger.logEvent("newcma-appt-feedback-view", map);
        String centerid = appointment.getCenter().getId();
        Intent intent = new Intent(context, FeedbackActivity.class);
        intent.putExtra("appointment_group_id", appoitmentGroupId);
        intent.putExtra("center_id", centerid);
        intent.putExtra("show_feedback_skip", false);
        context.startActivity(intent);
    }

    /**
     * Hides the button, then shows it if any status in the list equals SELF_PAY. The tag is
     * overwritten on each pass, so it ends as the last status; for statuses [SELF_PAY, X] the
     * button shows and the tag is X. An empty list leaves the button hidden and the tag untouched.
     */
    private void updateSelfPayStatus(ViewHolder holder, Appointment appointment) {
        List<Integer> statusList = AppUtils.getAppointmentStatuses(appointment);
        holder.statusBtn.setVisibility(View.GONE);
        for (int status : statusList) {
            holder.statusBtn.setTag(status);
            if (AppointmentStatus.SELF_PAY.getValue() == status) {
                holder.statusBtn.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return appointments.size();
    }

    /**
     * Holds one row's views. The annotated fields are filled by the row's view binding when the
     * holder is constructed.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_apt_date)
        TextView itemPastServiceDate;
        @BindView(R.id.item_apt_center_name)
        TextView itemPastServiceCenterName;
        @BindView(R.id.service_list_ll)
        LinearLayout serviceListLl;
        @BindView(R.id.item_upcomingservice_form_image)
        ImageView itemUpcomingServiceFormImage;
        @BindView(R.id.item_upcomingservice_proceed_arrow)
        ImageView itemUpcomingServiceProceedArrow;
        @BindView(R.id.item_upcomingservice_form_text)
        TextView itemUpcomingserviceFormText;
        @BindView(R.id.item_upcomingservice_form_full)
        RelativeLayout itemUpcomingserviceFormFull;
        @BindView(R.id.item_pastservice_divider)
        View itemPastserviceDivider;
        @BindView(R.id.item_pastservice_feedback)
        CustomImageButton itemPastserviceFeedback;
        @BindView(R.id.item_pastservice_rebook)
        CustomImageButton itemPastserviceRebook;
        @BindView(R.id.item_pastservice_full)
        RelativeLayout itemPastserviceFull;
        @BindView(R.id.lyt_action)
        LinearLayout lytAction;
        @BindView(R.id.status_btn)
        TextView statusBtn;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding fills every annotated field at once. A row layout missing any of these ids
            // fails here.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Row actions the host handles itself. adapterPosition is the position captured when the row
     * was bound.
     */
    public interface AppointmentActionListener {
        void onRebookRequested(AppointmentService appointmentService, CenterNew center, Appointment appointment);

        void onFormRequested(ArrayList<DigitalFormModel> forms, int adapterPosition);

        void onRebookUnavailable();
    }
}
