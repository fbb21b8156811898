/*
 * Renders each upcoming appointment as a RecyclerView card and routes card taps outward. Binding
 * takes the first service whose add-on flag is explicitly false for the header and therapist text,
 * and rebuilds one row per such service. It shows a digital-form banner when
 * FeatureFlags.guestCustomFormEnabled is set, then sets the self check-in and self-pay buttons
 * from the statuses through updateButtons. Taps on more, forms, check-in and pay go to the
 * AppointmentActionListener. Directions, calls and the center-name form page are handled here.
 * therapistName is shared by all cards, so the check-in and pay listeners restore their own card's
 * value before use.
 */
package com.cytevik.customer.screen.appointmentbooked;

import timber.log.Timber;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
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
import com.cytevik.customer.models.enums.AppointmentStatus;
import com.cytevik.customer.models.enums.GenderAnotherDeprecated;
import com.cytevik.customer.screen.webview.digitalforms.HtmlFormWebActivity;
import com.cytevik.customer.utils.AppUtils;
import com.cytevik.customer.utils.DateTimeUtils;
import com.cytevik.customer.utils.FeatureFlags;
import com.cytevik.customer.utils.LabelUtils;
import com.cytevik.serenityspa.R;

import java.util.ArrayList;
import java.util.List;

public class UpcomingAppointmentFragmentAdapter extends RecyclerView.Adapter<UpcomingAppointmentFragmentAdapter.ViewHolder> {

    private Context context;
    /**
     * Replaced by the constructor's list; binding and getItemCount read that same list, so it must
     * be non-null.
     */
    private List<Appointment> appointments = new ArrayList<>();
    /**
     * When true the header is removed (GONE) while the more icon turns INVISIBLE and keeps its
     * space; it also lets the form footer stay hidden when the check-in button is gone.
     */
    private boolean hideActions;
    /**
     * The constructor takes an UpcomingAppointmentFragment for this field, so that fragment must
     * implement AppointmentActionListener.
     */
    private AppointmentActionListener actionListener;
    /**
     * Overwritten with every service's appointment id while rows are built, so it ends up holding
     * the last service's id from the card bound most recently.
     */
    String appointmentId = "";

    /**
     * One value for the whole adapter: each bind overwrites it with that card's therapist text,
     * and the check-in and pay handlers pass it to the listener. Outside those handlers it holds
     * the text of whichever card was bound last.
     */
    private String therapistName;

