/*
 * Inflates a fixed layout for the settings tab; QueueHomeActivity creates a new instance each time
 * that tab is chosen.
 */
package com.cytevik.customer.screen.queue.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cytevik.customer.common.BaseFragment;
import com.cytevik.serenityspa.R;

public class SettingsFragment extends BaseFragment {

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // false leaves attaching the view to the fragment manager.
        return inflater.inflate(R.layout.fragment_setting, container, false);
    }
}
