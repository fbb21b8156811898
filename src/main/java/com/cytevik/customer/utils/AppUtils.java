package com.cytevik.customer.utils;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.cytevik.customer.common.BaseActivity;
import com.cytevik.customer.common.LoadingListener2;
import com.cytevik.customer.models.General;
import com.cytevik.customer.models.addon.MandatoryAddon;
import com.cytevik.customer.models.appointment.AddOn;
import com.cytevik.customer.models.appointment.Appointment;
import com.cytevik.customer.models.appointment.AppointmentService;
import com.cytevik.customer.models.appointment.AvailableTimeRequestModel;
import com.cytevik.customer.models.appointment.Category;
import com.cytevik.customer.models.appointment.Center;
import com.cytevik.customer.models.appointment.Country;
import com.cytevik.customer.models.appointment.DigitalFormModel;
import com.cytevik.customer.models.appointment.FormDetail;
import com.cytevik.customer.models.appointment.OpenSlot;
import com.cytevik.customer.models.appointment.Payment;
import com.cytevik.customer.models.appointment.RequestedTherapist;
import com.cytevik.customer.models.appointment.ReserveSlotRequest;
import com.cytevik.customer.models.appointment.Service;
import com.cytevik.customer.models.appointment.ServiceBookedModel;
import com.cytevik.customer.models.appointment.ServiceCatDetails;
import com.cytevik.customer.models.appointment.SlotBooking;
import com.cytevik.customer.models.appointment.Variant;
import com.cytevik.customer.models.center.CenterNew;
import com.cytevik.customer.models.enums.AppointmentProgress;
import com.cytevik.customer.models.enums.AppointmentStatus;
import com.cytevik.customer.models.enums.GenderAnotherDeprecated;
import com.cytevik.customer.models.enums.TransactionSource;
import com.cytevik.customer.models.orgcatalog.OrganisationCatalogResModel;
import com.cytevik.customer.models.setting.GetCenterSettingResponse;
import com.cytevik.customer.models.tcpa.OrganizationTemplate;
import com.cytevik.customer.network.ApiClient;
import com.cytevik.customer.network.CallbackSubscriber;
import com.cytevik.customer.screen.home.HomeActivity;
import com.cytevik.serenityspa.R;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import timber.log.Timber;

/**
 * Shared helpers of the app: navigation, messages, formatting, session and booking state. Times in
 * appointment data are center times "yyyy-MM-dd'T'HH:mm:ss" read in the default time zone.
 */
public class AppUtils {

    private static final String SERVER_TIME = "yyyy-MM-dd'T'HH:mm:ss";
    private static final String FAVORITES_KEY = "favorite_centers";
    private static final int INVOICE_OPEN = 0;
    private static final int CHECKIN_NOTIFICATION_ID = 114;
    private static final String[] CARD_BRANDS = {"Card", "Visa", "MasterCard", "American Express", "Discover", "Diners Club", "JCB"};

    // region navigation

    /** Brings the home screen to the front, dropping the screens above it. */
    public static void openHomeScreen(Context context) {
        if (context == null) return;
        Intent intent = new Intent(context, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Ends the guest's session: the push registration is dropped on the server, preferences and
     * the session cache are cleared (the chosen backend config is kept) and the API clients are
     * rebuilt without the token.
     */
    public static void logout(Context context) {
        CustomerApiCalls.deregisterPushNotification();
        String config = PreferenceUtils.getString("config_params", "");
        PreferenceUtils.clear();
        if (!TextUtils.isEmpty(config)) PreferenceUtils.putString("config_params", config);
        SessionCache session = SessionCache.getInstance();
        session.clearAll();
        session.setUserId(null);
        session.setAutoPayResponse(null);
        session.setClientId(null);
        session.setClientSecret(null);
        AppConstants.setAuthToken(null);
        ApiClient.setClient(null);
        if (context != null) clearBeaconReminder(context);
    }

    /** Opens the dialer with the number prefixed by its country's calling code. */
    public static void callPhoneNumber(Context context, String number, int countryId) {
        if (context == null || TextUtils.isEmpty(number)) return;
        String prefix = "";
        Country country = countryId > 0 ? CountryCache.findCountryById(countryId) : null;
        if (country != null && !TextUtils.isEmpty(country.getPhoneCode()) && !number.startsWith("+")) {
            prefix = country.getPhoneCode().startsWith("+") ? country.getPhoneCode() : "+" + country.getPhoneCode();
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + prefix + number.trim()));
        startSafely(context, intent);
    }

    /** Opens a map app with directions to the given coordinates. */
    public static void openDirections(Context context, String latitude, String longitude) {
        if (context == null || TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) return;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?daddr=" + latitude + "," + longitude));
        startSafely(context, intent);
    }

    /** Directions to the session's current center. */
    public static void openDirections(Context context) {
        CenterNew center = SessionCache.peekInstance().getCurrentCenter();
        if (center != null && center.getLocation() != null) {
            openDirections(context, "" + center.getLocation().getLattitude(), "" + center.getLocation().getLongitude());
        }
    }

    /** The map intent a notification opens for directions to the coordinates. */
    public static Intent getDirections(String latitude, String longitude) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?daddr=" + latitude + "," + longitude));
    }

