/*
 * Shows the signed-in guest's profile from SessionCache in a form, checks the input and sends an
 * update through the presenter. onCreateView binds the views, creates a GuestProfilePresenter and
 * fills the fields from the cached GuestEmployee. It asks the presenter to load the profile only
 * when the cache holds no guest, and onGuestDetailsLoaded then fills the fields again from the
 * cache. The picked country id, the day/month/year fields and the gender spinner position feed
 * submitUpdate, which edits a clone held in updatedGuest. onGuestUpdated stores that clone in the
 * cache on success, or puts the earlier guest back when the response carries an error. The host
 * context must implement both the title callback and LoadingListener2, because onAttach casts it
 * to each.
 */
package com.cytevik.customer.screen.account;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cytevik.customer.common.BaseFragment;
import com.cytevik.customer.common.LoadingListener2;
import com.cytevik.customer.models.appointment.Country;
import com.cytevik.customer.models.appointment.GuestDetailsResponse;
import com.cytevik.customer.models.appointment.GuestUpdateReq;
import com.cytevik.customer.models.appointment.GuestUpdateResponse;
import com.cytevik.customer.models.appointment.MobilePhoneModel;
import com.cytevik.customer.models.enums.GuestUniqness;
import com.cytevik.customer.models.login.GuestEmployee;
import com.cytevik.customer.models.membership.MembershipBalanceResponse;
import com.cytevik.customer.models.setting.GuestSetting;
import com.cytevik.customer.screen.common.DatePickerFragment;
import com.cytevik.customer.screen.home.HomeFragment;
import com.cytevik.customer.utils.ActionCallback;
import com.cytevik.customer.utils.AnalyticsLogger;
import com.cytevik.customer.utils.AppUtils;
import com.cytevik.customer.utils.CountryCache;
import com.cytevik.customer.utils.DateTimeUtils;
import com.cytevik.customer.utils.FeatureFlags;
import com.cytevik.customer.utils.LabelUtils;
import com.cytevik.customer.utils.SessionCache;
import com.cytevik.customer.utils.adapter.GenderSpinnerAdapter;
import com.cytevik.serenityspa.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;

/**
 * The view side of AccountContract: the presenter reports back through onGuestDetailsLoaded,
 * onGuestUpdated and showLoading.
 */
public class GuestProfileFragment extends BaseFragment implements View.OnClickListener,AccountContract.AccountContractView {

    @BindView(R.id.account_fname)
    EditText accountFname;
    @BindView(R.id.account_lname)
    EditText accountLname;
    @BindView(R.id.account_email)
    EditText accountEmail;
    @BindView(R.id.account_mobile)
    EditText accountMobile;
    @BindView(R.id.account_rl)
    LinearLayout accountRl;
    @BindView(R.id.account_mobile_country)
    EditText accountMobileCountry;
    @BindView(R.id.account_full_rl)
    LinearLayout accountFullRl;
    @BindView(R.id.account_gender_ll)
    LinearLayout accountGenderLl;
    @BindView(R.id.spinnerGender)
    Spinner spinnerGender;
    /**
     * Seeds the date picker in showDatePicker. Nothing in this class moves it after construction,
     * so the picker opens on the date the fragment was created rather than on the parsed DOB.
     */
    Calendar calendar = Calendar.getInstance();
    @BindView(R.id.birthday_date)
    Button DobCalendar;
    @BindView(R.id.account_dob)
    TextView accountDob;
    /**
     * Birth date parts for the minor-age check, with month 0-based as in Calendar. parseDob fills
     * them from the cached guest and dateSetListener overwrites them; they stay 0 if neither has
     * run.
     */
    private int day;
    private int month;
    private int year;
    @BindView(R.id.doblyt)
    LinearLayout dobLyt;
    @BindView(R.id.countryflag)
    ImageView countryflag;

