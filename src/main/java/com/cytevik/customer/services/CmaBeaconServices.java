/*
 * A started service that first, when the intent carries "notification_content",
 * "notification_latitude" and "notification_longitude" plus a true "notification_direction", posts
 * a directions notification that opens HomeActivity. Then, if FeatureFlags.beaconEnabled is set,
 * it loads the guest's upcoming appointments and starts iBeacon monitoring for a region whose UUID
 * is the first appointment's center id. The scanner calls back into this same object. Entering the
 * region saves "beacon_status" as true, reloads appointments, posts a self check-in notification
 * worded by timing and stops the service. Exiting saves false. Stopping the service stops the
 * scanner in onDestroy.
 */
package com.cytevik.customer.services;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.cytevik.customer.models.appointment.Appointment;
import com.cytevik.customer.models.appointment.AppointmentService;
import com.cytevik.customer.models.appointment.UpcomingAppointmentResponse;
import com.cytevik.customer.models.enums.AppointmentStatus;
import com.cytevik.customer.models.enums.GenderAnotherDeprecated;
import com.cytevik.customer.screen.home.HomeActivity;
import com.cytevik.customer.screen.selfcheckin.SelfCheckinActivity;
import com.cytevik.customer.utils.AppConstants;
import com.cytevik.customer.utils.AppUtils;
import com.cytevik.customer.utils.AnalyticsLogger;
import com.cytevik.customer.utils.CustomerApiCalls;
import com.cytevik.customer.utils.DateTimeUtils;
import com.cytevik.customer.utils.FeatureFlags;
import com.cytevik.customer.utils.LabelUtils;
import com.cytevik.customer.utils.NotificationHelper;
import com.cytevik.customer.utils.PreferenceUtils;
import com.cytevik.serenityspa.R;

import com.cytevik.customer.utils.Logger;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import mobi.inthepocket.android.beacons.ibeaconscanner.Error;
import mobi.inthepocket.android.beacons.ibeaconscanner.Beacon;
import mobi.inthepocket.android.beacons.ibeaconscanner.IBeaconScanner;

/**
 * Class to handle beacons, handles the enter and exit events of the center's beacon
 */

public class CmaBeaconServices extends Service implements IBeaconScanner.Callback {

  /**
   * Replaced at the start of every onStartCommand, then set again to the first appointment's
   * center id once appointments load; that id becomes the monitored region's UUID.
   */
  private String centerId = "225ab808-dc43-499e-a95e-97da0e2dffdd";
  /**
   * Read from the "notification_direction" extra with false as default; only a true value lets the
   * directions notification be posted.
   */
  boolean notificationDirection;
  /**
   * Set in handleUpcomingAppointment only when the first service names a requested therapist;
   * otherwise it keeps whatever an earlier call left in it.
   */
  private String therapistName;

