/*
 * Collects a new guest's sign-up details, checks them, and hands a RegisterGuestRequest to a
 * GuestSignupPresenter, which reports back through showRegisterGuest and setLoading. onCreateView
 * binds the views, creates the presenter and reads the arguments before it installs listeners and
 * hints, because both of those read the country that readArguments loads. The country and
 * countryId fields drive the phone formatter, the "+code" text and the flag, and onActivityResult
 * replaces them after the country picker returns. dateSetListener fills the DOB fields and
 * onItemSelected fills genderCode, and submitSignUp reads both when it builds the request. A
 * successful registration stores the email and opens LoginFragment on top of this screen.
 */
package com.cytevik.customer.screen.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.FragmentTransaction;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.telephony.PhoneNumberUtils;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cytevik.customer.common.BaseFragment;
import com.cytevik.customer.common.LoadingListener2;
import com.cytevik.customer.models.appointment.Country;
import com.cytevik.customer.models.appointment.Guest;
import com.cytevik.customer.models.appointment.MobilePhoneModel;
import com.cytevik.customer.models.enums.Gender;
import com.cytevik.customer.models.enums.GuestUniqness;
import com.cytevik.customer.models.login.RegisterGuestRequest;
import com.cytevik.customer.models.login.RegisterGuestResponse;
import com.cytevik.customer.screen.account.CountryPickerActvity;
import com.cytevik.customer.screen.common.DatePickerFragment;
import com.cytevik.customer.utils.AppUtils;
import com.cytevik.customer.utils.CountryCache;
import com.cytevik.customer.utils.DateTimeUtils;
import com.cytevik.customer.utils.FeatureFlags;
import com.cytevik.customer.utils.LabelUtils;
import com.cytevik.customer.utils.PreferenceUtils;
import com.cytevik.customer.utils.SessionCache;
import com.cytevik.customer.utils.adapter.GenderSpinnerAdapter;
import com.cytevik.serenityspa.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

/**
 * SignupPageFragment contains all signup page resources.
 * Has reference to where marketing concerns text, gender and mobile number is defined
 */