    /**
     * An inner class, so each holder keeps a reference to its adapter. ButterKnife.bind fills the
     * fields from the item_homescreen_upcoming_appts layout that onCreateViewHolder inflates.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_apt_center_name)
        TextView itemUpcomingserviceCentername;
        @BindView(R.id.apt_header)
        RelativeLayout aptHeader;
        @BindView(R.id.apt_more)
        ImageView itemUpcomingserviceMore;
        @BindView(R.id.item_apt_date)
        TextView itemUpcomingserviceDate;
        @BindView(R.id.service_list_ll)
        LinearLayout serviceListLl;
        @BindView(R.id.item_upcomingservice_form_image)
        ImageView itemUpcomingserviceFormImage;
        @BindView(R.id.item_upcomingservice_proceed_arrow)
        ImageView itemUpcomingserviceProceedArrow;
        @BindView(R.id.item_upcomingservice_form_text)
        TextView itemUpcomingserviceFormText;
        @BindView(R.id.item_upcomingservice_form_full)
        RelativeLayout itemUpcomingserviceFormFull;
        @BindView(R.id.self_checkin_btn)
        TextView selfCheckInBtn;
        @BindView(R.id.self_pay_btn)
        TextView selfPayBtn;
        @BindView(R.id.item_upcomingservice_form_text_footer)
        TextView itemUpcomingServiceFormTextFooter;
        @BindView(R.id.item_upcomingservice_direction)
        CustomImageButton itemUpcomingserviceDirection;
        @BindView(R.id.item_upcomingservice_call)
        CustomImageButton itemUpcomingserviceCall;
        @BindView(R.id.lyt_direction_call_ll)
        LinearLayout lytDirectionCallLl;
        @BindView(R.id.upcoming_apptCardView)
        CardView upcomingApptCardView;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public UpcomingAppointmentFragmentAdapter(List<Appointment> appointments, Context context, UpcomingAppointmentFragment actionListener, boolean hideActions) {
        this.appointments = appointments;
        this.context = context;
        this.hideActions = hideActions;
        this.actionListener = actionListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself; the parent is
        // still passed so the layout params are resolved against it.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_homescreen_upcoming_appts, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Holders are reused across positions, which is why the header text is cleared, old rows
        // are removed and visibilities are set on both paths below.
        final Appointment appointment = appointments.get(position);
        AppointmentService appointmentService = null;
        // The header date and center name are filled only when at least one non-null service has
        // getAddOn() false, and cleared otherwise. A null add-on flag does not count as false.
        for (AppointmentService service : appointment.getAppointmentServices() != null ? appointment.getAppointmentServices() : new ArrayList<AppointmentService>()) {
            if (service != null && service.getAddOn() != null && !service.getAddOn()) {
                appointmentService = service;
                break;
            }
        }
        // A header service without a start time is treated like having none: both header texts are
        // cleared.
        if (appointmentService != null && appointmentService.getStartTimeInCenter() != null) {
            String startTime = appointmentService.getStartTimeInCenter();
            // getCenter() is dereferenced here, in several listeners and in the checks below, so
            // an appointment needs a non-null center.
            holder.itemUpcomingserviceCentername.setText(appointment.getCenter().getName());
            // Turns the in-center start time into a weekday, full month name, two-digit day and
            // year for the header.
            holder.itemUpcomingserviceDate.setText(DateTimeUtils.reformatDate(startTime, "yyyy-MM-dd'T'HH:mm:ss", "EEEE, MMMM dd, yyyy"));
        } else {
            holder.itemUpcomingserviceCentername.setText("");
            holder.itemUpcomingserviceDate.setText("");
        }
        holder.itemUpcomingserviceDirection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Center coordinates are read when the button is tapped, not at bind time.
                AppUtils.openDirections(context, appointment.getCenter().getGeoLatitude() + "", appointment.getCenter().getGeoLongitude() + "");
            }
        });
        holder.itemUpcomingserviceCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the center's first phone number together with its country id.
                AppUtils.callPhoneNumber(context, appointment.getCenter().getPhone1().getNumber(), appointment.getCenter().getPhone1().getCountryId());
            }
        });
        holder.itemUpcomingserviceCentername.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentA = new Intent(context, HtmlFormWebActivity.class);
                String formAppointmentId = "";
                // Keeps the id of the last service, and the extra stays an empty string when there
                // are none. This loop has no null check on the service list, so tapping needs a
                // non-null list.
                for (AppointmentService service : appointment.getAppointmentServices()) {
                    formAppointmentId = service.getAppointmentId();
                }
                intentA.putExtra("appointment_id", formAppointmentId);
                intentA.putExtra("center_id", appointment.getCenter().getId());
                intentA.putExtra("is_service_form", true);
                context.startActivity(intentA);
            }
        });
        // call_center_lable is a format string filled with the center label from LabelUtils.
        holder.itemUpcomingserviceCall.setTextCustom(String.format(context.getResources().getString(R.string.call_center_lable), LabelUtils.getCenterLabel2()));
        holder.aptHeader.setVisibility(hideActions ? View.GONE : View.VISIBLE);
        holder.itemUpcomingserviceMore.setVisibility(hideActions ? View.INVISIBLE : View.VISIBLE);
        // Accessibility descriptions append the adapter position so that each card's buttons can
        // be told apart.
        holder.itemUpcomingserviceMore.setContentDescription(context.getResources().getString(R.string.click_for_more_option) + "for " + position);
        holder.itemUpcomingserviceCall.setContentDescription(context.getResources().getString(R.string.call) + "for position " + position);
        holder.itemUpcomingserviceDirection.setContentDescription(context.getResources().getString(R.string.direction) + "for position " + position);
        holder.itemUpcomingserviceMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionListener.onMoreClicked(appointment);
            }
        });
        // Rows left from the holder's previous appointment are removed before this card's rows are
        // added below.
        holder.serviceListLl.removeAllViews();
        if (FeatureFlags.guestCustomFormEnabled) {
            // formsList is final so the click listener can capture it, and the banner shows only
            // when it holds at least one form.
            final ArrayList<DigitalFormModel> formsList = AppUtils.getDigitalForms(appointment);
            if (formsList.size() > 0)
                holder.itemUpcomingserviceFormFull.setVisibility(View.VISIBLE);
            else
                holder.itemUpcomingserviceFormFull.setVisibility(View.GONE);
            // The two states swap icon, arrow visibility, background color and text together, and
            // the arrow shows only once all forms are submitted.
            if (AppUtils.areAllFormsSubmitted(formsList)) {
                holder.itemUpcomingserviceFormImage.setImageResource(R.drawable.icon_form_submitted);
                holder.itemUpcomingserviceProceedArrow.setVisibility(View.VISIBLE);
                holder.itemUpcomingserviceFormFull.setBackgroundColor(context.getResources().getColor(R.color.form_submitted_color));
                holder.itemUpcomingserviceFormText.setText(context.getResources().getString(R.string.form_completed));
            } else {
                holder.itemUpcomingserviceFormImage.setImageResource(R.drawable.icon_form_pending);
                holder.itemUpcomingserviceProceedArrow.setVisibility(View.GONE);
                holder.itemUpcomingserviceFormFull.setBackgroundColor(context.getResources().getColor(R.color.form_pending_color));
                holder.itemUpcomingserviceFormText.setText(context.getResources().getString(R.string.form_pending));
            }
            holder.itemUpcomingserviceFormFull.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener gets the forms list and the position captured at bind time.
                    actionListener.onServiceFormClicked(formsList, position);
                }
            });
        } else {
            // With the flag off, the banner is hidden and no click listener is attached here.
            holder.itemUpcomingserviceFormFull.setVisibility(View.GONE);
        }
        // If the header service's therapist text contains the localized R.string.any text, the
        // card uses the plain therapist label from LabelUtils instead; getTherapistName runs twice
        // to decide this.
        therapistName = getTherapistName(appointmentService).contains(context.getString(R.string.any)) ? LabelUtils.getTherapistLabel() : getTherapistName(appointmentService);
        // Captured per card because later binds overwrite the field, and each listener writes this
        // value back before its handler reads the field.
        final String cardTherapistName = therapistName;
        holder.selfCheckInBtn.setOnClickListener(view -> {
            therapistName = cardTherapistName;
            onSelfCheckInClicked(holder, appointment, view);
        });

        holder.selfPayBtn.setOnClickListener(view ->
        {
            therapistName = cardTherapistName;
            onSelfPayClicked(appointment, view);
        });

        // Only services whose add-on flag is explicitly false get a row; null or true flags are
        // skipped, but appointmentId is still set for every service.
        for (AppointmentService service : appointment.getAppointmentServices() != null ? appointment.getAppointmentServices() : new ArrayList<AppointmentService>()) {
            appointmentId = service.getAppointmentId();
            if (service.getAddOn() != null &&!service.getAddOn()) {
            // Both branches build the same row; when getHasVariant() and isVariant() both hold, a
            // Timber warning is also logged.
            if (service.getService().getHasVariant() && service.getService().isVariant()) {

                Timber.w(position + ":  Service list " + service.getService().getName() + " is addon " + service.getService().getAddOn());

                final View serviceLayout = LayoutInflater.from(context)
                        .inflate(R.layout.item_service_list, holder.serviceListLl, false);
                final TextView itemTherapistName = (TextView) serviceLayout.findViewById(R.id.item_therapist_name);
                final TextView aptServiceName = (TextView) serviceLayout.findViewById(R.id.apt_service_name);
                final TextView aptServiceTime = (TextView) serviceLayout.findViewById(R.id.apt_service_time);

                // This local variable shadows the field, so per-row names never change what the
                // check-in and pay buttons send.
                String therapistName = getTherapistName(service);
                String timeString = service.getStartTimeInCenter();
                // Rows show only the time of day, using the h:mm a output pattern.
                String startTime = DateTimeUtils.reformatDate(timeString, "yyyy-MM-dd'T'HH:mm:ss", "h:mm a");
                // Falls back to the plain name only when the display name is null, not when it is
                // empty.
                String serviceName = service.getService().getDisplayName() != null ? service.getService().getDisplayName() : service.getService().getName();

                aptServiceTime.setText(startTime);
                // R.string.with is a format string that receives the therapist text.
                itemTherapistName.setText(String.format(context.getString(R.string.with), therapistName));
                aptServiceName.setText(serviceName);

                holder.serviceListLl.addView(serviceLayout);
             }
                else {
                final View serviceLayout = LayoutInflater.from(context)
                        .inflate(R.layout.item_service_list, holder.serviceListLl, false);
                final TextView itemTherapistName = (TextView) serviceLayout.findViewById(R.id.item_therapist_name);
                final TextView aptServiceName = (TextView) serviceLayout.findViewById(R.id.apt_service_name);
                final TextView aptServiceTime = (TextView) serviceLayout.findViewById(R.id.apt_service_time);

                String therapistName = getTherapistName(service);
                String timeString = service.getStartTimeInCenter();
                String startTime = DateTimeUtils.reformatDate(timeString, "yyyy-MM-dd'T'HH:mm:ss", "h:mm a");
                String serviceName = service.getService().getDisplayName() != null ? service.getService().getDisplayName() : service.getService().getName();

                aptServiceTime.setText(startTime);
                itemTherapistName.setText(String.format(context.getString(R.string.with), therapistName));
                aptServiceName.setText(serviceName);

                holder.serviceListLl.addView(serviceLayout);
            }
        }
      }
        // Three checks must all hold: AppUtils allows self check-in for these services, invoice
        // status and appointment; self check-in is enabled app-wide; and the center enables it.
        // This must run before updateButtons, which may hide the button again and reads its
        // visibility for the footer.
        if (AppUtils.isSelfCheckInAvailable(appointment.getAppointmentServices(), appointment.getInvoiceStatus(), appointment) && AppUtils.isSelfCheckInEnabled() && appointment.getCenter().isSelfCheckInEnable())
            holder.selfCheckInBtn.setVisibility(View.VISIBLE);
        else
            holder.selfCheckInBtn.setVisibility(View.GONE);
        updateButtons(holder, appointment);
    }

    /**
     * updateButtons sets the tag only for NEW and CHECKIN statuses and stores that status value,
     * which becomes onCheckIn's value; with no tag the tap does nothing.
     */
    private void onSelfCheckInClicked(ViewHolder holder, Appointment appointment, View view) {
        if (holder.selfCheckInBtn.getTag() != null)
            actionListener.onCheckIn(appointment, (int) holder.selfCheckInBtn.getTag(), therapistName);
    }

