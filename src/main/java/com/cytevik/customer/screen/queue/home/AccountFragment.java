/*
 * Inflates a fixed layout for the account tab, with no behaviour of its own; QueueHomeActivity
 * creates a new instance each time that tab is chosen.
 */
package com.cytevik.customer.screen.queue.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cytevik.customer.common.BaseFragment;
import com.cytevik.serenityspa.R;

public class AccountFragment extends BaseFragment {

    public static AccountFragment newInstance() {
        return new AccountFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_accountscreen, container, false);
    }
}
