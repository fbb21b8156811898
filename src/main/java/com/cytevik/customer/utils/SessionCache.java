/*
 * Holds the in-memory state of one app session in a single object created on the first getInstance
 * call. That state runs from login and center data through booking choices, catalog, payment and
 * feedback settings to gift cards. Callers store results with setters and read them back with
 * getters; no method here validates values or saves them anywhere. Collection fields start as
 * empty collections and most object fields start as null. clearAll then resets a chosen subset and
 * switches guest browsing on.
 */
package com.cytevik.customer.utils;

import android.location.Location;
import android.text.TextUtils;

import com.cytevik.customer.models.AppUpdateRespose;
import com.cytevik.customer.models.CenterPaymentSettingResponse;
import com.cytevik.customer.models.OrganizationCatalogSettingsResponse;
import com.cytevik.customer.models.addon.MandatoryAddon;
import com.cytevik.customer.models.appointment.AppointmentService;
import com.cytevik.customer.models.appointment.CatalogServiceCategoryResponse;
import com.cytevik.customer.models.appointment.Category;
import com.cytevik.customer.models.appointment.OpenSlot;
import com.cytevik.customer.models.appointment.OrganisationLableResponse;
import com.cytevik.customer.models.appointment.RequestedTherapist;
import com.cytevik.customer.models.appointment.ServiceBookedModel;
import com.cytevik.customer.models.appointment.ServiceCatDetails;
import com.cytevik.customer.models.appointment.ServiceDetailsMapping;
import com.cytevik.customer.models.appointment.ServiceVariantListingResponse;
import com.cytevik.customer.models.appointment.Variant;
import com.cytevik.customer.models.center.CenterNew;
import com.cytevik.customer.models.center.CenterResponseModel;
import com.cytevik.customer.models.feedback.FeedbackreviewSettingResponse;
import com.cytevik.customer.models.feedback.OrgFeedbackResponse;
import com.cytevik.customer.models.giftcard.Amount;
import com.cytevik.customer.models.giftcard.GiftCardCartModel;
import com.cytevik.customer.models.login.GuestEmployee;
import com.cytevik.customer.models.login.LoginResponseModel;
import com.cytevik.customer.models.orgcatalog.OrganisationCatalogResModel;
import com.cytevik.customer.models.payment.AutoPayGetResponse;
import com.cytevik.customer.models.payment.CardReaderResponse;
import com.cytevik.customer.models.setting.GetCenterSettingResponse;
import com.cytevik.customer.models.setting.InvoiceSettingResponse;
import com.cytevik.customer.models.tcpa.OrganizationTemplate;
import com.cytevik.customer.models.tcpa.OrganizationTemplateResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import timber.log.Timber;

/**
 * Process-wide singleton holding the session state. Fields other than the volatile instance are plain and unsynchronized, and
 * getters return the live collections, so a caller that changes a returned list or map changes the
 * shared state.
 */
public class SessionCache {