public class SignUpPageFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemSelectedListener
        , TextView.OnEditorActionListener, LoadingListener2, GuestSignupContract.GuestSignupContractView {

    /**
     * Request code for the country picker; onActivityResult acts only on results that carry this
     * code.
     */
    private static final int COUNTRY_CODE_REQ_CODE = 133;
    private FragmentTransaction fragmentTransaction;
    @BindView(R.id.signup_account_first_name)
    EditText signupAccountFirstName;
    @BindView(R.id.signup_input_layout_account_name)
    TextInputLayout signupInputLayoutAccountName;
    @BindView(R.id.signup_account_email)
    EditText signupAccountEmail;
    @BindView(R.id.input_layout_account_email)
    TextInputLayout inputLayoutAccountEmail;
    @BindView(R.id.signup_rl_gender_chkbox)
    RelativeLayout signupRlGenderChkbox;
    @BindView(R.id.signup_account_phonenumber)
    EditText signupAccountPhonenumber;
    @BindView(R.id.input_layout_account_phonenumber)
    TextInputLayout inputLayoutAccountPhonenumber;
    @BindView(R.id.signup_account_password)
    EditText signupAccountPassword;
    @BindView(R.id.input_layout_account_password)
    TextInputLayout inputLayoutAccountPassword;
    @BindView(R.id.signup_btn_start)
    Button signupBtnStart;
    @BindView(R.id.signup_account_name_last)
    EditText signupAccountNameLast;
    @BindView(R.id.signup_input_layout_account_name_last)
    TextInputLayout signupInputLayoutAccountNameLast;
    @BindView(R.id.signup_account_country_code)
    EditText signupAccountCountryCode;
    @BindView(R.id.phone_lyt)
    LinearLayout phoneLyt;
    @BindView(R.id.input_signup_account_country_code)
    TextInputLayout inputSignupAccountCountryCode;
    @BindView(R.id.signup_full)
    RelativeLayout signupFull;
    @BindView(R.id.spinnerGender)
    Spinner spinnerGender;
    @BindView(R.id.signup_Doblyt)
    TextInputLayout signup_doblyt;
    @BindView(R.id.signup_dob)
    EditText signupDob;
    @BindView(R.id.birthday_date)
    Button birthday_date;
    @BindView(R.id.country_flag)
    ImageView countryflag;
    @BindView(R.id.signup_tv_marketing_mobile)
    TextView tvMarketingMobileText;
    @BindView(R.id.signup_rl_marketing_concerns)
    RelativeLayout rlMarketingConcerns;
    @BindView(R.id.signup_marketing_concerns_text)
    TextView tvMarketingConcernsText;
    @BindView(R.id.signup_marketing_concerns_checkbox)
    CheckBox marketingConcernsCheckbox;
    /**
     * The date picker opens on the date held here, which is the moment the fragment was created,
     * because nothing shown reassigns it.
     */
    Calendar dobCalendar = Calendar.getInstance();
    /**
     * Holds country ID
     * Holds genderSpinnerLayout
     */
    int countryId = 225, genderSpinnerLayout = 16, genderCode;
    /**
     * Reference to presenter interface
     */
    private GuestSignupContract.GuestSignupContractPresenter presenter;
    /**
     * Values read from the sign up form
     * Email is also used as username
     */
    private String firstName, lastName, email, phoneNumber, password;
    /**
     * Country chosen for the phone number; its code sets the formatting watcher, and its phone
     * code and flag fill the prefix views.
     */
    private Country country;
    /**
     * Filled only by dateSetListener and 0 before any date is picked; dobMonth is zero-based as
     * the DatePicker delivers it.
     */
    private int dobMonth, dobDay, dobYear;
    /**
     * Host activity, cast in onAttach; loading state is forwarded to it.
     */
    private LoadingListener2 loadingListener;
    /**
     * Kept so the current watcher can be removed before one for a newly picked country is added,
     * which stops two formatters from acting on one field.
     */
    private PhoneNumberFormattingTextWatcher phoneNumberFormattingTextWatcher;
    /**
     * Passed in through the fragment arguments
     */
    String centerId, otp, verificationId;


    /**
     * The bundle keys written here must match those read in readArguments.
     */
    public static SignUpPageFragment newInstance(String centerId, String verificationId, String otp) {
        Bundle args = new Bundle();
        SignUpPageFragment fragment = new SignUpPageFragment();
        args.putString("center_id", centerId);
        args.putString("verification_id", verificationId);
        args.putString("otp", otp);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The hosting context must implement LoadingListener2, otherwise this cast throws
        // ClassCastException when the fragment attaches.
        loadingListener = (LoadingListener2) context;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View viw = inflater.inflate(R.layout.fragment_signup, container, false);
        ButterKnife.bind(this, viw);
        fragmentTransaction = getFragmentManager().beginTransaction();
        // This is the only place the presenter is assigned, because setPresenter has an empty
        // body.
        presenter = new GuestSignupPresenter(this);
        readArguments();
        setupListeners();
        setupHints();
        return viw;
    }

    /**
     * Needs the bundle built by newInstance, since getArguments() is used without a null check.
     * The prefilled email comes from the same "email_id" key that showRegisterGuest writes after a
     * successful sign-up.
     */
    private void readArguments() {
        centerId = getArguments().getString("center_id");
        verificationId = getArguments().getString("verification_id");
        otp = getArguments().getString("otp");
        //Saved email is read with key "email_id", empty string "" is set by default
        email = PreferenceUtils.getString("email_id", "");
        // Uses the same id as the countryId default, so the formatter and prefix match the id sent
        // with the phone number.
        country = CountryCache.findCountryById(225);
    }

    private void setupListeners() {
        // PhoneNumberFormattingTextWatcher formats the digits as they are typed, following the
        // rules of the country code it is given.
        phoneNumberFormattingTextWatcher = new PhoneNumberFormattingTextWatcher(country.getCode());
        signupAccountPhonenumber.addTextChangedListener(phoneNumberFormattingTextWatcher);
        spinnerGender.setOnItemSelectedListener(this);
        // Lets the keyboard's GO action on the password field submit the form through
        // onEditorAction.
        signupAccountPassword.setOnEditorActionListener(this);
    }

    private void setupHints() {
        // Each hint gets the mandatory marker string appended after a space; the hints are read
        // from the freshly inflated layout, so each creation adds the marker once.
        signupInputLayoutAccountName.setHint(signupInputLayoutAccountName.getHint() + " " + getString(R.string.redmandatory));
        signupInputLayoutAccountNameLast.setHint(signupInputLayoutAccountNameLast.getHint() + " " + getString(R.string.redmandatory));
        inputLayoutAccountEmail.setHint(inputLayoutAccountEmail.getHint() + " " + getString(R.string.redmandatory));
        inputLayoutAccountPassword.setHint(inputLayoutAccountPassword.getHint() + " " + getString(R.string.redmandatory));
        inputLayoutAccountPhonenumber.setHint(inputLayoutAccountPhonenumber.getHint() + " " + getString(R.string.redmandatory));
        signup_doblyt.setHint(signup_doblyt.getHint() + " " + getString(R.string.redmandatory));
        signupAccountEmail.setText(email);
        // Replaces the email hint set above. If the guest identifier label equals the "mobile"
        // string, ignoring case, the mobile-username text is shown; otherwise the label itself is
        // shown.
        inputLayoutAccountEmail.setHint(LabelUtils.getGuestIdentifierLabel().equalsIgnoreCase(getResources().getString(R.string.mobile)) ? getResources().getString(R.string.mobile_username) : LabelUtils.getGuestIdentifierLabel());
        if (LabelUtils.getGuestIdentifierLabel().equalsIgnoreCase(getResources().getString(R.string.mobile))) {
            // When guests are identified by mobile, the saved identifier is also copied into the
            // phone field.
            signupAccountPhonenumber.setText(email);
        }
        // For example, a phone code of 44 is shown as "+44".
        signupAccountCountryCode.setText(String.format("+%s", country.getPhoneCode()));
        // The flag has to be loaded before getFlag is read on the next line.
        country.loadFlagByCode(getActivity());
        countryflag.setImageResource(country.getFlag());
        signupRlGenderChkbox.setVisibility(FeatureFlags.guestGenderSelectionEnabled ? View.VISIBLE : View.GONE);
        setupGenderAndMarketing();
    }

    private void setupGenderAndMarketing() {
        // Copied into an ArrayList because the list from Arrays.asList has a fixed size, and the
        // add below would throw on it.
        ArrayList<String> genderList = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.gender)));
        // The extra gender label is added only when catalog settings exist and the flag is TRUE; a
        // null flag counts as off. It assumes getGuest() is non-null.
        if (SessionCache.getInstance().getCatalogSettings() != null && SessionCache.getInstance().getCatalogSettings().getGuest().getEnableOtherGender() != null && SessionCache.getInstance().getCatalogSettings().getGuest().getEnableOtherGender())
            genderList.add(LabelUtils.getOtherGenderLabel());
        final GenderSpinnerAdapter adapter = new GenderSpinnerAdapter(getActivity(), genderList, genderSpinnerLayout, false);
        spinnerGender.setAdapter(adapter);
        // The marketing phone text is shown only when the template exists and the text is
        // non-empty; otherwise the view keeps its layout visibility.
        if (SessionCache.getInstance().getOrganizationTemplate() != null && !TextUtils.isEmpty(SessionCache.getInstance().getOrganizationTemplate().getMarketingPhoneText())) {
            tvMarketingMobileText.setVisibility(View.VISIBLE);
            if (SessionCache.getInstance().getOrganizationTemplate() != null) {
                if (SessionCache.getInstance().getOrganizationTemplate().getMarketingPhoneText() != null) {
                    tvMarketingMobileText.setText(SessionCache.getInstance().getOrganizationTemplate().getMarketingPhoneText());
                }
            }
        }
        if (SessionCache.getInstance().getOrganizationTemplate() != null && !TextUtils.isEmpty(SessionCache.getInstance().getOrganizationTemplate().getMarketingConcernText())) {
            rlMarketingConcerns.setVisibility(View.VISIBLE);
            // The concern text is turned into HTML, and LinkMovementMethod makes any links in it
            // tappable.
            String marketingConcernText = AppUtils.toHtml(SessionCache.getInstance().getOrganizationTemplate().getMarketingConcernText());
            tvMarketingConcernsText.setText(Html.fromHtml(marketingConcernText));
            tvMarketingConcernsText.setMovementMethod(LinkMovementMethod.getInstance());
        }
        //hide guest DOB if minor profile creation is allowed
        if (SessionCache.getInstance().getCatalogSettings() != null && SessionCache.getInstance().getCatalogSettings().getGuest().getAllowMinorToCreateProfile()!=null) {
            if (SessionCache.getInstance().getCatalogSettings().getGuest().getAllowMinorToCreateProfile())
            {
                signup_doblyt.setVisibility(View.GONE);
                birthday_date.setVisibility(View.GONE);
            }
            else {
                signup_doblyt.setVisibility(View.VISIBLE);
                birthday_date.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * ButterKnife routes these ids here through the generated binding. The DOB text, its layout
     * and the birthday button all open the same picker.
     */
    @OnClick({R.id.signup_account_country_code, R.id.signup_dob, R.id.signup_Doblyt, R.id.birthday_date, R.id.signup_btn_start})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.signup_account_country_code:
                startActivityForResult(new Intent(getActivity(), CountryPickerActvity.class), COUNTRY_CODE_REQ_CODE);
                break;
            case R.id.signup_dob:
            case R.id.signup_Doblyt:
            case R.id.birthday_date:
                showDatePicker();
                break;
            case R.id.signup_btn_start:
                submitSignUp();
                break;
        }
    }

    /**
     * The form values are copied into fields first, because validateForm reads those fields rather
     * than the views.
     */
    private void submitSignUp() {
        firstName = signupAccountFirstName.getText().toString();
        lastName = signupAccountNameLast.getText().toString();
        // Only the email is trimmed. The names keep their spaces, so a name of only spaces is not
        // empty for TextUtils.isEmpty.
        email = signupAccountEmail.getText().toString().trim();
        phoneNumber = signupAccountPhonenumber.getText().toString();
        // normalizeNumber keeps only dialable characters, so "(555) 123-4567" becomes "5551234567"
        // before validation and sending.
        phoneNumber = PhoneNumberUtils.normalizeNumber(phoneNumber);
        password = signupAccountPassword.getText().toString();
        if (validateForm()) {
            Guest guest;
            RegisterGuestRequest request = new RegisterGuestRequest();
            // The id of the session's current center, when present, takes the place of the center
            // id from the arguments.
            String getCenterId = centerId;
            if (SessionCache.getInstance().getCurrentCenter() != null && SessionCache.getInstance().getCurrentCenter().getId() != null)
                getCenterId = SessionCache.getInstance().getCurrentCenter().getId();
            request.setCenterId(getCenterId);
            if (FeatureFlags.otpEnabled) {
                request.setVerificationId(verificationId);
                request.setoTP(otp);
            } else {
                request.setIgnoreGuestSetting(true);
                request.setIgnoreOtp(true);
            }
            guest = new Guest();
            // setting email as per guest unique setting (email or mobile)
            if (SessionCache.getInstance().getOrganisationCatalog() != null && SessionCache.getInstance().getOrganisationCatalog().getOrganization().getGuestUniqueness() == GuestUniqness.EMAIL.getValue())
                guest.setEmail(email);
            guest.setFirstName(firstName);
            guest.setLastName(lastName);
            guest.setPassword(password);
            guest.setUserName(email);
            guest.setGender(genderCode);
            final MobilePhoneModel mobilePhoneModel = new MobilePhoneModel();
            mobilePhoneModel.setDisplayNumber(phoneNumber);
            mobilePhoneModel.setNumber(phoneNumber);
            mobilePhoneModel.setCountryId(countryId);
            guest.setMobilePhoneModel(mobilePhoneModel);
            // The birth date is sent only when minors may not create profiles. It takes the
            // "day-month-year" text written by dateSetListener, for example "5-3-1990", and
            // reformats it to the server pattern.
            if(SessionCache.getInstance().getCatalogSettings() != null && SessionCache.getInstance().getCatalogSettings().getGuest().getAllowMinorToCreateProfile()!=null)
                if(!SessionCache.getInstance().getCatalogSettings().getGuest().getAllowMinorToCreateProfile())
                guest.setDateOfBirth(DateTimeUtils.reformatDate(signupDob.getText().toString(), "dd-MM-yyyy", "yyyy-MM-dd HH:mm:ss"));
            // One checkbox sets both the email and the SMS marketing consent.
            guest.setReceiveMarketingEmail(marketingConcernsCheckbox.isChecked());
            guest.setReceiveMarketingSms(marketingConcernsCheckbox.isChecked());
            request.setGuest(guest);
            request.setIgnoreGuestSetting(true);
            request.setIgnoreOtp(true);
            presenter.registerGuest(request);
        }
    }

    /**
     * Clears the old errors, then checks the fields in order and returns false at the first
     * failure, so only one error shows at a time. The email is not checked here.
     */
    private boolean validateForm() {
        signupInputLayoutAccountName.setError(null);
        signupInputLayoutAccountNameLast.setError(null);
        inputLayoutAccountPhonenumber.setError(null);
        inputLayoutAccountPassword.setError(null);
        signup_doblyt.setError(null);
        if (TextUtils.isEmpty(firstName)) {
            signupInputLayoutAccountName.setError(String.format(getString(R.string.enter_username),
                    getString(R.string.first_name)));
            return false;
        }
        if (TextUtils.isEmpty(lastName)) {
            signupInputLayoutAccountNameLast.setError(String.format(getString(R.string.enter_username),
                    getString(R.string.last_name)));
            return false;
        }
        // The phone must have at least 6 characters after normalizing and must match
        // Patterns.PHONE, so "12345" is rejected.
        if (TextUtils.isEmpty(phoneNumber) || phoneNumber.length() < 6 || !Patterns.PHONE.matcher(phoneNumber).matches()) {
            inputLayoutAccountPhonenumber.setError(String.format(getString(R.string.enter_username),
                    getString(R.string.enter_your_phonenumber)));
            return false;
        }
        if (TextUtils.isEmpty(password)) {
            inputLayoutAccountPassword.setError(getString(R.string.enter_valid_password));
            return false;
        }
        // The DOB checks run only when the setting exists and is false. An empty date fails first;
        // otherwise the picked day, month and year are tested against the catalog's minor age.
        if (SessionCache.getInstance().getCatalogSettings() != null && SessionCache.getInstance().getCatalogSettings().getGuest().getAllowMinorToCreateProfile() != null) {
            if (!SessionCache.getInstance().getCatalogSettings().getGuest().getAllowMinorToCreateProfile()) {
                if (TextUtils.isEmpty(signupDob.getText())) {
                    signup_doblyt.setError(getString(R.string.validDobcheck));
                    return false;
                }
                if (AppUtils.isUnderMinorAge(dobDay, dobMonth, dobYear, SessionCache.getInstance().getCatalogSettings().getGuest().getMinorAge())) {
                    signup_doblyt.setError(getString(R.string.dobWarning));
                    return false;
                }
            }
        }
        // The password rule check runs last, after the emptiness and DOB checks.
        if (!AppUtils.isValidPassword(password)) {
            inputLayoutAccountPassword.setError(getString(R.string.enter_valid_password));
            return false;
        }
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void setPresenter(GuestSignupContract.GuestSignupContractPresenter presenter) {

    }

    /**
     * On success the email is saved under the key that readArguments prefills from, and the
     * returned user name is saved when present. On failure, getError() must be non-null, and a
     * snackbar appears only for a non-empty message.
     */
    @Override
    public void showRegisterGuest(RegisterGuestResponse response) {
        if (response.getSuccess()) {
            PreferenceUtils.putString("email_id", email);
            if (response.getGuest() != null && response.getGuest().getUserName() != null)
                PreferenceUtils.putString("username_login", response.getGuest().getUserName());
            navigateToLogin();
        } else {
            String errorMessage = response.getError().getMessage();
            if (errorMessage != null && !TextUtils.isEmpty(errorMessage)) {
                AppUtils.showSnackbar(signupFull, errorMessage);
            }
        }
    }

    @Override
    public void showError() {

    }

    public void setNetworkState(boolean requesting) {

    }

    @Override
    public void setLoading(boolean isLoading) {
        // The loading indicator is owned by the host activity.
        loadingListener.setLoading(isLoading);
    }

    /**
     * The password typed here goes to the login screen as an argument, which needs
     * newInstance(true) to have set an arguments bundle. Because add is used instead of replace,
     * this screen stays underneath and Back returns to it.
     */
    private void navigateToLogin() {
        LoginFragment loginFragment = LoginFragment.newInstance(true);
        loginFragment.getArguments().putString("password", password);
        fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.slide_from_right, R.anim.slide_to_left, R.anim.slide_from_right, R.anim.slide_to_left);
        fragmentTransaction.add(R.id.container, loginFragment, "fragment_login");
        fragmentTransaction.addToBackStack("fragment_login");
        // commitAllowingStateLoss keeps the commit from throwing if the response arrives after the
        // activity has saved its state.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Maps spinner positions 0 to 3 to gender codes. Any other position leaves genderCode as it
     * was.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.spinnerGender:
                switch (position) {
                    case 0:
                        genderCode = Gender.ANY.getValue();
                        break;
                    case 1:
                        genderCode = Gender.MALE.getValue();
                        break;
                    case 2:
                        genderCode = Gender.FEMALE.getValue();
                        break;
                    case 3:
                        genderCode = Gender.THIRDGENDER.getValue();
                        break;
                }
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    //DOB LAYOUT
    private void showDatePicker() {
        // The picker reads its start date from the "year", "month" and "day" arguments; month uses
        // Calendar's zero-based numbering.
        DatePickerFragment date = new DatePickerFragment();
        /**
         * Set Up Current Date Into dialog
         */
        Calendar calender = Calendar.getInstance();
        calender.setTime(dobCalendar.getTime());
        Bundle args = new Bundle();
        args.putInt("year", calender.get(Calendar.YEAR));
        args.putInt("month", calender.get(Calendar.MONTH));
        args.putInt("day", calender.get(Calendar.DAY_OF_MONTH));
        args.putString("DOB", "DOB");
        date.setArguments(args);
        /**
         * Set Call back to capture selected date
         */
        date.setDateSetListener(dateSetListener);
        date.show(getFragmentManager(), "date_picker");

    }

    /**
     * Set Call back to capture selected date
     */
    DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        // The month arrives zero-based, so picking 5 March 1990 stores dobMonth 2 and shows
        // "5-3-1990".
        public void onDateSet(DatePicker view, int year, int month, int day) {
            dobDay = day;
            dobMonth = month;
            dobYear = year;
            signupDob.setText(
                    String.valueOf(day) + "-" + String.valueOf(month + 1) + "-" + String.valueOf(year));
        }
    };

    /**
     * Returns true in every case, so every editor action is consumed; only GO on the password
     * field submits.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (v.getId() == R.id.signup_account_password) {
            if (actionId == EditorInfo.IME_ACTION_GO) {
                submitSignUp();
            }
            return true;
        }
        return true;
    }

    public void setLoading2(boolean isLoading) {
        setLoading(isLoading);
        loadingListener.setLoading(isLoading);
    }

    /**
     * Acts only on an OK result from the country picker that carries data. It swaps the formatting
     * watcher to the new country, then refreshes the phone prefix and flag from the cache.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == COUNTRY_CODE_REQ_CODE && data != null) {
            countryId = data.getIntExtra("country_id", 91);
            country = CountryCache.findCountryById(countryId);
            signupAccountPhonenumber.removeTextChangedListener(phoneNumberFormattingTextWatcher);
            phoneNumberFormattingTextWatcher = new PhoneNumberFormattingTextWatcher(country.getCode());
            signupAccountPhonenumber.addTextChangedListener(phoneNumberFormattingTextWatcher);
            signupAccountCountryCode.setText(String.format("+%s", CountryCache.findCountryById(countryId).getPhoneCode()));
            countryflag.setImageResource(CountryCache.findCountryById(countryId).getFlag());
        }
    }
}
