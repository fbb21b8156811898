/*
 * Hosts the HTML form screen. It reads the appointment and form data from its launching intent,
 * loads the appointment's form responses for the signed-in user, keeps only HTML guest and service
 * forms, and then shows either the list fragment or the web view fragment for one form. Loading
 * runs asynchronously, and the callback fills formData or formDataList before showForms reads
 * them. The fragments report back through the title callback and through onActivityResult, where
 * an OK result for request code 117 finishes this activity with OK.
 */
package com.cytevik.customer.screen.webview.digitalforms;

import timber.log.Timber;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytevik.customer.common.BaseActivity;
import com.cytevik.customer.common.LoadingListener2;
import com.cytevik.customer.models.appointment.DigitalFormModel;
import com.cytevik.customer.models.appointment.FormDetail;
import com.cytevik.customer.models.enums.FormType;
import com.cytevik.customer.models.forms.FormResponseCombined;
import com.cytevik.customer.screen.home.HomeFragment;
import com.cytevik.customer.utils.CustomerApiCalls;
import com.cytevik.customer.utils.SessionCache;
import com.cytevik.customer.utils.AppUtils;
import com.cytevik.serenityspa.R;

import java.util.ArrayList;
import java.util.List;

public class HtmlFormWebActivity extends BaseActivity implements LoadingListener2, HomeFragment.HostCallbacks.TitleCallback {


    private String appointmentId;
    private boolean isServiceForm;
    /**
     * Chooses between the list screen and the single-form screen; it is read from the intent and
     * never changed afterwards.
     */
    private boolean isMultipleForms;
    private String centerId;

