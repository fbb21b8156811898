/*
 * Collects a cancellation note for one appointment group and sends it through
 * CancelAppointmentPresenterImpl. It then finishes the host activity with a result that tells the
 * caller whether the cancel took effect. onCreateView creates the presenter, starts loading the
 * center's settings, and seeds the policy text from the cached catalog settings. If the center
 * setting arrives with non-empty text, that text replaces the seed; the setting also enables the
 * policy button. The host must implement LoadingListener2, since loading state is forwarded to it.
 */
package com.cytevik.customer.screen.cancel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cytevik.customer.common.BaseFragment;
import com.cytevik.customer.common.LoadingListener2;
import com.cytevik.customer.models.appointment.AppointmentCancelRequest;
import com.cytevik.customer.models.appointment.CancelAppointmentResponse;
import com.cytevik.customer.models.enums.AppointmentStatus;
import com.cytevik.customer.models.setting.GetCenterSettingResponse;
import com.cytevik.customer.screen.cancellation.CancellationActivity;
import com.cytevik.customer.utils.ActivityLauncher;
import com.cytevik.customer.utils.AnalyticsLogger;
import com.cytevik.customer.utils.AppUtils;
import com.cytevik.customer.utils.FeatureFlags;
import com.cytevik.customer.utils.SessionCache;
import com.cytevik.serenityspa.R;

import java.util.HashMap;