    /**
     * Volatile, so a thread that passes the unlocked null check in getInstance sees a fully built
     * object and not a partly constructed one.
     */
    private static volatile SessionCache instance = null;
    /**
     * ServiceCatDetails members and keys are matched by their own equals and hashCode, so changing
     * a key object after insertion can hide its entry.
     */
    private Set<ServiceCatDetails> serviceCatDetails = new HashSet<>();
    private List<Variant> variants = new ArrayList<>();
    /**
     * A value saved for a key replaces any earlier value stored under an equal key.
     */
    private HashMap<ServiceCatDetails, Variant> variantsByCatDetails = new HashMap<>();
    private HashMap<String, RequestedTherapist> therapistsByKey = new HashMap<>();
    private GetCenterSettingResponse centerSettings;
    private List<Category> categories = new ArrayList<>();
    private List<AppointmentService> appointmentServices = new ArrayList<>();
    /**
     * Null until set, and null again after clearAll.
     */
    private LoginResponseModel loginResponse;
    private GuestEmployee guestEmployee;
    /**
     * Starts as an empty CenterNew rather than null, and clearAll leaves it alone, so
     * getCurrentCenter stays non-null unless null is set explicitly.
     */
    private CenterNew currentCenter = new CenterNew();
    private String clientId;
    private String clientSecret;
    private String userId;
    /**
     * clearAll replaces this with a new empty list.
     */
    private List<ServiceBookedModel> bookedServices = new ArrayList<>();
    /**
     * Null until setLocation; getLocation hides the null behind an empty Location.
     */
    private Location location;
    private String placeName;
    private OrganisationLableResponse organisationLabels;
    private InvoiceSettingResponse invoiceSettings;
    private CardReaderResponse cardReader;
    private CenterPaymentSettingResponse centerPaymentSettings;
    private CatalogServiceCategoryResponse catalogCategories;
    private OrganisationCatalogResModel organisationCatalog;
    private CenterResponseModel center;
    /**
     * Static and public, so it lives outside the singleton instance, is read and written directly,
     * and is not reset by clearAll.
     */
    public static String cachedKey;
    /**
     * False until set; clearAll turns it true.
     */
    private boolean guestBrowsing;
    /**
     * Keyed by ServiceDetailsMapping through its equals and hashCode; only a getter exposes it, so
     * callers fill it through the returned map.
     */
    private HashMap<ServiceDetailsMapping, ServiceVariantListingResponse> serviceVariantMap = new HashMap<>();
    private OrganizationCatalogSettingsResponse catalogSettings;
    /**
     * Null until a slot is chosen, and null again after clearAll.
     */
    private OpenSlot selectedSlot = null;
    /**
     * Defaults to true and survives clearAll.
     */
    private boolean enabled = true;
    /**
     * Null until set; after clearAll it holds an empty RequestedTherapist rather than null.
     */
    private RequestedTherapist requestedTherapist;
    private FeedbackreviewSettingResponse feedbackReviewSettings;
    private AutoPayGetResponse autoPayResponse;
    private OrgFeedbackResponse orgFeedback;
    /**
     * A HashSet, so a tag added twice is stored once, and iteration order is not the order in
     * which tags were added.
     */
    private Set<String> selectedTags = new HashSet<>();
    /**
     * Holds at most two entries, a cap that only addRecentSearch keeps; a caller writing to the
     * returned set directly can go past it.
     */
    private Set<String> recentSearches = new HashSet<>();
    private boolean loading;
    private String note;
    private ArrayList<MandatoryAddon> mandatoryAddons = new ArrayList<>();
    private AppUpdateRespose appUpdate;
    private OrganizationTemplateResponse organizationTemplateResponse;
    /**
     * clearAll replaces this with an empty list, while giftCardCart below is kept.
     */
    private List<Amount> giftCardAmounts = new ArrayList<>();
    private List<GiftCardCartModel> giftCardCart = new ArrayList<>();
    private OrganizationTemplate organizationTemplate;
    private SessionCache() {
    }

    /**
     * Returns null until getInstance has run once, and never creates the object, so it suits
     * callers that must not start a session.
     */
    public static SessionCache peekInstance() {
        return instance;
    }

    /**
     * The first check skips the lock once the object exists; the second check, inside the lock,
     * stops two threads that both saw null from each building an instance.
     */
    public static SessionCache getInstance() {
        if (instance == null) {
            synchronized (SessionCache.class) {
                if (instance == null) {
                    instance = new SessionCache();
                }
            }
        }
        return instance;
    }
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public FeedbackreviewSettingResponse getFeedbackReviewSettings() {
        return feedbackReviewSettings;
    }

    public void setFeedbackReviewSettings(FeedbackreviewSettingResponse feedbackReviewSettings) {
        this.feedbackReviewSettings = feedbackReviewSettings;
    }

    public AutoPayGetResponse getAutoPayResponse() {
        return autoPayResponse;
    }

    public void setAutoPayResponse(AutoPayGetResponse autoPayResponse) {
        this.autoPayResponse = autoPayResponse;
    }

    public OrgFeedbackResponse getOrgFeedback() {
        return orgFeedback;
    }

    public void setOrgFeedback(OrgFeedbackResponse orgFeedback) {
        this.orgFeedback = orgFeedback;
    }

    public HashMap<ServiceDetailsMapping, ServiceVariantListingResponse> getServiceVariantMap() {
        return serviceVariantMap;
    }