    /**
     * Set by loadCountry for the cached guest; it supplies the flag, the phone code and the region
     * code for the phone formatter.
     */
    private Country country;
    private GuestEmployee guestEmployee;
    private GuestEmployee updatedGuest;
    /**
     * Static, so the value is shared by every instance and kept across view recreation.
     * loadCountry and the country picker result set it, and submitUpdate sends it.
     */
    private static int countryId=91;
    private HomeFragment.HostCallbacks.TitleCallback toolbarListener;
    private LoadingListener2 progressCallback;
    /**
     * Formats the mobile field as the user types, using the region code of the guest's country.
     */
    private PhoneNumberFormattingTextWatcher phoneWatcher;
    private AccountContract.AccountContractPresenter presenter;

    public GuestProfileFragment() {
    }

    /**
     * The arguments bundle is empty; the fragment reads everything from SessionCache.
     */
    public static GuestProfileFragment newInstance() {
        Bundle bundle = new Bundle();
        GuestProfileFragment fragment = new GuestProfileFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that lacks either interface fails here with a ClassCastException before any view
        // exists.
        toolbarListener = (HomeFragment.HostCallbacks.TitleCallback) context;
        progressCallback = (LoadingListener2) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_guestprofile, container, false);
        ButterKnife.bind(this, view);
        // Created on every view creation; onDestroyView hands it onDestroy.
        presenter = new GuestProfilePresenter(this);
        setHasOptionsMenu(true);
        // Opens the country picker with request code 133, which onActivityResult matches to read
        // the chosen country id.
        accountMobileCountry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CountryPickerActvity.class);
                startActivityForResult(intent, 133);
            }
        });
        // Runs before updateFieldStates, so the enabled states are applied to fields that already
        // hold their values.
        populateFields();
        if(FeatureFlags.guestGenderSelectionEnabled) {
            accountGenderLl.setVisibility(View.VISIBLE);
        }
        else{
            accountGenderLl.setVisibility(View.GONE);
        }
        // With a cached guest the form is shown as it is and no load is requested; otherwise the
        // fields stay empty until onGuestDetailsLoaded refills them.
        if (SessionCache.peekInstance().getGuestEmployee() == null) {
            presenter.loadProfile();
        }
        updateFieldStates();
        toolbarListener.setOrganisationName(getString(R.string.your_account));


        HashMap<String, MembershipBalanceResponse> balances = new HashMap<>();
        for (String str : balances.keySet()) {
            com.cytevik.customer.utils.Logger.debug("MembershipBalanceResponse >>>>>>>>>>>>" + balances.get(str));

        }

        return view;
    }

    /**
     * The birthday button and the DOB row both open the same picker; the binding class routes both
     * through debounced listeners.
     */
    @OnClick({R.id.birthday_date, R.id.doblyt})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.birthday_date:
            case R.id.doblyt:
                showDatePicker();
                break;
            default:
                break;
        }
    }



    /**
     * Names are always read-only. Email or mobile is locked only when it is the organisation's
     * guest-uniqueness key: with uniqueness equal to the EMAIL value, email is disabled and mobile
     * stays editable. Without a catalog, both keep the state set in the layout.
     */
    private void updateFieldStates() {
        accountFname.setEnabled(false);
        accountLname.setEnabled(false);
        if (SessionCache.peekInstance().getOrganisationCatalog() != null) {
            accountEmail.setEnabled(SessionCache.peekInstance().getOrganisationCatalog().getOrganization().getGuestUniqueness() != GuestUniqness.EMAIL.getValue());
            accountMobile.setEnabled(SessionCache.peekInstance().getOrganisationCatalog().getOrganization().getGuestUniqueness() != GuestUniqness.MOBILE.getValue());
        }
        accountMobileCountry.setEnabled(true);
        countryflag.setEnabled(false);
        accountDob.setEnabled(false);
    }

    /**
     * The base list comes from the gender string array, and the "other" label is added only when
     * isOtherGenderEnabled is true. selectGender and getGenderString rely on positions 1, 2 and 3
     * of this list.
     */
    private void setupGenderSpinner() {
        ArrayList<String> genderList=new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.gender)));
        if(isOtherGenderEnabled()){
            genderList.add(LabelUtils.getOtherGenderLabel());
        }
        GenderSpinnerAdapter genderAdapter = new GenderSpinnerAdapter(getActivity(),genderList,14,true);
        spinnerGender.setAdapter(genderAdapter);
    }

    /**
     * Compares the stored gender with the male, female and third-gender strings, ignoring case:
     * female gives 2, male gives 1, third or the other label gives 3 only when the other-gender
     * setting is on, and anything else gives 0. setupGenderSpinner must run first so that position
     * 3 exists.
     */
    private void selectGender() {
            if (guestEmployee.getGender() != null && guestEmployee.getGender().equalsIgnoreCase(getString(R.string.female))) {
                spinnerGender.setSelection(2);
            } else if (guestEmployee.getGender() != null && guestEmployee.getGender().equalsIgnoreCase(getString(R.string.male))) {
                spinnerGender.setSelection(1);
            }else if (guestEmployee.getGender() != null && isOtherGenderEnabled() && (guestEmployee.getGender().equalsIgnoreCase(getString(R.string.third_gender))
                 || guestEmployee.getGender().equalsIgnoreCase(LabelUtils.getOtherGenderLabel()))) {
                 spinnerGender.setSelection(3);
             }else {
             spinnerGender.setSelection(0);
            }
    }

    /**
     * Any exception falls back to id 225. For example, a guest with no mobile model throws on the
     * first line, so countryId is not yet set and the catch sets both countryId and country.
     */
    private void loadCountry() {
        try {
            countryId = guestEmployee.getMobilePhoneModel().getCountryId();
            country= CountryCache.findCountryById(guestEmployee.getMobilePhoneModel().getCountryId());
        }catch (Exception e){
            countryId=225;
            country= CountryCache.findCountryById(225);
            e.printStackTrace();
        }
    }

    /**
     * The server DOB pattern is "yyyy-MM-dd'T'HH:mm". For example, "1990-04-15T00:00" gives day
     * 15, month 3 (0-based, as Calendar), year 1990. An empty DOB leaves the previous values in place.
     */
    private void parseDob() {
        if (!TextUtils.isEmpty(guestEmployee.getdOB())) {
            day = Integer.parseInt(DateTimeUtils.reformatDate(guestEmployee.getdOB(), "yyyy-MM-dd'T'HH:mm", "dd"));
            month = Integer.parseInt(DateTimeUtils.reformatDate(guestEmployee.getdOB(), "yyyy-MM-dd'T'HH:mm", "MM")) - 1;
            year = Integer.parseInt(DateTimeUtils.reformatDate(guestEmployee.getdOB(), "yyyy-MM-dd'T'HH:mm", "yyyy"));
        }
    }

    /**
     * Builds the spinner even when no guest is cached, so a later call from onGuestDetailsLoaded
     * resets the adapter before the selection is applied.
     */
    private void populateFields() {
        setupGenderSpinner();
        // Reads the cache on every call, so a guest stored there after an earlier call is the one
        // shown.
        guestEmployee = SessionCache.peekInstance().getGuestEmployee();
        if (guestEmployee != null) {
            accountFname.setText(guestEmployee.getGuestFName());
            accountLname.setText(guestEmployee.getGuestLName());
            accountEmail.setText(guestEmployee.getEmail());
            loadCountry();
            country.loadFlagByCode(getActivity());
            String shortName = country.getCode();
            // Created after loadCountry so that the formatting follows the guest's country code.
            phoneWatcher = new PhoneNumberFormattingTextWatcher(shortName);
            accountMobile.addTextChangedListener(phoneWatcher);
            // A guest without a mobile model shows an empty number field instead of failing.
            String mobileNumber = guestEmployee.getMobilePhoneModel() != null ? guestEmployee.getMobilePhoneModel().getNumber() : "";
            accountMobile.setText(mobileNumber);
            // Looks up the flag by the countryId that loadCountry has just set.
            countryflag.setImageResource(CountryCache.findCountryById(countryId).getFlag());
            accountMobileCountry.setText("+" + country.getPhoneCode());
            // Shows the DOB as dd-MM-yyyy, the same pattern submitUpdate parses when it sends the
            // date back.
            String date = DateTimeUtils.reformatDate(guestEmployee.getdOB(), "yyyy-MM-dd'T'HH:mm", "dd-MM-yyyy");
            accountDob.setText(date);
            parseDob();
            selectGender();
            // The DOB row is hidden when minors may create profiles and shown when they may not. A
            // null setting leaves the row as the layout has it.
            if (SessionCache.peekInstance().getCatalogSettings().getGuest().getAllowMinorToCreateProfile() != null) {
                if (SessionCache.peekInstance().getCatalogSettings().getGuest().getAllowMinorToCreateProfile()) {
                    dobLyt.setVisibility(View.GONE);
                } else {
                    dobLyt.setVisibility(View.VISIBLE);
                }

            }
        }

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.profile_menu, menu);
    }

    /**
     * The save action goes through showValidationError, and consuming it stops further menu
     * handling.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_save) {
            showValidationError(item);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Acts only when the item title is literally "Update"; any other title does nothing. A valid
     * form is submitted and logged. Otherwise the first matching reason picks the snackbar: under
     * minor age, then a malformed email, then a mobile number under 6 characters or not matching
     * the PHONE pattern, and failing all of these the mandatory-fields message. For example, a
     * valid email, an adult date and the mobile number "12345" (5 characters) give the
     * invalid-mobile message.
     */
    private void showValidationError(MenuItem item) {
        String itemTile = item.getTitle().toString();
        switch (itemTile) {
            case "Update":
                if (isFormValid()) {
                    submitUpdate();
                    AnalyticsLogger.logEvent("newcma-guest-update-profile",new HashMap<String, String>());
                } else if (AppUtils.isUnderMinorAge(day, month, year, SessionCache.peekInstance().getCatalogSettings().getGuest().getMinorAge())) {
                    AppUtils.showSnackbar(accountFullRl, getString(R.string.minorWarningMessage));
                } else if (!TextUtils.isEmpty(accountEmail.getText().toString()) && !Patterns.EMAIL_ADDRESS.matcher(accountEmail.getText().toString()).matches()) {
                    AppUtils.showSnackbar(accountFullRl, getString(R.string.emailErrorMessage));
                } else if (!TextUtils.isEmpty(accountMobile.getText().toString()) && (accountMobile.getText().toString().length() < 6 || !Patterns.PHONE.matcher(accountMobile.getText().toString()).matches())) {
                    AppUtils.showSnackbar(accountFullRl, getString(R.string.invalid_Mobile_Number));
                } else {
                    AppUtils.showSnackbar(accountFullRl, getString(R.string.mandatoryFieldsMessage));
                }
                break;

        }
    }

    private void submitUpdate() {
        // Reads the cached guest again and edits a clone. guestEmployee keeps the version that
        // onGuestUpdated restores on error.
        guestEmployee = SessionCache.peekInstance().getGuestEmployee();
        updatedGuest = (GuestEmployee) guestEmployee.clone();
        updatedGuest.setGuestFName(accountFname.getText().toString());
        updatedGuest.setGuestLName(accountLname.getText().toString());
        updatedGuest.setEmail(accountEmail.getText().toString());
        // The DOB is sent only when minors are not allowed and the picked date is not under the
        // minor age. It is converted from the displayed dd-MM-yyyy to yyyy-MM-dd HH:mm:ss.
        if (SessionCache.peekInstance().getCatalogSettings().getGuest().getAllowMinorToCreateProfile() != null) {
            if (!SessionCache.peekInstance().getCatalogSettings().getGuest().getAllowMinorToCreateProfile() && !AppUtils.isUnderMinorAge(day, month, year, SessionCache.peekInstance().getCatalogSettings().getGuest().getMinorAge())) {
                String date = DateTimeUtils.reformatDate(accountDob.getText().toString(), "dd-MM-yyyy", "yyyy-MM-dd HH:mm:ss");
                updatedGuest.setdOB(date);
            }
        }
        // A new phone model carries the current countryId, which the country picker may have
        // changed.
        MobilePhoneModel mobilePhoneModel = new MobilePhoneModel();
        mobilePhoneModel.setCountryId(countryId);
        // normalizeNumber strips the spaces and dashes the formatting watcher inserted, so "98765
        // 43210" is sent as "9876543210".
        String number =  PhoneNumberUtils.normalizeNumber(accountMobile.getText().toString());
        mobilePhoneModel.setNumber(number);
        com.cytevik.customer.utils.Logger.debug(">>>>>>>>>> number 1 "+PhoneNumberUtils.normalizeNumber(number));
        updatedGuest.setMobilePhoneModel(mobilePhoneModel);
        // Turns the spinner position back into a gender string with the same mapping that
        // selectGender uses.
        updatedGuest.setGender(getGenderString());
        GuestUpdateReq guestUpdateReq = new GuestUpdateReq();
        guestUpdateReq.setCenterId(SessionCache.peekInstance().getLoginResponse().getCenterId());
        guestUpdateReq.setGuest(updatedGuest);
        guestUpdateReq.setIgnoreGuestSetting(true);
        // The result arrives in onGuestUpdated.
        presenter.updateProfile(guestUpdateReq);
    }

    /**
     * Position 1 gives male, 2 female and 3 third gender. Position 0, or any other index, gives
     * the not-provided string.
     */
    private String getGenderString() {
        String GenderString="";
        int selected=spinnerGender.getSelectedItemPosition();
        switch(selected){
            case 1:
                GenderString = getString(R.string.male);
                break;
            case 2:
                GenderString = getString(R.string.female);
                break;
            case 3:
                GenderString = getString(R.string.third_gender);
                break;
            case 0:
            default:
                GenderString =  getString(R.string.not_provided_gender);
                break;
        }

        return GenderString;
    }

    /**
     * The first gate needs a non-empty email and mobile, a non-empty DOB unless minors are
     * allowed, an email matching EMAIL_ADDRESS, and a mobile number of at least 6 characters that
     * matches PHONE. A required-fields entry "mobilenumber", compared ignoring case, fails the
     * form only on an empty mobile. The final result passes when there is no setting, when minors
     * are allowed, or when day/month/year are not under the minor age.
     */
    private boolean isFormValid() {
        GuestSetting guestSetting = SessionCache.peekInstance().getCatalogSettings().getGuest();
        if (!TextUtils.isEmpty(accountEmail.getText().toString()) && !TextUtils.isEmpty(accountMobile.getText().toString()) && (Boolean.TRUE.equals(guestSetting.getAllowMinorToCreateProfile()) || !TextUtils.isEmpty(accountDob.getText().toString())) && Patterns.EMAIL_ADDRESS.matcher(accountEmail.getText().toString()).matches() && accountMobile.getText().toString().length() >= 6 && Patterns.PHONE.matcher(accountMobile.getText().toString()).matches()) {
            if (guestSetting != null && guestSetting.getRequiredFields() != null && guestSetting.getRequiredFields().size() > 0) {
                for (int i = 0; i < guestSetting.getRequiredFields().size(); i++) {
                    if (guestSetting.getRequiredFields().get(i).equalsIgnoreCase("mobilenumber")) {
                        if (TextUtils.isEmpty(accountMobile.getText().toString())) {
                            return false;
                        }
                    }
                }
            }
            return guestSetting == null || Boolean.TRUE.equals(guestSetting.getAllowMinorToCreateProfile()) || !AppUtils.isUnderMinorAge(day, month, year, guestSetting.getMinorAge());
        } else {
            return false;
        }
    }


    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Lets the presenter stop its work once the views are gone.
        presenter.onDestroy();
    }

    /**
     * The loader is hidden on every response. If the response reports neither success nor an
     * error, nothing else happens.
     */
    @Override
    public void onGuestUpdated(GuestUpdateResponse response) {
        AppUtils.hideLoader(getActivity());
        if (response.getSuccess()) {
            SessionCache.peekInstance().setGuestEmployee(updatedGuest);
            // Converts the DOB from the pattern that was sent back to the yyyy-MM-dd'T'HH:mm
            // pattern that populateFields and parseDob read.
            updatedGuest.setdOB(DateTimeUtils.reformatDate(updatedGuest.getdOB(),"yyyy-MM-dd HH:mm:ss","yyyy-MM-dd'T'HH:mm"));
            // The confirm action finishes the host activity.
            AppUtils.showMessageWithAction(accountFullRl,getString(R.string.updation_message),getString(R.string.ok_lable), new ActionCallback() {
                @Override
                public void execute() {
                    getActivity().finish();
                }
            });
        } else if (response.getError() != null) {
            // Restores the guest that was read before the clone was edited.
            SessionCache.peekInstance().setGuestEmployee(guestEmployee);
            AppUtils.showMessageWithAction(accountFullRl, response.getError().getMessage(),getString(R.string.ok_lable), null);
        }
    }

    /**
     * Ignores the response and rebuilds the form from SessionCache.
     */
    @Override
    public void onGuestDetailsLoaded(GuestDetailsResponse response) {
        populateFields();

    }

    @Override
    public void setPresenter(AccountContract.AccountContractPresenter presenter) {

    }

    @Override
    public void showLoading(boolean toShow) {
        // Forwards to the host activity, which owns the progress indicator.
        progressCallback.setLoading(toShow);
    }


    /**
     * Passes year, month (0-based Calendar value) and day to the picker in its argument bundle,
     * and wires dateSetListener to receive the chosen date.
     */
    private void showDatePicker() {
        DatePickerFragment datePickerFragment = new DatePickerFragment();
        Calendar c = Calendar.getInstance();
        c.setTime(calendar.getTime());
        Bundle args = new Bundle();
        args.putInt("year", c.get(Calendar.YEAR));
        args.putInt("month", c.get(Calendar.MONTH));
        args.putInt("day", c.get(Calendar.DAY_OF_MONTH));
        args.putString("DOB", "DOB");

        datePickerFragment.setArguments(args);
        datePickerFragment.setDateSetListener(dateSetListener);
        datePickerFragment.show(getFragmentManager(), "date_picker");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the country picker result with RESULT_OK and data is used. A missing country_id
        // extra gives 91, and the phone code and flag are then refreshed from CountryCache.
        if (requestCode == 133) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    countryId = data.getIntExtra("country_id", 91);
                    accountMobileCountry.setText("+" + CountryCache.findCountryById(countryId).getPhoneCode());
                    countryflag.setImageResource(CountryCache.findCountryById(countryId).getFlag());

                }


            }
        }

    }



    /**
     * Stores the picked date for the minor-age checks and shows it unpadded with month + 1:
     * dayOfMonth 5 and month 3 show as "5-4-" followed by the year.
     */
    DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            day = dayOfMonth;
            GuestProfileFragment.this.month = month;
            GuestProfileFragment.this.year = year;
            accountDob.setText(String.valueOf(dayOfMonth) + "-" + String.valueOf(month+1) + "-" + String.valueOf(year));
        }
    };

    /**
     * True only when catalog settings exist and the other-gender flag is Boolean true; a null flag
     * counts as false.
     */
    private boolean isOtherGenderEnabled() {
        return (SessionCache.peekInstance().getCatalogSettings()!=null && SessionCache.peekInstance().getCatalogSettings().getGuest().getEnableOtherGender()!=null
                && SessionCache.peekInstance().getCatalogSettings().getGuest().getEnableOtherGender());
    }
}
