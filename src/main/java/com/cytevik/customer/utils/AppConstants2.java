package com.cytevik.customer.utils;

/**
 * Constants shared across the app.
 */
public class AppConstants2 {

	public static final CharSequence appKey = "sampleorg";
	public static final CharSequence promoCode = "2200";
	public static final String defaultValue = "1";
	/**
	 * Unlike the final fields, these can be reassigned at runtime, and every reader sees the new
	 * value.
	 */
	public static int defaultMinutesA = 30;
	public static int defaultMinutesB = 60;
	public static int defaultShortMinutes = 15;
	public static final Integer selfPayReminderType = 106;
	public static Integer feedbackRequestType = 70;
	public static final Integer defaultCount=3;
	public static final Integer checkoutReminderType = 107;
	public static Integer appointmentReminderType = 62;
	public static Integer appointmentLocationReminderType = 68;
	public static Integer generalMessageType = 9;
	public static Integer homeMessageType = 103;

}