    /**
     * Always reports SELF_PAY's value, whatever the appointment's current status.
     */
    private void onSelfPayClicked(Appointment appointment, View v) {
        actionListener.onCheckIn(appointment, AppointmentStatus.SELF_PAY.getValue(), therapistName);
    }

    /**
     * Returns an empty string when the service or its requested therapist is null, or when the
     * gender value matches none of the four cases. SPECIFIC uses the display name, or the first
     * name when the display name is null or empty. MALE and FEMALE use fixed strings, and ANY
     * fills any_therapist with the therapist label.
     */
    private String getTherapistName(AppointmentService appointmentService) {
        if (appointmentService != null && appointmentService.getRequestedTherapist() != null) {
            if (appointmentService.getRequestedTherapistGender() == GenderAnotherDeprecated.SPECIFIC.getValue())
                return !TextUtils.isEmpty(appointmentService.getRequestedTherapist().getDisplayName()) ? appointmentService.getRequestedTherapist().getDisplayName() : appointmentService.getRequestedTherapist().getFirstName();
            else if (appointmentService.getRequestedTherapistGender() == GenderAnotherDeprecated.MALE.getValue())
                return context.getResources().getString(R.string.any_male);
            else if (appointmentService.getRequestedTherapistGender() == GenderAnotherDeprecated.FEMALE.getValue())
                return context.getResources().getString(R.string.any_female);
            else if (appointmentService.getRequestedTherapistGender() == GenderAnotherDeprecated.ANY.getValue())
                return String.format(context.getResources().getString(R.string.any_therapist), LabelUtils.getTherapistLabel());
        }
        return "";
    }

