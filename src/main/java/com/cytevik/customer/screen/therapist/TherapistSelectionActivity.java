package com.cytevik.customer.screen.therapist;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytevik.customer.common.BaseActivity;
import com.cytevik.customer.models.appointment.AddOn;
import com.cytevik.customer.models.appointment.AppointmentService;
import com.cytevik.customer.models.appointment.RequestedTherapist;
import com.cytevik.customer.models.appointment.ServiceBookedModel;
import com.cytevik.customer.models.appointment.ServiceCatDetails;
import com.cytevik.customer.models.appointment.TherapistResponse;
import com.cytevik.customer.models.appointment.Variant;
import com.cytevik.customer.models.enums.Gender;
import com.cytevik.customer.utils.FeatureFlags;
import com.cytevik.customer.utils.LabelUtils;
import com.cytevik.customer.utils.SessionCache;
import com.cytevik.serenityspa.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the therapists who can do one booked service (any, any male, any female, then by name) and
 * stores the pick as that service's requested therapist (and as the single requested therapist
 * when one therapist serves the whole cart). Returns RESULT_OK (130) with service_id.
 */
public class TherapistSelectionActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.therapist_list)
    ListView therapistList;

    private String serviceId;
    private int position;
    private ServiceBookedModel bookedService;
    private final List<RequestedTherapist> therapists = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_therapist_selection);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        serviceId = getIntent().getStringExtra("service_id");
        position = getIntent().getIntExtra("pos_clicked", 0);
        String serviceName = getIntent().getStringExtra("service_selected_name");
        toolbarTitle.setText(TextUtils.isEmpty(serviceName) ? String.format(getString(R.string.select_therapist), LabelUtils.getTherapistLabel()) : serviceName);

        ServiceBookedModel probe = new ServiceBookedModel();
        ServiceCatDetails details = new ServiceCatDetails();
        details.setId(serviceId);
        probe.setServiceCatDetails(details);
        // Variant services are booked under their variant id.
        Variant variant = new Variant();
        variant.setId(serviceId);
        probe.setVariant(variant);
        int index = SessionCache.peekInstance().getBookedServices().indexOf(probe);
        bookedService = index != -1 ? SessionCache.peekInstance().getBookedServices().get(index) : null;

        // The therapists are asked for the service together with its booked add-ons.
        ArrayList<String> ids = new ArrayList<>();
        ids.add(serviceId);
        ArrayList<String> extraIds = getIntent().getStringArrayListExtra("service_id_list");
        if (extraIds != null) {
            ids.addAll(extraIds);
        }
        if (bookedService != null && bookedService.getAddOn() != null) {
            for (AddOn addOn : bookedService.getAddOn()) {
                ids.add(addOn.getId());
            }
        }
        TherapistPickerViewModel viewModel = ViewModelProviders.of(this).get(TherapistPickerViewModel.class);
        viewModel.getTherapistResult().observe(this, result -> {
            if (result != null) {
                showTherapists(result.getResponse());
            }
        });
        viewModel.getLoadingLiveData().observe(this, loading -> showProgress(loading != null && loading));
        viewModel.loadTherapists(SessionCache.peekInstance().getCurrentCenter().getId(), ids, serviceId);
        therapistList.setOnItemClickListener((parent, view, pos, id) -> onTherapistPicked(therapists.get(pos)));
    }

    private void showTherapists(TherapistResponse response) {
        therapists.clear();
        therapists.add(buildOption(String.format(getString(R.string.any_therapist), LabelUtils.getTherapistLabel()), Gender.ANY));
        if (FeatureFlags.therapistGenderSelection && Boolean.TRUE.equals(response.getHasMaleTherapists())) {
            therapists.add(buildOption(getString(R.string.any_male), Gender.MALE));
        }
        if (FeatureFlags.therapistGenderSelection && Boolean.TRUE.equals(response.getHasFemaleTherapists())) {
            therapists.add(buildOption(getString(R.string.any_female), Gender.FEMALE));
        }
        if (response.getTherapists() != null) {
            therapists.addAll(response.getTherapists());
        }
        List<String> names = new ArrayList<>();
        RequestedTherapist current = bookedService != null ? bookedService.getRequestedTherapist() : SessionCache.peekInstance().getRequestedTherapist();
        int checked = 0;
        for (int i = 0; i < therapists.size(); i++) {
            RequestedTherapist therapist = therapists.get(i);
            names.add(!TextUtils.isEmpty(therapist.getDisplayName()) ? therapist.getDisplayName() : therapist.getFirstName());
            if (current != null && current.getId() != null && current.getId().equalsIgnoreCase(therapist.getId())) {
                checked = i;
            }
        }
        therapistList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, names));
        therapistList.setItemChecked(checked, true);
    }

    private RequestedTherapist buildOption(String name, Gender gender) {
        RequestedTherapist therapist = new RequestedTherapist();
        therapist.setName(name);
        therapist.setDisplayName(name);
        therapist.setGender(gender.getValue());
        therapist.setId("" + gender.getValue());
        return therapist;
    }

    private void onTherapistPicked(RequestedTherapist therapist) {
        therapist.setSelected(true);
        if (bookedService != null) {
            bookedService.setRequestedTherapist(therapist);
        }
        List<AppointmentService> services = SessionCache.peekInstance().getAppointmentServices();
        if (services != null && position >= 0 && position < services.size()) {
            services.get(position).setRequestedTherapist(therapist);
        }
        if (!FeatureFlags.allowMultipleTherapistSelection) {
            SessionCache.peekInstance().setRequestedTherapist(therapist);
        }
        setResult(RESULT_OK, new Intent().putExtra("service_id", serviceId).putExtra("pos_clicked", position));
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