    /** Opens this app's store page, in the store app when present, else in the browser. */
    public static void openAppStore(Activity activity) {
        String packageName = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (android.content.ActivityNotFoundException e) {
            startSafely(activity, new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) return false;
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The uri that opens the page in its own app: Facebook and Instagram use their deep links. */
    public static String getAppUri(Context context, String appPackage, String url, String pageId, String title) {
        Timber.d("app link for " + title);
        boolean hasPage = !TextUtils.isEmpty(pageId);
        if ("com.facebook.katana".equals(appPackage)) {
            return hasPage ? "fb://page/" + pageId : "fb://facewebmodal/f?href=" + url;
        }
        if ("com.instagram.android".equals(appPackage) && hasPage) {
            return "http://instagram.com/_u/" + pageId;
        }
        return url;
    }

    /** The screen answers its opener with the given result code unless it sets another one. */
    public static void setupScreen(Activity activity, int resultCode) {
        activity.setResult(resultCode);
    }

    public static void setupActionBar(Activity activity) {
        if (activity instanceof AppCompatActivity) {
            ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setHomeButtonEnabled(true);
            }
        }
    }

    /** Restores the session ids and the center time zone after the process was recreated. */
    public static void onActivityResumed(Activity activity) {
        if (PreferenceUtils.getBoolean("is_loggedin", false) && SessionCache.getInstance().getUserId() == null) {
            initSession();
        }
        applyTimeZone();
    }

    private static void startSafely(Context context, Intent intent) {
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            Timber.w("No activity for " + intent.getData());
        }
    }
    // endregion

    // region messages

    public static void showSnackbar(View view, String message) {
        if (view == null || TextUtils.isEmpty(message)) return;
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }

    /** A snackbar that stays until its action is tapped; the callback (may be null) runs then. */
    public static void showMessageWithAction(View view, String message, String actionLabel, final ActionCallback callback) {
        if (view == null) return;
        Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE).setAction(actionLabel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) callback.execute();
            }
        }).show();
    }

    /** A toast, which outlives the screen that shows it. */
    public static void showMessage(Context context, String message) {
        if (context == null || TextUtils.isEmpty(message)) return;
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static void hideKeyboard(Activity activity) {
        if (activity == null) return;
        View focus = activity.getCurrentFocus();
        if (focus == null) focus = activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    public static void showProgressDialog(Activity activity) {
        setProgress(activity, true);
    }

    public static void hideLoader(Activity activity) {
        setProgress(activity, false);
    }

    private static void setProgress(Activity activity, boolean show) {
        if (activity instanceof LoadingListener2) {
            ((LoadingListener2) activity).setLoading(show);
        } else if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showProgress(show);
        }
    }
    // endregion

    // region formatting

    /** Two decimals, no currency: 12.5 gives "12.50". */
    public static String formatAmount(double amount) {
        return String.format(Locale.ENGLISH, "%.2f", amount);
    }

    /** Currency symbol and two decimals: "$12.50". */
    public static String formatPrice(double amount) {
        return getCurrencySymbol() + formatAmount(amount);
    }

    /** Without trailing zeros: 18.0 gives "18", 12.50 gives "12.5". */
    public static String formatNumber(double number) {
        return new BigDecimal(String.valueOf(number)).stripTrailingZeros().toPlainString();
    }

    /** The symbol of the organisation's currency, else of the device locale's. */
    public static String getCurrencySymbol() {
        OrganisationCatalogResModel catalog = SessionCache.peekInstance().getOrganisationCatalog();
        if (catalog != null && catalog.getOrganization() != null && catalog.getOrganization().getCurrency() != null) {
            com.cytevik.customer.models.orgcatalog.Currency currency = catalog.getOrganization().getCurrency();
            if (!TextUtils.isEmpty(currency.getSymbol())) return currency.getSymbol();
            if (!TextUtils.isEmpty(currency.getCode())) {
                try {
                    return java.util.Currency.getInstance(currency.getCode()).getSymbol();
                } catch (IllegalArgumentException e) {
                    return currency.getCode() + " ";
                }
            }
        }
        return java.util.Currency.getInstance(Locale.getDefault()).getSymbol();
    }

    public static String getCardBrandName(int cardBrand) {
        return cardBrand > 0 && cardBrand < CARD_BRANDS.length ? CARD_BRANDS[cardBrand] : CARD_BRANDS[0];
    }

    /** Plain text as HTML: line breaks become <br>; text that already holds tags is kept. */
    public static String toHtml(String text) {
        if (text == null) return "";
        if (text.contains("<") && text.contains(">")) return text;
        return TextUtils.htmlEncode(text).replace("\r\n", "<br>").replace("\n", "<br>");
    }

    /** First letter in upper case, the rest as given. */
    public static String formatText(String text) {
        if (TextUtils.isEmpty(text) || text.trim().isEmpty()) return "";
        String trimmed = text.trim();
        return trimmed.substring(0, 1).toUpperCase(Locale.getDefault()) + trimmed.substring(1);
    }

    /** The part of the day a slot time falls in, heading the slot groups; a header's own text is its label. */
    public static String formatDayLabel(String slotTime) {
        int hour = DateTimeUtils.getHourOfDay(slotTime);
        return hour < 0 ? slotTime : hour < 12 ? "Morning" : hour < 17 ? "Afternoon" : "Evening";
    }

    public static int adjustAlpha(int color, float factor) {
        int alpha = Math.round(Color.alpha(color) * factor);
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    public static void tintMenuIcon(Context context, MenuItem item, int colorRes) {
        Drawable icon = item.getIcon();
        if (icon == null) return;
        Drawable wrapped = DrawableCompat.wrap(icon).mutate();
        DrawableCompat.setTint(wrapped, ContextCompat.getColor(context, colorRes));
        item.setIcon(wrapped);
    }

    public static int dpToPx(int dp) {
        return Math.round(dp * CmaApplication.getInstance().getResources().getDisplayMetrics().density);
    }

    /** A size given for a 1080 px wide screen, scaled to this screen's width. */
    public static int scaleSize(int size) {
        int width = CmaApplication.getInstance().getResources().getDisplayMetrics().widthPixels;
        return Math.max(1, Math.round(size * width / 1080f));
    }

    public static boolean isTabletLayout() {
        return CmaApplication.getInstance().getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }
    // endregion

    // region validation

    public static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    /** An e-mail address or, where the organisation allows it, a phone number. */
    public static boolean isValidUsername(String username) {
        if (TextUtils.isEmpty(username)) return false;
        String label = LabelUtils.getGuestIdentifierLabel();
        boolean phone = username.trim().length() >= 6 && Patterns.PHONE.matcher(username.trim()).matches();
        if (label.equalsIgnoreCase(CmaApplication.getInstance().getString(R.string.email))) return isValidEmail(username);
        if (label.equalsIgnoreCase(CmaApplication.getInstance().getString(R.string.mobile))) return phone;
        return isValidEmail(username) || phone;
    }

    /** At least 6 characters with a letter and a digit (as the hint and the server ask). */
    public static boolean isValidPassword(String password) {
        return password != null && password.length() >= 6 && password.matches(".*[A-Za-z].*") && password.matches(".*\\d.*");
    }

    /** month is 0-based as in Calendar; true while the person is younger than minorAge years. */
    public static boolean isUnderMinorAge(int day, int month, int year, int minorAge) {
        Calendar adult = Calendar.getInstance();
        adult.clear();
        adult.set(year + minorAge, month, day);
        return Calendar.getInstance().before(adult);
    }
    // endregion

    // region feature flags

    private static General general() {
        SessionCache session = SessionCache.peekInstance();
        return session == null || session.getCatalogSettings() == null ? null : session.getCatalogSettings().getGeneral();
    }

    /** The app and the organisation both offer autopay. */
    public static boolean isAutoPayEnabled() {
        return FeatureFlags.autoPayEnabled && general() != null && general().isEnableAutoPay();
    }

    /** The guest has switched autopay on. */
    public static boolean isAutoPayConfigured() {
        SessionCache session = SessionCache.peekInstance();
        return session != null && session.getAutoPayResponse() != null
                && Boolean.TRUE.equals(session.getAutoPayResponse().getIsAutopayEnabled());
    }

    /** The tutorial still has something to set up: autopay or automatic check-in. */
    public static boolean isAutopayTutorialEnabled() {
        return !isAutoPayConfigured() || (isLocationCheckInEnabled() && !isBluetoothEnabled());
    }

    /** The autopay host is told of a change while the autopay tutorial is still open. */
    public static boolean shouldNotifyHost() {
        return !PreferenceUtils.getBoolean("is_autopay_tutorial_shown", false);
    }

    public static boolean isSelfPayEnabled() {
        return general() != null ? general().getEnableSelfPay() : FeatureFlags.paymentEnabled;
    }

    public static boolean isSelfCheckInEnabled() {
        return general() != null && general().getEnableSelfCheckin();
    }

    /** Automatic check-in on arrival (beacons and location). */
    public static boolean isLocationCheckInEnabled() {
        return FeatureFlags.beaconEnabled;
    }

    public static boolean isSettingOn(Context context) {
        return isBluetoothEnabled() && hasLocationPermission(context);
    }

    public static boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public static boolean hasLocationPermission(Context context) {
        return context != null && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestLocationPermission(Activity activity) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 105);
    }

    public static boolean isLocationEnabled(Context context) {
        if (context == null) return false;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER) || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    public static boolean isNfcAvailable(Context context) {
        return context != null && NfcAdapter.getDefaultAdapter(context) != null;
    }

    public static boolean isNfcEnabled(Context context) {
        NfcAdapter adapter = context == null ? null : NfcAdapter.getDefaultAdapter(context);
        return adapter != null && adapter.isEnabled();
    }

    /** A reminder can lead to a check-in only for a signed-in guest whose device can scan. */
    public static boolean canShowBeaconReminder() {
        return isLocationCheckInEnabled() && PreferenceUtils.getBoolean("is_loggedin", false)
                && isSettingOn(CmaApplication.getInstance());
    }

    /** Removes the previous check-in reminder from the notification shade. */
    public static void clearBeaconReminder(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) manager.cancel(CHECKIN_NOTIFICATION_ID);
    }
    // endregion

    // region session, organisation and centers

    /** After login: the guest id from preferences becomes the session's user id. */
    public static void initSession() {
        String userId = PreferenceUtils.getString("user_id", "");
        if (!TextUtils.isEmpty(userId)) SessionCache.getInstance().setUserId(userId);
        applyTimeZone();
    }

    private static void applyTimeZone() {
        String zone = PreferenceUtils.getString("time_zone", "");
        if (!TextUtils.isEmpty(zone)) TimeZone.setDefault(TimeZone.getTimeZone(zone));
    }

    /** Reloads the current center's settings so they follow newly loaded organisation settings. */
    public static void refreshCenterSettings() {
        CenterNew center = SessionCache.peekInstance().getCurrentCenter();
        if (center == null || TextUtils.isEmpty(center.getId())) return;
        ApiClient.getInstance().getCenterSettings(center.getId()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CallbackSubscriber<GetCenterSettingResponse>() {
            @Override
            protected void onResult(GetCenterSettingResponse response) {
                if (response != null && response.getError() == null) SessionCache.peekInstance().setCenterSettings(response);
            }

            @Override
            public void onError(Throwable throwable) {
                Timber.w("center settings: " + throwable.getMessage());
            }
        });
    }

    public static void applyOrganizationTemplate(OrganizationTemplate template) {
        SessionCache.peekInstance().setOrganizationTemplate(template);
    }

    /** The center with that id in the given catalog, else among the centers loaded in the session. */
    public static CenterNew getCenterById(String centerId, OrganisationCatalogResModel catalog) {
        if (centerId == null) return null;
        List<CenterNew> centers = new ArrayList<>();
        if (catalog != null && catalog.getCenters() != null) centers.addAll(catalog.getCenters());
        if (SessionCache.peekInstance().getCenter() != null && SessionCache.peekInstance().getCenter().getCenters() != null) {
            centers.addAll(SessionCache.peekInstance().getCenter().getCenters());
        }
        for (CenterNew center : centers) {
            if (center != null && centerId.equalsIgnoreCase(center.getId())) return center;
        }
        return null;
    }

    /** The full center behind an appointment's center, or null when none is loaded. */
    public static CenterNew findCenter(Center center) {
        return center == null ? null : getCenterById(center.getId(), SessionCache.peekInstance().getOrganisationCatalog());
    }

    /** The loaded center with the same id, else one made from the appointment's center data. */
    public static CenterNew toCenterNew(Center center) {
        if (center == null) return null;
        CenterNew found = findCenter(center);
        if (found != null) return found;
        JsonObject json = new JsonObject();
        json.addProperty("Id", center.getId());
        json.addProperty("Name", center.getName());
        JsonObject address = new JsonObject();
        address.addProperty("City", center.getCity());
        json.add("AddressInfo", address);
        JsonObject location = new JsonObject();
        location.addProperty("Lattitude", center.getGeoLatitude());
        location.addProperty("Longitude", center.getGeoLongitude());
        json.add("Location", location);
        JsonObject contact = new JsonObject();
        contact.add("Phone1", new Gson().toJsonTree(center.getPhone1()));
        json.add("ContactInfo", contact);
        return new Gson().fromJson(json, CenterNew.class);
    }

    public static Center toCenter(CenterNew center) {
        if (center == null) return null;
        JsonObject json = new JsonObject();
        json.addProperty("Id", center.getId());
        json.addProperty("Name", center.getName());
        if (center.getAddressInfo() != null) json.addProperty("City", center.getAddressInfo().getCity());
        if (center.getLocation() != null) {
            json.addProperty("GeoLatitude", center.getLocation().getLattitude());
            json.addProperty("GeoLongitude", center.getLocation().getLongitude());
        }
        if (center.getContactInfo() != null) json.add("Phone1", new Gson().toJsonTree(center.getContactInfo().getPhone1()));
        return new Gson().fromJson(json, Center.class);
    }

    public static Location toLocation(Center center) {
        Location location = new Location("center");
        if (center != null) {
            location.setLatitude(center.getGeoLatitude());
            location.setLongitude(center.getGeoLongitude());
        }
        return location;
    }

    /** The center data holds no street lines: the city, followed by the zone when full. */
    public static StringBuilder getCenterAddress(CenterNew center, boolean full) {
        StringBuilder address = new StringBuilder();
        if (center == null) return address;
        if (center.getAddressInfo() != null && !TextUtils.isEmpty(center.getAddressInfo().getCity())) {
            address.append(center.getAddressInfo().getCity());
        }
        if (full && center.getZone() != null && !TextUtils.isEmpty(center.getZone().getName())) {
            if (address.length() > 0) address.append(", ");
            address.append(center.getZone().getName());
        }
        return address;
    }

    /** Distance from the guest's saved location to the current center, one decimal. */
    public static String getCenterDistance() {
        CenterNew center = SessionCache.peekInstance().getCurrentCenter();
        if (center == null || center.getLocation() == null) return "";
        return String.valueOf(calculateDistance(center.getLocation().getLattitude(), center.getLocation().getLongitude(), FeatureFlags.isImperialSystem));
    }

    /** Distance from the guest's saved location ("latitude"/"longitude" prefs), in km or miles, one decimal. */
    public static double calculateDistance(double latitude, double longitude, boolean imperial) {
        float[] result = new float[1];
        Location.distanceBetween(PreferenceUtils.getDouble("latitude", 0), PreferenceUtils.getDouble("longitude", 0), latitude, longitude, result);
        double distance = result[0] / (imperial ? 1609.344 : 1000.0);
        return Math.round(distance * 10) / 10.0;
    }

    /** The ids of the organisation's centers (from the catalog, else from the loaded center list). */
    public static List<String> getCenterIds() {
        LinkedHashSet<String> ids = new LinkedHashSet<>();
        OrganisationCatalogResModel catalog = SessionCache.peekInstance().getOrganisationCatalog();
        if (catalog != null && catalog.getCenters() != null) {
            for (CenterNew center : catalog.getCenters()) ids.add(center.getId());
        }
        if (ids.isEmpty() && SessionCache.peekInstance().getCenter() != null && SessionCache.peekInstance().getCenter().getCenters() != null) {
            for (CenterNew center : SessionCache.peekInstance().getCenter().getCenters()) ids.add(center.getId());
        }
        return new ArrayList<>(ids);
    }

    /** The selected service ids, comma-joined, so the center list tells which centers offer them. */
    public static String getCenterRequestParam() {
        return TextUtils.join(",", getSelectedServiceIds());
    }

    public static String getTimeZone() {
        return PreferenceUtils.getString("time_zone", TimeZone.getDefault().getID());
    }

    /** Favorite center ids keyed by guest id; null when none were saved. */
    public static HashMap<String, List<String>> getFavoriteCenters() {
        String json = PreferenceUtils.getString(FAVORITES_KEY, "");
        if (TextUtils.isEmpty(json)) return null;
        HashMap<String, List<String>> favorites = new Gson().fromJson(json, new TypeToken<HashMap<String, List<String>>>() {
        }.getType());
        return favorites == null || favorites.isEmpty() ? null : favorites;
    }

    public static void saveFavoriteCenters(Map<String, List<String>> favorites) {
        PreferenceUtils.putString(FAVORITES_KEY, new Gson().toJson(favorites));
    }

    /** The address of a location as one line, or its coordinates when no geocoder answers. */
    public static String getAddressFromLocation(Location location, Context context) {
        String fallback = String.format(Locale.ENGLISH, "%.4f, %.4f", location.getLatitude(), location.getLongitude());
        if (context == null || !Geocoder.isPresent()) return fallback;
        try {
            List<Address> addresses = new Geocoder(context, Locale.getDefault()).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses == null || addresses.isEmpty()) return fallback;
            Address address = addresses.get(0);
            if (!TextUtils.isEmpty(address.getLocality())) return address.getLocality();
            return address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : fallback;
        } catch (Exception e) {
            return fallback;
        }
    }

    /** The place picked in the picker has been taken over; the pending manual place is dropped. */
    public static void clearPlaceSelection() {
        SessionCache.peekInstance().setNote(null);
    }

    public static BitmapDescriptor getMarkerIcon(Context context, int drawableRes) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        int size = dpToPx(32);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        if (drawable != null) {
            drawable.setBounds(0, 0, size, size);
            drawable.draw(new Canvas(bitmap));
        }
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    /** A round pin in the app's primary colour. */
    public static Bitmap getCenterMarker(Context context) {
        int size = dpToPx(24);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
        new Canvas(bitmap).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return bitmap;
    }
    // endregion

    // region booking

    /**
     * Readies the session for the steps after the cart: the earlier slot is dropped, the pending
     * mandatory add-on questions are listed and the appointment services are rebuilt.
     */
    public static void prepareBooking(Context context) {
        SessionCache session = SessionCache.peekInstance();
        session.setSelectedSlot(null);
        ArrayList<MandatoryAddon> pending = new ArrayList<>();
        for (ServiceBookedModel model : session.getBookedServices()) {
            if (model.isMandatoryAddOnAnswered()) continue;
            for (AddOn addOn : offeredAddOns(model)) {
                if (addOn.getMandatory()) {
                    MandatoryAddon mandatory = new MandatoryAddon();
                    mandatory.setServiceId(bookedId(model));
                    mandatory.setAddOnId(addOn.getId());
                    pending.add(mandatory);
                }
            }
        }
        session.setMandatoryAddons(pending);
        refreshForContext(context);
    }

    /** Some booked service offers a mandatory add-on whose question is still open. */
    public static boolean isAddonMandatory() {
        for (ServiceBookedModel model : SessionCache.peekInstance().getBookedServices()) {
            if (!model.isMandatoryAddOnAnswered() && hasMandatory(offeredAddOns(model))) return true;
        }
        return false;
    }

    /** Every booked service with a mandatory add-on has one of them chosen (or answered). */
    public static boolean isAddonSelected() {
        for (ServiceBookedModel model : SessionCache.peekInstance().getBookedServices()) {
            if (model.isMandatoryAddOnAnswered() || !hasMandatory(offeredAddOns(model))) continue;
            boolean chosen = false;
            if (model.getAddOn() != null) {
                for (AddOn addOn : model.getAddOn()) {
                    for (AddOn offered : offeredAddOns(model)) {
                        chosen |= offered.getMandatory() && offered.getId() != null && offered.getId().equalsIgnoreCase(addOn.getId());
                    }
                }
            }
            if (!chosen) return false;
        }
        return true;
    }

    private static boolean hasMandatory(List<AddOn> addOns) {
        for (AddOn addOn : addOns) if (addOn.getMandatory()) return true;
        return false;
    }

    private static List<AddOn> offeredAddOns(ServiceBookedModel model) {
        ServiceCatDetails details = isVariantService(model) ? model.getServiceVariantCatDetails() : model.getServiceCatDetails();
        if (details != null && details.getAddOns() != null) return details.getAddOns();
        if (model.getService() != null && model.getService().getAddOns() != null) return model.getService().getAddOns();
        return new ArrayList<>();
    }

    /** Without multiple therapist choice, every booked service gets the same therapist request. */
    public static void applySingleTherapistSelection() {
        List<ServiceBookedModel> booked = SessionCache.peekInstance().getBookedServices();
        RequestedTherapist therapist = SessionCache.peekInstance().getRequestedTherapist();
        if (therapist == null || TextUtils.isEmpty(therapist.getId())) {
            for (ServiceBookedModel model : booked) {
                if (model.getRequestedTherapist() != null) {
                    therapist = model.getRequestedTherapist();
                    break;
                }
            }
        }
        if (therapist == null) return;
        for (ServiceBookedModel model : booked) model.setRequestedTherapist(therapist);
    }

    /** Today's availability at the current center for every booked service. */
    public static AvailableTimeRequestModel buildAvailableTimeRequest() {
        AvailableTimeRequestModel request = new AvailableTimeRequestModel();
        CenterNew center = SessionCache.peekInstance().getCurrentCenter();
        request.setCenterId(center != null ? center.getId() : null);
        request.setCenterDate(DateTimeUtils.formatCalendar(DateTimeUtils.getCalendar(), "yyyy-MM-dd") + " 00:00:00");
        request.setRequiredSlotsCount(null);
        request.setCheckFutureAvailiblity(true);
        SlotBooking booking = new SlotBooking();
        booking.setServices(toAppointmentServices(SessionCache.peekInstance().getBookedServices()));
        List<SlotBooking> bookings = new ArrayList<>();
        bookings.add(booking);
        request.setSlotBookings(bookings);
        return request;
    }

    /** The request for moving an existing appointment group to another time. */
    public static AvailableTimeRequestModel buildTimeSlotRequest(String appointmentGroupId) {
        AvailableTimeRequestModel request = buildAvailableTimeRequest();
        request.setAppointmentGroupId(appointmentGroupId);
        return request;
    }

    /** Holds the chosen slot; a reschedule names the group it moves and asks for a booking id. */
    public static ReserveSlotRequest buildReserveSlotRequest(Context context, AvailableTimeRequestModel model, OpenSlot slot, boolean isReschedule) {
        ReserveSlotRequest request = new ReserveSlotRequest();
        request.setCenterId(model.getCenterId());
        request.setCenterTime(slot.getTime());
        request.setSlotBookings(model.getSlotBookings());
        request.setCreateInvoice(true);
        request.setBookingSource(TransactionSource.MOBILE.getValue());
        request.setForceApplyAutomaticMembership(FeatureFlags.forceApplyMembership);
        request.setGenerateBookingId(isReschedule);
        if (isReschedule) request.setReservationId(model.getAppointmentGroupId());
        return request;
    }

    public static List<String> getSelectedServiceIds() {
        return getServiceIds(SessionCache.peekInstance().getBookedServices());
    }

    /** The id of each booked item: the variant's when a variant was chosen, else the service's. */
    public static List<String> getServiceIds(List<ServiceBookedModel> booked) {
        List<String> ids = new ArrayList<>();
        if (booked == null) return ids;
        for (ServiceBookedModel model : booked) {
            String id = bookedId(model);
            if (id != null) ids.add(id);
        }
        return ids;
    }

    private static String bookedId(ServiceBookedModel model) {
        if (model.getVariant() != null && model.getVariant().getId() != null) return model.getVariant().getId();
        if (model.getService() != null) return model.getService().getId();
        return model.getServiceCatDetails() != null ? model.getServiceCatDetails().getId() : null;
    }

    /** The catalog services in the cart; a variant counts as the service it belongs to. */
    public static List<Service> getSelectedServices() {
        List<Service> services = new ArrayList<>();
        for (ServiceBookedModel model : SessionCache.peekInstance().getBookedServices()) {
            if (model.getService() != null) {
                services.add(model.getService());
                continue;
            }
            ServiceCatDetails details = model.getServiceVariantCatDetails() != null ? model.getServiceVariantCatDetails() : model.getServiceCatDetails();
            if (details == null) continue;
            Service service = new Service();
            service.setId(!TextUtils.isEmpty(details.getParentServiceId()) ? details.getParentServiceId() : details.getId());
            service.setName(details.getName());
            services.add(service);
        }
        return services;
    }

    public static boolean isVariantService(ServiceBookedModel model) {
        return model != null && (model.getVariant() != null && model.getVariant().getId() != null || model.getServiceVariantCatDetails() != null && model.getServiceVariantCatDetails().getId() != null);
    }

    /** Puts the chosen variant on the booked item, remembers it per service and keeps the item in the cart. */
    public static void setVariant(ServiceBookedModel model, Variant variant) {
        model.setVariant(variant);
        ServiceCatDetails details = model.getServiceVariantCatDetails() != null ? model.getServiceVariantCatDetails() : model.getServiceCatDetails();
        if (details != null) SessionCache.peekInstance().getVariantsByCatDetails().put(details, variant);
        if (!SessionCache.peekInstance().getBookedServices().contains(model)) SessionCache.peekInstance().getBookedServices().add(model);
    }

    /** The details shown for a category row take the picked service's id, name, price and duration; a service without variants goes into the cart. */
    public static void setServiceDetails(ServiceCatDetails details, Service service) {
        if (details == null || service == null) return;
        details.setId(service.getId());
        details.setName(service.getName());
        details.setPrice(service.getPrice());
        details.setDuration(service.getDuration());
        ServiceBookedModel model = new ServiceBookedModel();
        model.setServiceCatDetails(details);
        model.setService(service);
        if (Boolean.FALSE.equals(details.getHasVariant()) && !SessionCache.peekInstance().getBookedServices().contains(model)) SessionCache.peekInstance().getBookedServices().add(model);
    }

    /** Forgets the picked service of a category row. */
    public static void clearServiceDetails(ServiceCatDetails details) {
        if (details == null) return;
        SessionCache.peekInstance().getServiceCatDetails().remove(details);
        SessionCache.peekInstance().getVariantsByCatDetails().remove(details);
        details.setId(null);
        details.setName(null);
        details.setPrice(null);
        details.setDuration(null);
    }

    /** Rebuilds the session's appointment services from the cart, the list the therapist screen shows. */
    public static void refreshForContext(Context context) {
        SessionCache.peekInstance().setAppointmentServices(toAppointmentServices(SessionCache.peekInstance().getBookedServices()));
    }

    private static List<AppointmentService> toAppointmentServices(List<ServiceBookedModel> booked) {
        List<AppointmentService> services = new ArrayList<>();
        for (ServiceBookedModel model : booked) {
            Service service = model.getService();
            if (model.getVariant() != null && model.getVariant().getId() != null) {
                Variant variant = model.getVariant();
                service = new Service();
                service.setId(variant.getId());
                service.setName(variant.getName());
                service.setDisplayName(variant.getName());
                service.setPrice(variant.getPrice());
                service.setDuration(variant.getDuration());
                service.setVariant(true);
                ServiceCatDetails parent = model.getServiceVariantCatDetails() != null ? model.getServiceVariantCatDetails() : model.getServiceCatDetails();
                if (parent != null) service.setParentServiceId(parent.getId());
            }
            if (service == null) continue;
            service = new Gson().fromJson(new Gson().toJson(service), Service.class);
            service.setAddOns(model.getAddOn() != null ? new ArrayList<AddOn>(model.getAddOn()) : new ArrayList<AddOn>());
            AppointmentService appointmentService = new AppointmentService();
            appointmentService.setService(service);
            appointmentService.setAddOns(service.getAddOns());
            RequestedTherapist therapist = model.getRequestedTherapist();
            appointmentService.setRequestedTherapist(therapist);
            appointmentService.setRequestedTherapistGender(therapistGender(therapist));
            services.add(appointmentService);
        }
        return services;
    }

    /** Gender requests carry the gender value as their id; anything else is a specific therapist. */
    private static int therapistGender(RequestedTherapist therapist) {
        if (therapist == null || TextUtils.isEmpty(therapist.getId())) return GenderAnotherDeprecated.ANY.getValue();
        if (therapist.getId().equals(String.valueOf(therapist.getGender())) && therapist.getGender() <= GenderAnotherDeprecated.ANY.getValue()) {
            return therapist.getGender();
        }
        return GenderAnotherDeprecated.SPECIFIC.getValue();
    }
    // endregion

    // region appointments

    private static boolean isMain(AppointmentService service) {
        return service != null && !Boolean.TRUE.equals(service.getAddOn());
    }

    /** The statuses of the appointment's services, each once, in service order. */
    public static List<Integer> getAppointmentStatuses(Appointment appointment) {
        LinkedHashSet<Integer> statuses = new LinkedHashSet<>();
        if (appointment != null && appointment.getAppointmentServices() != null) {
            for (AppointmentService service : appointment.getAppointmentServices()) {
                if (isMain(service) && service.getStatus() != null) statuses.add(service.getStatus());
            }
        }
        return new ArrayList<>(statuses);
    }

    public static boolean isCheckedIn(Appointment appointment) {
        return getAppointmentStatuses(appointment).contains(AppointmentStatus.CHECKIN.getValue());
    }

    /**
     * Self check-in is offered while the invoice is open, no service has begun and the time is
     * between the allowed lead time before the first start and the end of the last service.
     */
    public static boolean isSelfCheckInAvailable(List<AppointmentService> services, Integer invoiceStatus, Appointment appointment) {
        if (services == null || services.isEmpty()) return false;
        if (invoiceStatus != null && invoiceStatus != INVOICE_OPEN) return false;
        for (AppointmentService service : services) {
            if (isMain(service) && hasBegun(service, false)) return false;
        }
        List<Long> times = getAppointmentTimes(services);
        if (times.size() < 2) return false;
        Integer before = general() != null ? general().getAllowSelfCheckinBefore() : null;
        long lead = (before != null ? before : AppConstants.checkinWindowMinutes) * 60000L;
        long now = System.currentTimeMillis();
        return now >= times.get(0) - lead && now <= times.get(1);
    }

    /** The first service of these appointments that has begun, or null. */
    /** The first appointment with a main service under way: STARTED, or now between its start and end. */
    public static Appointment findOngoingAppointment(List<Appointment> appointments) {
        if (appointments == null) return null;
        Date now = new Date();
        for (Appointment appointment : appointments) {
            if (appointment == null || appointment.getAppointmentServices() == null) continue;
            for (AppointmentService service : appointment.getAppointmentServices()) {
                Date start = parseTime(service.getStartTimeInCenter()), end = parseTime(service.getEndTimeInCenter());
                boolean started = service.getStatus() != null && service.getStatus() == AppointmentStatus.STARTED.getValue();
                if (isMain(service) && (started || (start != null && end != null && !start.after(now) && end.after(now)))) return appointment;
            }
        }
        return null;
    }

    public static AppointmentService getStartedService(List<Appointment> appointments) {
        if (appointments == null) return null;
        for (Appointment appointment : appointments) {
            if (appointment == null || appointment.getAppointmentServices() == null) continue;
            for (AppointmentService service : appointment.getAppointmentServices()) {
                if (isMain(service) && hasBegun(service, true)) return service;
            }
        }
        return null;
    }

    private static boolean hasBegun(AppointmentService service, boolean byClock) {
        Integer status = service.getStatus();
        if (status != null && (status == AppointmentStatus.STARTED.getValue() || status == AppointmentStatus.CLOSED.getValue())) return true;
        if (service.getProgress() != null && service.getProgress() >= AppointmentProgress.COMPLETED.getValue()) return true;
        Date start = parseTime(service.getStartTimeInCenter());
        return byClock && start != null && !start.after(new Date());
    }

    private static Date parseTime(String time) {
        return TextUtils.isEmpty(time) ? null : DateTimeUtils.parseDate(time, SERVER_TIME);
    }

    /** Guest forms, then the forms of each service, of the appointment. */
    public static ArrayList<DigitalFormModel> getDigitalForms(Appointment appointment) {
        ArrayList<DigitalFormModel> forms = new ArrayList<>();
        if (appointment == null) return forms;
        String centerId = appointment.getCenter() != null ? appointment.getCenter().getId() : null;
        if (appointment.getGuest() != null && appointment.getGuest().getFormDetails() != null) {
            for (FormDetail detail : appointment.getGuest().getFormDetails()) {
                forms.add(toForm(detail, false, centerId, appointment.getAppointmentGroupId()));
            }
        }
        if (appointment.getAppointmentServices() != null) {
            for (AppointmentService service : appointment.getAppointmentServices()) {
                if (service.getFormDetails() == null) continue;
                for (FormDetail detail : service.getFormDetails()) {
                    forms.add(toForm(detail, true, centerId, appointment.getAppointmentGroupId()));
                }
            }
        }
        return forms;
    }

    private static DigitalFormModel toForm(FormDetail detail, boolean serviceForm, String centerId, String groupId) {
        DigitalFormModel form = new DigitalFormModel();
        form.setFormDetail(detail);
        form.setServiceForm(serviceForm);
        form.setCenterId(centerId);
        form.setAppointmentGrpIdId(groupId);
        return form;
    }

    public static boolean areAllFormsSubmitted(List<DigitalFormModel> forms) {
        if (forms == null) return true;
        for (DigitalFormModel form : forms) {
            if (form.getFormDetail() == null || !form.getFormDetail().getSubmitted()) return false;
        }
        return true;
    }

    public static boolean areAllFormsSubmitted(Appointment appointment) {
        return areAllFormsSubmitted(getDigitalForms(appointment));
    }

    /** The main services; add-ons are dropped. */
    public static List<AppointmentService> filterServices(List<AppointmentService> services) {
        List<AppointmentService> main = new ArrayList<>();
        if (services == null) return main;
        for (AppointmentService service : services) if (isMain(service)) main.add(service);
        return main;
    }

    /** The add-ons keyed by the AppointmentId of the service they belong to. */
    public static HashMap<String, List<AppointmentService>> groupByKey(List<AppointmentService> services) {
        HashMap<String, List<AppointmentService>> groups = new HashMap<>();
        if (services == null) return groups;
        for (AppointmentService service : services) {
            if (service == null || isMain(service) || service.getAddonAppointmentId() == null) continue;
            if (!groups.containsKey(service.getAddonAppointmentId())) groups.put(service.getAddonAppointmentId(), new ArrayList<AppointmentService>());
            groups.get(service.getAddonAppointmentId()).add(service);
        }
        return groups;
    }

    /** The main services keyed by their category name (in service order). */
    public static HashMap<String, List<AppointmentService>> groupServicesByCategory(List<AppointmentService> services) {
        HashMap<String, List<AppointmentService>> groups = new LinkedHashMap<>();
        for (AppointmentService service : filterServices(services)) {
            String category = categoryOf(service);
            if (!groups.containsKey(category)) groups.put(category, new ArrayList<AppointmentService>());
            groups.get(category).add(service);
        }
        return groups;
    }

    public static List<String> getCategories(List<AppointmentService> services) {
        return new ArrayList<>(groupServicesByCategory(services).keySet());
    }

    /** A variant carries only its category's id: its name then comes from the catalog's categories. */
    private static String categoryOf(AppointmentService service) {
        if (service.getService() == null) return "";
        if (service.getService().getCategoryName() != null) return service.getService().getCategoryName();
        for (Category category : SessionCache.peekInstance().getCategories()) {
            if (category.getId().equals(service.getService().getCategoryId())) return category.getName();
        }
        return "";
    }

    /** The day of the first service, e.g. "Monday, Jan 5". */
    public static String getAppointmentDate(List<AppointmentService> services, Context context) {
        List<Long> times = getAppointmentTimes(services);
        return times.isEmpty() ? "" : DateTimeUtils.formatDate(new Date(times.get(0)), "EEEE, MMM d");
    }

    /** From the first start to the last end, e.g. "10:00 am - 11:30 am". */
    public static String formatServiceTimes(List<AppointmentService> services, Context context) {
        List<Long> times = getAppointmentTimes(services);
        if (times.size() < 2) return "";
        return (DateTimeUtils.formatTimeMillis(times.get(0)) + " - " + DateTimeUtils.formatTimeMillis(times.get(1))).toLowerCase(Locale.getDefault());
    }

    /** [first start, last end] in millis; empty when no service has times. */
    public static List<Long> getAppointmentTimes(List<AppointmentService> services) {
        Long start = null;
        Long end = null;
        if (services != null) {
            for (AppointmentService service : services) {
                if (service == null) continue;
                Date from = parseTime(service.getStartTimeInCenter());
                Date to = parseTime(service.getEndTimeInCenter());
                if (from != null && (start == null || from.getTime() < start)) start = from.getTime();
                if (to != null && (end == null || to.getTime() > end)) end = to.getTime();
            }
        }
        List<Long> times = new ArrayList<>();
        if (start != null) {
            times.add(start);
            times.add(end != null ? end : start);
        }
        return times;
    }

    /** The names of the main services, comma-joined. */
    public static String getServiceNames(List<AppointmentService> services, Context context) {
        List<String> names = new ArrayList<>();
        for (AppointmentService service : filterServices(services)) {
            if (service.getService() == null) continue;
            names.add(getServiceName(service));
        }
        return TextUtils.join(", ", names);
    }

    /** A booked service's shown name: its display name, but a variant's own name ("Swedish Massage 60 min"). */
    public static String getServiceName(AppointmentService service) {
        return !TextUtils.isEmpty(service.getService().getDisplayName()) && !service.getService().isVariant() ? service.getService().getDisplayName() : service.getService().getName();
    }

    public static StringBuilder buildServiceNames(List<String> services) {
        return new StringBuilder(services == null ? "" : TextUtils.join(", ", services));
    }
    // endregion

    // region payments

    /** Everything already paid: amounts with their sSG and fees. */
    public static double getTotalPayments(List<Payment> payments) {
        double total = 0;
        if (payments == null) return total;
        for (Payment payment : payments) {
            total += value(payment.getAmountPaid()) + value(payment.getsSGAmount()) + value(payment.getFeeAmount());
        }
        return total;
    }

    public static void showPayments(List<Payment> payments) {
        Timber.d("payments " + (payments == null ? 0 : payments.size()) + ", total " + formatAmount(getTotalPayments(payments)));
    }

    /** The tip still to pay: what the guest chose less the tip already on the invoice, never below 0. */
    public static double calculateTipAmount(double tip, double serviceTip) {
        return Math.max(0, round2(tip - serviceTip));
    }

    /** Compares two amounts to the cent. */
    public static int compareTipAmounts(double first, double second) {
        return Double.compare(round2(first), round2(second));
    }

    private static double round2(double value) {
        return Math.round(value * 100) / 100.0;
    }

    private static double value(Double number) {
        return number == null ? 0 : number;
    }
    // endregion
}