  @Override
  public void onCreate() {
    super.onCreate();
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    centerId = "949b870d-b89f-4ed5-bd17-14bff9032ea2";
    // The intent is null when the system restarts this sticky service, so the notification step is
    // skipped while the beacon setup below still runs.
    if (intent != null) {
      final String longText = intent.getStringExtra("notification_content");
      final String latitude = intent.getStringExtra("notification_latitude");
      final String longitude = intent.getStringExtra("notification_longitude");
      notificationDirection = intent.getBooleanExtra("notification_direction", false);

      if (!TextUtils.isEmpty(longText) && !TextUtils.isEmpty(latitude)
  && !TextUtils.isEmpty(longitude) && notificationDirection) {
        // From Android O on, the directions notification goes through startForeground under id 1,
        // which puts the service in the foreground; older versions post it as an ordinary
        // notification through showPaymentNotification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
          startForeground(1,
    NotificationHelper.buildDirectionNotification(this, HomeActivity.class, AppUtils.getDirections(latitude, longitude), longText));
        } else {
          NotificationHelper.showPaymentNotification(this, HomeActivity.class,
    AppUtils.getDirections(latitude, longitude), longText);
        }
      }
    }
    // With the beacon flag off or no center id the service stops itself; START_STICKY is still
    // returned, so the system may start it again later.
    if (!FeatureFlags.beaconEnabled || centerId == null || TextUtils.isEmpty(centerId)) {
      stopSelf();
      return Service.START_STICKY;
    }
    // The call is asynchronous: the scanner is set up only inside this callback, and a null or
    // empty appointment list leaves monitoring unstarted.
    CustomerApiCalls.loadUpcomingAppointments(new CustomerApiCalls.UpcomingAppointmentCallback() {
      @Override
      public void onUpcomingAppointments(UpcomingAppointmentResponse upcomingAppointmentResponse) {
        Logger.debug("beacon cmaservice upcoming appt#################################### \n"
    + GsonInstrumentation.toJson(new Gson(), upcomingAppointmentResponse));
        if (upcomingAppointmentResponse != null && upcomingAppointmentResponse.getAppointments() != null &&
    upcomingAppointmentResponse.getAppointments().size() > 0 ) {
          // Only the first appointment counts; its center id is saved under "beacon_center_id" and
          // becomes the region UUID below.
          Appointment appointment = upcomingAppointmentResponse.getAppointments().get(0);
          PreferenceUtils.putString("beacon_center_id", appointment.getCenter().getId());
          centerId = appointment.getCenter().getId();
          // The order is initialize, then register this service as callback, then start
          // monitoring, so that enter and exit events reach didEnterBeacon and didExitBeacon.
          IBeaconScanner.initialize(IBeaconScanner.newInitializer(CmaBeaconServices.this).build());
          IBeaconScanner.getInstance().setCallback(CmaBeaconServices.this);

          // The region uses the center id as UUID, with major and minor both set to 0.
          Beacon region = Beacon.newBuilder().setUUID(centerId).setMajor(0).setMinor(0).build();
          IBeaconScanner.getInstance().startMonitoring(region);
        }
      }
    });
    return Service.START_STICKY;
  }

  @Override
  public void didEnterBeacon(Beacon region) {
    //show guest come into beacon notification
    Logger.debug("beacon didEnterBeacon");
    // The flag is saved at once, before appointments are fetched, so it does not depend on the
    // response.
    PreferenceUtils.putBoolean("beacon_status", true);
    CustomerApiCalls.loadUpcomingAppointments(new CustomerApiCalls.UpcomingAppointmentCallback() {
      @Override
      public void onUpcomingAppointments(UpcomingAppointmentResponse upcomingAppointmentResponse) {
        Logger.debug("beacon cmaservice upcoming appt#################################### \n"
    + GsonInstrumentation.toJson(new Gson(), upcomingAppointmentResponse));
        // The response goes straight to handleUpcomingAppointment. The stopSelf afterwards ends
        // the service whatever that method decided, and onDestroy then stops the scanner.
        handleUpcomingAppointment(upcomingAppointmentResponse);
        stopSelf();
      }
    });
  }

  /**
   * Builds the check-in notification from the first appointment and its first service. Times are
   * parsed as center-local "yyyy-MM-dd'T'HH:mm:ss" strings and compared with the device clock.
   * Only appointments whose statuses include NEW get a notification, in one of three wordings:
   * after the service end, inside the check-in window, or before it. Each wording gains a forms
   * reminder when some forms are unsubmitted. The service stops here for a non-empty list; an
   * empty list leaves stopping to the caller.
   */
  public void handleUpcomingAppointment(UpcomingAppointmentResponse upcomingAppointmentResponse) {

    if (upcomingAppointmentResponse.getAppointments() != null && upcomingAppointmentResponse.getAppointments().size() > 0) {
      Appointment appointment = upcomingAppointmentResponse.getAppointments().get(0);
      AppointmentService appointmentOfService = null;
      if (appointment.getAppointmentServices() != null && appointment.getAppointmentServices().size() > 0) {
        appointmentOfService = appointment.getAppointmentServices().get(0);
      }

      // Without a service there are no times to compare, so the service stops without posting
      // anything.
      if (appointmentOfService == null) {
        stopSelf();
        return;
      }
      String serviceStartTime = appointmentOfService.getStartTimeInCenter();
      String serviceEndTime = appointmentOfService.getEndTimeInCenter();

      Date appDate = DateTimeUtils.parseDate(serviceStartTime, "yyyy-MM-dd'T'HH:mm:ss");
      Date appEndDate = DateTimeUtils.parseDate(serviceEndTime, "yyyy-MM-dd'T'HH:mm:ss");
      Logger.info("appdate>>>>>>>>>>>>>> " + appDate.toString());
      Calendar rightNowCal = Calendar.getInstance();

      String customerName = appointment.getGuest().getFirstName();
      String centerName = appointment.getCenter().getName() + ","
        + appointment.getCenter().getCity();

      // With a specific requested gender the therapist's display name is used, falling back to the
      // first name when it is empty; any other gender value uses the generic therapist label.
      if (appointmentOfService.getRequestedTherapist() != null) {
        if (appointmentOfService.getRequestedTherapistGender()
          == GenderAnotherDeprecated.SPECIFIC.getValue()) {
          if (!TextUtils.isEmpty(appointmentOfService.getRequestedTherapist().getDisplayName())) {
            therapistName = appointmentOfService.getRequestedTherapist().getDisplayName();
          } else {
            therapistName = appointmentOfService.getRequestedTherapist().getFirstName();
          }
        } else {
          therapistName = LabelUtils.getTherapistLabel();
        }
      }

      // Only the clock time is shown; for example, a start ending in "T14:30:00" becomes "2:30
      // PM".
      String checkInCenterTime = DateTimeUtils.reformatDate(serviceStartTime,
    "yyyy-MM-dd'T'HH:mm:ss", "h:mm a");

      // Whole minutes from now until the service start, truncated toward zero: a start 45 minutes
      // ahead gives 2,700,000 ms / 60,000 = 45, and a start already passed gives a negative value.
      long diff = (appDate.getTime() - rightNowCal.getTimeInMillis()) / (60 * 1000);
      String message;
      // Appointments without the NEW status skip all three branches and post nothing.
      if (AppUtils.getAppointmentStatuses(appointment)
        .contains(AppointmentStatus.NEW.getValue())) {
        // compareTo returns -1, 0 or 1, so "< 1" means the end time is at or before now. The
        // appointment is over, and the after-time wording is used.
        if (appEndDate.compareTo(rightNowCal.getTime()) < 1) {
          message = String
            .format(getString(R.string.checkin_message_after_time), customerName,
              checkInCenterTime, centerName, LabelUtils.getTherapistLabel());
          if (!AppUtils.areAllFormsSubmitted(appointment)) {
            message = message + getString(R.string.checkin_message_for_form);
          }
          NotificationHelper.showCheckinNotification(this, SelfCheckinActivity.class, message);

        } else if (diff < AppConstants.checkinWindowMinutes) {
          // Reached when the end is still ahead and diff is below checkinWindowMinutes, which
          // includes a start already passed; only this branch logs the within-time analytics
          // event.
          message = String
            .format(getString(R.string.checkin_message_in_time_any_therapist), customerName,
              checkInCenterTime, centerName, LabelUtils.getTherapistLabel());
          if (!AppUtils.areAllFormsSubmitted(appointment)) {
            message = message + getString(R.string.checkin_message_for_form);
          }
          NotificationHelper.showCheckinNotification(this, SelfCheckinActivity.class, message);
          AnalyticsLogger.logEvent("newcma-guest-came-within-checkin-time", new HashMap());
        } else {
          // The guest is too early. The message names when check-in opens, which is the start
          // minus checkinWindowMinutes; with a 30-minute window, a 2:30 PM start gives "2:00 PM".
          Date serviceStartDate = DateTimeUtils
            .parseDate(serviceStartTime, "yyyy-MM-dd'T'HH:mm:ss");
          Calendar checkInWindowCal = Calendar.getInstance();
          checkInWindowCal.setTime(serviceStartDate);
          checkInWindowCal.add(Calendar.MINUTE, -AppConstants.checkinWindowMinutes);
          String checkinWindowTime = DateTimeUtils.formatCalendar(checkInWindowCal, "h:mm a");
          message = String
            .format(getString(R.string.checkin_message_before_time), customerName,
              checkinWindowTime);
          if (!AppUtils.areAllFormsSubmitted(appointment)) {
            message = message + getString(R.string.checkin_message_for_form);
          }
          AnalyticsLogger.logEvent("newcma-guest-came-before-checkin-time", new HashMap());
          NotificationHelper.showCheckinNotification(this, SelfCheckinActivity.class, message);
        }
      }
      // Reached for any non-empty list, whether or not a notification was posted.
      stopSelf();
    }
  }

  @Override
  public void didExitBeacon(Beacon region) {
    Logger.debug("beacon didExitBeacon");
    // Exit only records the flag; the service keeps running.
    PreferenceUtils.putBoolean("beacon_status", false);
  }

  @Override
  public IBinder onBind(Intent intent) {
    // Binding is not supported; the service only works when started, so null is returned.
    return null;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The scanner is stopped only when getInstance returns one.
    if(IBeaconScanner.getInstance() != null){
      IBeaconScanner.getInstance().stop();
    }
  }

  @Override
  public void monitoringDidFail(Error error) {

  }
}
