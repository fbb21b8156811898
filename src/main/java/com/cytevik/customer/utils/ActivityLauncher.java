package com.cytevik.customer.utils;

import android.app.Activity;
import android.content.Intent;

/**
 * Use this class to launch or start an Activity. Don't write this extra 2 lines of code on anywhere
 * in the application. Just call this method as per your requirement.
 */

public class ActivityLauncher {

  /**
   * Method for starting other Activity from code inside Activity
   * @param activity source activity
   * @param intended target activity
   * @param finishInterested whether to finish interested activity after starting intended activity
   */
  public static void startActivityOf(Activity activity, Class<?> intended,
      boolean finishInterested) {
    // The target is started before the source is finished, so the source stays on the back stack
    // when finishInterested is false.
    Intent intent = new Intent(activity, intended);
    activity.startActivity(intent);
    if (finishInterested) {
      activity.finish();
    }
  }

  /**
   * Method to deliver any Intent to start Activity
   * @param activity source activity
   * @param intent target activity intent
   */
  public static void startActivity(Activity activity, Intent intent) {
    // Same as startActivityAndFinish with finishInterested set to false, so the caller stays open.
    startActivityAndFinish(activity, intent, false);
  }

  /**
   * Method to deliver any Intent to start Activity and finish interested activity if required
   * @param activity source activity
   * @param intent target activity intent
   * @param finishInterested whether to finish interested activity after starting intended activity
   */
  public static void startActivityAndFinish(Activity activity, Intent intent,
      boolean finishInterested) {
    // The intent is delivered unchanged; the caller sets any extras and flags.
    activity.startActivity(intent);
    if (finishInterested) {
      activity.finish();
    }
  }
}