public class CancelAppointmentFragment extends BaseFragment
        implements CancelAppointmentContract.CancelAppointmentView {

    /**
     * Read from the arguments and passed unchanged to presenter.cancelAppointment.
     */
    private String appointmentGroupId;
    private CancelAppointmentContract.CancelAppointmentPresenter presenter;
    @BindView(R.id.addcancel_edttxt)
    EditText addcancelEdttxt;
    @BindView(R.id.cancel_lyt_full)
    LinearLayout cancelLytFull;
    /**
     * Seeds the text box from the arguments. After submit it holds the text that was sent, which
     * is also returned to the caller in the result intent.
     */
    private String addNote;
    private LoadingListener2 listener;
    private String centerId;
    @BindView(R.id.addcancel_cancellation_policy)
    Button cancellationPolicy;

    /**
     * Starts as the cached catalog policy, or empty. A non-empty center policy replaces it, and
     * whatever it holds at click time is what the policy screen shows.
     */
    private String cancellationPolicyText;

    /**
     * Values travel as arguments rather than constructor parameters, so they survive the system
     * recreating the fragment through its no-argument constructor.
     */
    public static CancelAppointmentFragment newInstance(String appointmentGroupId, String centerId) {
        Bundle args = new Bundle();
        CancelAppointmentFragment fragment = new CancelAppointmentFragment();
        args.putString("appointment_group_id", appointmentGroupId);
        args.putString("center_id", centerId);
        fragment.setArguments(args);
        return fragment;
    }

    public CancelAppointmentFragment() {
    }

    @Override
    public void setPresenter(CancelAppointmentContract.CancelAppointmentPresenter presenter) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host does not implement LoadingListener2;
        // CancelAppointmentActivity does.
        listener = (LoadingListener2) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_cancel_appointment, container, false);
        ButterKnife.bind(this, v);
        setHasOptionsMenu(true);
        // The policy button starts disabled and half transparent until the settings request either
        // succeeds or fails.
        setPolicyEnabled(false);
        presenter = new CancelAppointmentPresenterImpl(this);
        Bundle extras = getArguments();
        if (extras != null) {
            centerId = extras.getString("center_id");
            // The response reaches showCenterSetting on the main thread, which is busy running
            // this method. It can only land after the catalog default below is set, and it then
            // overrides that default.
            presenter.loadCenterSetting(centerId);
            appointmentGroupId = extras.getString("appointment_group_id");
            // newInstance puts no "add_note_data" key. For fragments it builds, this falls back to
            // the empty string and the box stays blank.
            addNote = extras.getString("add_note_data", "");
        }
        // The policy button exists only while the feature flag is on; when hidden, the rest of the
        // screen still works.
        cancellationPolicy.setVisibility(FeatureFlags.cancelApptEnabled ? View.VISIBLE : View.GONE);

        // Each level of the cached settings is null-checked before the policy is read; a missing
        // level at any depth leaves the text empty.
        if (SessionCache.peekInstance().getCatalogSettings() != null
                && SessionCache.peekInstance().getCatalogSettings().getAppSettings() != null
                && SessionCache.peekInstance().getCatalogSettings().getAppSettings().getCancellationPolicy() != null) {
            cancellationPolicyText = SessionCache.peekInstance().getCatalogSettings().getAppSettings().getCancellationPolicy();
            } else {
                cancellationPolicyText = "";
            }

        if (addNote != null && !TextUtils.isEmpty(addNote)) {
            addcancelEdttxt.setText(addNote);
        }
        // Any touch on the layout hides the keyboard. Returning false leaves the touch unconsumed,
        // so normal handling still runs.
        cancelLytFull.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                AppUtils.hideKeyboard(getActivity());
                return false;
            }
        });
        return v;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.add_cancel_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //respond to menu item selection
        if (id == R.id.action_save) {
            // Returning true marks the save item as handled, so the superclass never sees it.
            submitCancellation();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void showCenterSetting(GetCenterSettingResponse response) {
        // Enabled before the response is checked, so the button works even when the center has no
        // policy of its own.
        setPolicyEnabled(true);
        // Example: a null or "" center policy leaves the cached catalog text in place, while "No
        // refunds" replaces it.
        if (response != null && response.getSettings() != null
                && response.getSettings().getCancellationPolicy() != null
                && !response.getSettings().getCancellationPolicy().equals("")) {
            cancellationPolicyText = "";
            cancellationPolicyText = response.getSettings().getCancellationPolicy();
        }
    }

    @OnClick(R.id.addcancel_cancellation_policy)
    public void onClick(View v) {
        if (v.getId() == R.id.addcancel_cancellation_policy) {
            Intent intent = new Intent(getActivity(), CancellationActivity.class);
            // Sends whatever text is current at click time, which may still be the empty string.
            intent.putExtra("cancellation_policy", cancellationPolicyText);
            ActivityLauncher.startActivity(getActivity(), intent);
        }
    }

    private void submitCancellation() {
        AppUtils.hideKeyboard(getActivity());
        addNote = addcancelEdttxt.getText().toString();
        AppointmentCancelRequest request = new AppointmentCancelRequest();
        // TextUtils.isEmpty only checks for null or length 0. A note of three spaces therefore
        // passes and is sent, while a blank box shows a snackbar and sends nothing.
        if (!TextUtils.isEmpty(addNote)) {
            request.setComments(addNote);
            HashMap<String, String> map = new HashMap<>();
            map.put("From","home");
            // The event is logged before the request, so it counts attempts whether or not the
            // server cancels.
            AnalyticsLogger.logEvent("newcma-appt-action-cancel-appointment",map);
            presenter.cancelAppointment(appointmentGroupId, request);
        } else {
            AppUtils.showSnackbar(cancelLytFull, getString(R.string.enter_comment));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void showCancelResult(CancelAppointmentResponse response) {
        Intent intent = new Intent();
        intent.putExtra("add_cancel_note", addNote);
        // The server's status is compared with the CANCELLED enum's value. A match returns
        // RESULT_OK. Any other status returns RESULT_CANCELED, carrying the server's error message
        // when there is one. The note travels back in both cases.
        if (response.getStatus() == AppointmentStatus.CANCELLED.getValue()) {
            getActivity().setResult(Activity.RESULT_OK, intent);
        } else {
            if (response.getError() != null)
                intent.putExtra("cancel_apt_error_message", response.getError().getMessage());
            getActivity().setResult(Activity.RESULT_CANCELED, intent);
        }
        // The screen closes either way, so the caller learns the outcome only from the result code
        // and extras.
        getActivity().finish();
    }

    @Override
    public void setLoading(boolean active) {
        // Forwarded to the host, which shows or hides its progress indicator.
        listener.setLoading(active);
    }

    /**
     * The disabled state is also shown as alpha 0.5, and enabling restores full opacity.
     */
    public void setPolicyEnabled(boolean enabled) {
        if (enabled) {
            cancellationPolicy.setAlpha(1);
            cancellationPolicy.setEnabled(true);
        } else {
            cancellationPolicy.setAlpha(0.5f);
            cancellationPolicy.setEnabled(false);
        }
    }

    @Override
    public void enableCancellationPolicy() {
        setPolicyEnabled(true);
    }

    @Override
    public void showError() {
        // Shown only when the cancel request itself fails. The screen stays open, so the guest can
        // submit again.
        AppUtils.showSnackbar(cancelLytFull, getString(R.string.something_wrong));
    }
}
