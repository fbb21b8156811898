/*
 * Shows the forms handed in through its arguments as a vertical list and opens the tapped form in
 * a new form activity. newInstance must be used so that onCreateView finds the list under the
 * "digital_form" key. The host activity must implement the title callback, because onAttach casts
 * to it and onCreateView uses it to set the toolbar title. When an opened form reports success,
 * the host activity finishes with an OK result.
 */
package com.cytevik.customer.screen.webview.digitalforms;

import timber.log.Timber;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytevik.customer.common.BaseFragment;
import com.cytevik.customer.models.appointment.DigitalFormModel;
import com.cytevik.customer.screen.home.HomeFragment;
import com.cytevik.serenityspa.R;

import java.util.ArrayList;

public class HtmlFormListingFragment extends BaseFragment implements HtmlFormListAdapter.OnFormClickListener {
    @BindView(R.id.digitalFormRv)
    RecyclerView digitalFormRv;
    private Context context;
    private HomeFragment.HostCallbacks.TitleCallback host;

    public static HtmlFormListingFragment newInstance(ArrayList<DigitalFormModel> formData) {
        Bundle bundle = new Bundle();
        HtmlFormListingFragment htmlFormListingFragment = new HtmlFormListingFragment();
        bundle.putParcelableArrayList("digital_form", formData);
        htmlFormListingFragment.setArguments(bundle);
        return htmlFormListingFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // A host that does not implement the title callback fails here with a ClassCastException.
        host = (HomeFragment.HostCallbacks.TitleCallback) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_htmlform_listing, container, false);
        ButterKnife.bind(this, rootView);
        ArrayList<DigitalFormModel> formData = getArguments().getParcelableArrayList("digital_form");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        HtmlFormListAdapter htmlFormListAdapter = new HtmlFormListAdapter(formData, getActivity(), this);
        digitalFormRv.setLayoutManager(linearLayoutManager);
        digitalFormRv.setAdapter(htmlFormListAdapter);
        host.setOrganisationName(getString(R.string.forms));
        setHasOptionsMenu(true);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }


    /**
     * Finishes the host with OK so that the host's own caller learns a form was completed.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 117 is the request code used when opening a single form
        if (resultCode == Activity.RESULT_OK
                && requestCode == 117) {

            Timber.d("form callback coming");
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }

    /**
     * Extras are set only when the form and its appointment group id are present; otherwise the
     * activity starts with none. No multiple-forms flag is sent, so the new activity shows a
     * single form. It is started through the host activity with request code 117, so the result
     * arrives in the host's onActivityResult.
     */
    @Override
    public void onFormClick(ArrayList<DigitalFormModel> forms, int position) {
        DigitalFormModel data = forms.get(position);
        Intent intent = new Intent(context, HtmlFormWebActivity.class);
        if (data != null && data.getAppointmentGrpIdId() != null) {
            intent.putExtra("appointment_id", data.getAppointmentGrpIdId());
            intent.putExtra("center_id", data.getCenterId());
            intent.putExtra("is_service_form", data.isServiceForm());
            intent.putExtra("form_data", data);

        }
        getActivity().startActivityForResult(intent, 117);
    }
}
