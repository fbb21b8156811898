/*
 * Shows three switches for location permission, Bluetooth and NFC that mirror the device's real
 * state, and turns each user toggle into a system request or a jump to a system settings screen.
 * updateSwitchStates copies the device state into the switches when the view is made and again on
 * each resume, so changes made in system screens appear on return. It also writes SessionCache's
 * note, clearing it while location permission is held and setting it to the cached place name
 * otherwise. A host that implements TitleCallback is given the settings title as the view is
 * created.
 */
package com.cytevik.customer.screen.settings;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytevik.customer.common.BaseFragment;
import com.cytevik.customer.screen.home.HomeFragment;
import com.cytevik.customer.utils.AnalyticsLogger;
import com.cytevik.customer.utils.AppUtils;
import com.cytevik.customer.utils.FeatureFlags;
import com.cytevik.customer.utils.SessionCache;
import com.cytevik.serenityspa.R;

import java.util.HashMap;

public class SettingFragment extends BaseFragment {

    @BindView(R.id.settingLocation)
    Switch settingLocation;
    @BindView(R.id.setting_lyt_full)
    RelativeLayout settingLytFull;
    @BindView(R.id.settingBluetooth)
    Switch settingBluetooth;
    @BindView(R.id.settingnfc)
    Switch settingnfc;
    @BindView(R.id.rlNfc)
    RelativeLayout rlNfc;

    @BindView(R.id.rlbluetooth)
    RelativeLayout rlbluetooth;
    @BindView(R.id.rllocation)
    RelativeLayout rllocation;
    private BluetoothAdapter bluetoothAdapter;
    private HomeFragment.HostCallbacks.TitleCallback hostListener;


    Intent bluetoothIntent;

    public static SettingFragment newInstance() {
        Bundle args = new Bundle();
        SettingFragment fragment = new SettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host without the callback is accepted; hostListener then stays null and the title step
        // is skipped.
        if (context instanceof HomeFragment.HostCallbacks.TitleCallback) {
            hostListener = (HomeFragment.HostCallbacks.TitleCallback) context;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        ButterKnife.bind(this, view);
        if (hostListener != null) {
            hostListener.setOrganisationName(getString(R.string.settings));
        }
        // Switch states are set before any listener is attached, so this first sync cannot trigger
        // permission prompts or settings screens.
        updateSwitchStates();
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();


        // Logged with an empty property map each time the view is created.
        AnalyticsLogger.logEvent("newcma-auto-checkin-settings-view", new HashMap<>());

        settingLocation.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (!b) {
                    // Location permission can only be revoked from the app's system settings page
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                } else {

                    if (!AppUtils.hasLocationPermission(getActivity())) {
                        // The note is null whenever location permission is held or being
                        // requested, and holds the place name when permission is missing.
                        SessionCache.peekInstance().setNote(null);

                        AppUtils.requestLocationPermission(getActivity());
                    } else {
                        AppUtils.showSnackbar(settingLytFull, "Permission already there");
                    }
                }
            }
        });

        settingBluetooth.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Enabling asks the system to show its Bluetooth prompt; disabling turns the
                // adapter off directly.
                if (b) {
                    requestBluetoothEnable();
                } else {
                    disableBluetooth();
                }
            }
        });
        settingnfc.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // A change away from the real NFC state opens the system NFC settings. The switch
                // matches the real state only after updateSwitchStates runs on resume.
                if (b != AppUtils.isNfcEnabled(getActivity())) {
                    openNfcSettings();
                }

            }
        });

        return view;
    }

    private void updateSwitchStates() {
        // Any exception is printed and swallowed, so a failure leaves the later switches in their
        // previous state.
        try {
            // The NFC row is only ever shown here, when the hardware exists and the feature flag
            // is on; nothing in this method hides it.
            if (AppUtils.isNfcAvailable(getActivity()) && FeatureFlags.nfcEnabled) {
                rlNfc.setVisibility(View.VISIBLE);
            }


            if (AppUtils.hasLocationPermission(getActivity())) {
                settingLocation.setChecked(true);
                SessionCache.peekInstance().setNote(null);

            } else {
                settingLocation.setChecked(false);
                SessionCache.peekInstance().setNote(SessionCache.peekInstance().getPlaceName());

            }

            if (AppUtils.isBluetoothEnabled()) {
                settingBluetooth.setChecked(true);
            } else {
                settingBluetooth.setChecked(false);
            }

            if (AppUtils.isNfcEnabled(getActivity())) {
                settingnfc.setChecked(true);
            } else {
                settingnfc.setChecked(false);

            }


        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listeners are attached by now, so a setChecked here that changes a switch also runs
        // that switch's listener.
        updateSwitchStates();
    }

    private void requestBluetoothEnable() {
        bluetoothIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        startActivityForResult(bluetoothIntent, 2233);
    }

    private void disableBluetooth() {
        // Turns Bluetooth off without asking the user, using the adapter fetched when the view was
        // created.
        bluetoothAdapter.disable();
    }

    private void openNfcSettings() {

        if (AppUtils.isNfcAvailable(getActivity())) {
            // ACTION_NFC_SETTINGS was added in API level 16; older releases fall back to the
            // wireless settings screen.
            if (Build.VERSION.SDK_INT >= 16) {
                startActivity(new Intent(Settings.ACTION_NFC_SETTINGS));
            } else {
                startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
            }
        } else {
            // Unchecking re-enters the NFC listener with false, which calls openNfcSettings again
            // only if isNfcEnabled reports true.
            settingnfc.setChecked(false);
            AppUtils.showSnackbar(settingLytFull, getString(R.string.nfc_not_available));
        }
    }


}