    private DigitalFormModel formData;
    private ArrayList<DigitalFormModel> formDataList = new ArrayList<>();
    /**
     * Collects the filtered forms from the response before they are copied to formData or
     * formDataList.
     */
    private List<DigitalFormModel> formList = new ArrayList<>();

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_html_form);
        AppUtils.setupScreen(this, 121);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        appointmentId = getIntent().getStringExtra("appointment_id");
        centerId = getIntent().getStringExtra("center_id");
        isServiceForm = getIntent().getBooleanExtra("is_service_form", false);
        isMultipleForms = getIntent().getBooleanExtra("is_multiple_forms", false);
        formData = getIntent().getParcelableExtra("form_data");
        formDataList = getIntent().getParcelableArrayListExtra("form_data_list");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        if (isServiceForm) {
            toolbarTitle.setText(getString(R.string.custom_form_service_title));
        } else {
            toolbarTitle.setText(getString(R.string.custom_form_guest_title));
        }

        // These overwrite the ids read from the extras above. List mode takes them from the first
        // listed form, so it needs a non-empty form_data_list extra; single mode takes them from
        // formData, falling back to empty strings.
        if (isMultipleForms) {
            appointmentId = formDataList.get(0).getAppointmentGrpIdId();
            centerId = formDataList.get(0).getCenterId();
        } else {
            appointmentId = (formData != null && formData.getAppointmentGrpIdId() != null) ? formData.getAppointmentGrpIdId() : "";
            centerId = (formData != null && formData.getCenterId() != null) ? formData.getCenterId() : "";
        }

        final String userId = SessionCache.peekInstance().getUserId();
        showProgress(true);
        // The callback skips collecting when the response is null, but it still hides progress and
        // shows the forms built from the intent data.
        CustomerApiCalls.loadFormResponse(appointmentId, userId, -1, new CustomerApiCalls.FormResponseCallback() {
            @Override
            public void onFormResponse(FormResponseCombined combinedFormResponse) {
                if (combinedFormResponse != null) {
                    collectForms(combinedFormResponse);
                }
                showProgress(false);
                showForms();

            }
        });


    }

    // Keeps only the HTML guest and service forms of the appointment
    private void collectForms(FormResponseCombined combinedFormResponse) {

        // Each guest detail is wrapped with this activity's appointment and center ids, but only
        // details whose type equals the guest HTML form value are kept.
        List<FormDetail> formDetails = combinedFormResponse.getGuestFormDetails();
        for (FormDetail formDetail : formDetails) {
            DigitalFormModel digitalFormModel = new DigitalFormModel();
            digitalFormModel.setFormDetail(formDetail);
            digitalFormModel.setServiceForm(false);
            digitalFormModel.setCenterId(centerId);
            digitalFormModel.setAppointmentGrpIdId(appointmentId);
            if (formDetail.getFormType() == FormType.GUEST_HTMLFORM.getValue()) {
                formList.add(digitalFormModel);
            }
        }
        formDetails = combinedFormResponse.getServiceFormDetails();
        // Service details get the same ids and are flagged as service forms, then filtered by the
        // service HTML form type.
        for (FormDetail formDetail : formDetails) {
            DigitalFormModel digitalFormModel = new DigitalFormModel();
            digitalFormModel.setFormDetail(formDetail);
            digitalFormModel.setAppointmentGrpIdId(appointmentId);
            digitalFormModel.setCenterId(centerId);
            digitalFormModel.setServiceForm(true);
            if (formDetail.getFormType() == FormType.SERVICE_HTML_FORM.getValue()) {
                formList.add(digitalFormModel);
            }
        }
        // Exactly one kept form becomes formData for the single view; any other count, including
        // zero, replaces the contents of formDataList. For example, one guest HTML form plus one
        // service HTML form give a two-item list, while a single kept form leaves the list as it
        // came from the intent.
        if (formList.size() == 1) {
            formData = formList.get(0);
        } else {
            if (formDataList == null) {
                formDataList = new ArrayList<>();
            }
            formDataList.clear();
            formDataList.addAll(formList);
        }
    }

    public void showForms() {
        if (isMultipleForms) {
            showFormList();
        } else {
            showFormWebView();
        }
    }

    private void showFormList() {
        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        HtmlFormListingFragment htmlFormListFragment = HtmlFormListingFragment.newInstance(formDataList);
        transaction.setCustomAnimations(R.anim.slide_from_right,
                R.anim.slide_to_left, R.anim.slide_from_right,
                R.anim.slide_to_left);
        transaction.add(R.id.container, htmlFormListFragment,
                "html_list_fragment");
        transaction.addToBackStack("html_list_fragment");
        // commitAllowingStateLoss avoids the exception a plain commit throws if the response
        // arrives after the activity has saved its state.
        transaction.commitAllowingStateLoss();
    }

    private void showFormWebView() {
        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        HtmlFormsWebView htmlFormsWebViewFragment = HtmlFormsWebView.newInstance(appointmentId, centerId, isServiceForm, formData);
        transaction.setCustomAnimations(R.anim.slide_from_right,
                R.anim.slide_to_left, R.anim.slide_from_right,
                R.anim.slide_to_left);
        transaction.add(R.id.container, htmlFormsWebViewFragment,
                "fragment_html_webview");

        // The single form is not added to the back stack, so pressing back while only this
        // fragment is shown finishes the activity.
        transaction.commitAllowingStateLoss();
    }


    @Override
    public void onBackPressed() {
        // Pops only when more than one entry exists; with only the list fragment's entry, back
        // finishes the activity instead.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    public void onLoadingStateChanged(boolean isLoading) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like back, and super is still called afterwards.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setLoading(boolean show) {
        showProgress(show);
    }

    @Override
    public void setOrganisationName(String centerName) {
        toolbarTitle.setText(centerName);
    }


    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on to the single-form fragment whenever it is present, found by
        // the tag that showFormWebView gave it.
        HtmlFormsWebView fragment = (HtmlFormsWebView) getSupportFragmentManager().findFragmentByTag("fragment_html_webview");
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
        // 117 is the request code used when opening a single form
        if (resultCode == Activity.RESULT_OK
                && requestCode == 117) {

            // Request code 117 is the code the list fragment uses to open a form, so an OK result
            // for it also finishes this activity with OK and the completion passes up to this
            // activity's caller.
            Timber.d("form callback coming");
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