    public List<Category> getCategories() {
        return categories;
    }

    /**
     * Stores the caller's list itself, as each collection setter here does, so later changes the
     * caller makes show up here, and passing null makes getCategories return null.
     */
    public void setCategories(List<Category> categories) {
        this.categories = categories;
    }

    public void setCenterPaymentSettings(CenterPaymentSettingResponse centerPaymentSettings) {
        this.centerPaymentSettings = centerPaymentSettings;
    }

    public OrganizationCatalogSettingsResponse getCatalogSettings() {
        return catalogSettings;
    }

    public void setCatalogSettings(OrganizationCatalogSettingsResponse catalogSettings) {
        this.catalogSettings = catalogSettings;
    }

    public List<AppointmentService> getAppointmentServices() {
        return appointmentServices;
    }

    public void setAppointmentServices(List<AppointmentService> appointmentServices) {
        this.appointmentServices = appointmentServices;
    }

    public LoginResponseModel getLoginResponse() {
        return loginResponse;
    }

    public void setLoginResponse(LoginResponseModel loginResponse) {
        this.loginResponse = loginResponse;
    }

    public GuestEmployee getGuestEmployee() {
        return guestEmployee;
    }

    public void setGuestEmployee(GuestEmployee guestEmployee) {
        this.guestEmployee = guestEmployee;
    }

    public Set<ServiceCatDetails> getServiceCatDetails() {
        return serviceCatDetails;
    }

    public HashMap<ServiceCatDetails, Variant> getVariantsByCatDetails() {
        return variantsByCatDetails;
    }

    public void setVariantsByCatDetails(HashMap<ServiceCatDetails, Variant> variantsByCatDetails) {
        this.variantsByCatDetails = variantsByCatDetails;
    }

    public CenterNew getCurrentCenter() {
        return currentCenter;
    }