    /**
     * Alpha and the footer are reset first because holders are reused. Each status in the list
     * overwrites the check-in button's state, so with several statuses the last one decides what
     * remains. The self-pay button shows when any status allows it.
     */
    private void updateButtons(ViewHolder holder, Appointment appointment) {
        // Self-pay starts hidden and only a SELF_PAY status below shows it; check-in visibility is
        // not reset here but comes from onBindViewHolder.
        List<Integer> statuses = AppUtils.getAppointmentStatuses(appointment);
        holder.selfCheckInBtn.setAlpha(1f);
        holder.itemUpcomingServiceFormTextFooter.setVisibility(View.GONE);
        holder.selfPayBtn.setVisibility(View.GONE);
        for (int status : statuses) {
            if (AppointmentStatus.NEW.getValue() == status) {
                holder.selfCheckInBtn.setTag(status);
                holder.selfCheckInBtn.setText(context.getString(R.string.check_in_lable));
                // A new appointment with forms still pending gets a dimmed button (alpha 0.4) and
                // the footer, but only when self check-in is enabled app-wide and for the center.
                if (!AppUtils.areAllFormsSubmitted(appointment) && AppUtils.isSelfCheckInEnabled() && appointment.getCenter().isSelfCheckInEnable()) {
                    // The footer stays hidden only when actions are hidden and the button was
                    // already hidden, either by onBindViewHolder or by an earlier status.
                    holder.itemUpcomingServiceFormTextFooter.setVisibility(hideActions && holder.selfCheckInBtn.getVisibility() == View.GONE ? View.GONE : View.VISIBLE);
                    holder.selfCheckInBtn.setAlpha(0.4f);
                }

            } else if (AppointmentStatus.CHECKIN.getValue() == status) {
                holder.selfCheckInBtn.setTag(status);
                holder.selfCheckInBtn.setText(context.getString(R.string.undo_checkin_lable));
            } else if (AppointmentStatus.STARTED.getValue() == status) {
                // STARTED hides the button without touching its text or tag.
                holder.selfCheckInBtn.setVisibility(View.GONE);
            } else if (AppointmentStatus.CLOSED.getValue() == status) {
                // CLOSED changes the text and hides the button, leaving the tag as it was.
                holder.selfCheckInBtn.setText(context.getString(R.string.closed));
                holder.selfCheckInBtn.setVisibility(View.GONE);
            }
            // Kept outside the chain above: the pay button appears when SELF_PAY is among the
            // statuses and self-pay is enabled both app-wide and for the center.
            if(AppointmentStatus.SELF_PAY.getValue() == status && AppUtils.isSelfPayEnabled() && appointment.getCenter().isSelfPayEnable()){
                holder.selfPayBtn.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Counts the constructor's list, so a null list would throw here.
        return appointments.size();
    }

    /**
     * Implemented by the fragment passed to the constructor. onCheckIn's value is either the
     * status from the check-in button's tag or SELF_PAY's value, and it comes with the card's
     * therapist text.
     */
    public interface AppointmentActionListener {
        void onMoreClicked(Appointment appointment);

        void onCheckIn(Appointment appointment, int value, String therapistName);

        void onServiceFormClicked(ArrayList<DigitalFormModel> data, int position);
    }
}