    public void setCurrentCenter(CenterNew currentCenter) {
        this.currentCenter = currentCenter;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public GetCenterSettingResponse getCenterSettings() {
        return centerSettings;
    }

    public void setCenterSettings(GetCenterSettingResponse centerSettings) {
        this.centerSettings = centerSettings;
    }

    public List<ServiceBookedModel> getBookedServices() {
        return bookedServices;
    }

    public void setBookedServices(List<ServiceBookedModel> bookedServices) {
        this.bookedServices = bookedServices;
    }

    /** The guest's restored location; (0, 0) while none is known. */
    public Location getLocation() {
        // While none is set, a new empty-provider Location is built on each call, so changing the
        // returned object stores nothing; use setLocation.
        return location != null ? location : new Location("");
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public String getPlaceName() {
        return placeName;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    public OrganisationLableResponse getOrganisationLabels() {
        return organisationLabels;
    }

    public void setOrganisationLabels(OrganisationLableResponse organisationLabels) {
        this.organisationLabels = organisationLabels;
    }

    public OrganisationCatalogResModel getOrganisationCatalog() {
        return organisationCatalog;
    }

    public void setOrganisationCatalog(OrganisationCatalogResModel organisationCatalog) {
        this.organisationCatalog = organisationCatalog;
    }

    public InvoiceSettingResponse getInvoiceSettings() {
        return invoiceSettings;
    }

    public void setInvoiceSettings(InvoiceSettingResponse invoiceSettings) {
        this.invoiceSettings = invoiceSettings;
    }

    public CatalogServiceCategoryResponse getCatalogCategories() {
        return catalogCategories;
    }

    public void setCatalogCategories(CatalogServiceCategoryResponse catalogCategories) {
        this.catalogCategories = catalogCategories;
    }

    public CenterResponseModel getCenter() {
        return center;
    }

    public void setCenter(CenterResponseModel center) {
        this.center = center;
    }

    public boolean isGuestBrowsing() {
        return guestBrowsing;
    }

    public void setGuestBrowsing(boolean guestBrowsing) {
        this.guestBrowsing = guestBrowsing;
    }

    public RequestedTherapist getRequestedTherapist() {
        return requestedTherapist;
    }

    public void setRequestedTherapist(RequestedTherapist requestedTherapist) {
        this.requestedTherapist = requestedTherapist;
    }

    public OpenSlot getSelectedSlot() {
        return selectedSlot;
    }

    public void setSelectedSlot(OpenSlot selectedSlot) {
        this.selectedSlot = selectedSlot;
    }

    public CardReaderResponse getCardReader() {
        return cardReader;
    }

    public void setCardReader(CardReaderResponse cardReader) {
        this.cardReader = cardReader;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public Set<String> getSelectedTags() {
        return selectedTags;
    }

    public void addSelectedTag(String tag) {
        // The set ignores duplicates, and nothing here limits how many tags build up.
        this.selectedTags.add(tag);
    }

    public Set<String> getRecentSearches() {
        return recentSearches;
    }
    public void addRecentSearch(String searchString) {
        // TextUtils.isEmpty treats null and empty alike, so either one clears the whole set
        // instead of being stored.
        if (TextUtils.isEmpty(searchString)) {
            this.recentSearches.clear();
        }
        else if (this.recentSearches.size() < 2) {
            this.recentSearches.add(searchString);
        }
    }
    public ArrayList<MandatoryAddon> getMandatoryAddons() {
        return mandatoryAddons;
    }

    public void setMandatoryAddons(ArrayList<MandatoryAddon> mandatoryAddons) {
        this.mandatoryAddons = mandatoryAddons;
    }

    public AppUpdateRespose getAppUpdate() {
        return appUpdate;
    }

    public void setAppUpdate(AppUpdateRespose appUpdate) {
        this.appUpdate = appUpdate;
    }

    public void setOrganizationTemplateResponse(OrganizationTemplateResponse organizationTemplateResponse) {
        this.organizationTemplateResponse = organizationTemplateResponse;
    }

    public List<Amount> getGiftCardAmounts() {
        return giftCardAmounts;
    }

    public void setGiftCardAmounts(List<Amount> giftCardAmounts) {
        this.giftCardAmounts = giftCardAmounts;
    }

    public List<GiftCardCartModel> getGiftCardCart() {
        return giftCardCart;
    }

    public void setGiftCardCart(List<GiftCardCartModel> giftCardCart) {
        this.giftCardCart = giftCardCart;
    }

    public OrganizationTemplate getOrganizationTemplate() {
        return organizationTemplate;
    }

    public void setOrganizationTemplate(OrganizationTemplate organizationTemplate) {
        this.organizationTemplate = organizationTemplate;
    }

    /**
     * Resets only part of the session. User id, client id and secret, categories, current
     * center, tags, recent searches, note, add-ons and the gift card cart are left as they are.
     */
    public void clearAll() {
        // Each of these gets a new empty collection instead of being cleared in place, so a list a
        // caller fetched earlier keeps its old contents and is no longer the session's. The clear
        // also leaves alone the service category details, the service variant map, appointment
        // services, center settings, card reader, catalog data, the center response, organisation
        // labels, feedback review and auto-pay settings, the enabled flag, app update data and
        // both organization template values.
        setVariantsByCatDetails(new HashMap<ServiceCatDetails, Variant>());
        setBookedServices(new ArrayList<ServiceBookedModel>());
        setGiftCardAmounts(new ArrayList<Amount>());
        // These fields become null, so their getters return null until set again (getLocation
        // answers (0, 0) instead).
        setLocation(null);
        setPlaceName(null);
        setGuestEmployee(null);

        // These four become fresh empty objects rather than null, so their getters stay non-null
        // after a clear.
        setOrgFeedback(new OrgFeedbackResponse());
        setCenterPaymentSettings(new CenterPaymentSettingResponse());
        setCatalogSettings(new OrganizationCatalogSettingsResponse());
        setInvoiceSettings(new InvoiceSettingResponse());
        // The chosen slot is dropped, so getSelectedSlot returns null until a new slot is set.
        setSelectedSlot(null);
        // After a clear, the session browses as a guest.
        setGuestBrowsing(true);
        // The requested therapist becomes an empty object rather than null.
        setRequestedTherapist(new RequestedTherapist());
        // getLoginResponse returns null afterwards, so code that reads the login after a clear
        // must handle null.
        setLoginResponse(null);
        Timber.w(">>>>>I am inside clearDataALL");

    }
}
