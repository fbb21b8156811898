/*
 * A bottom sheet whose only content is a center list. The factory stores whether the sheet may be
 * dismissed, onCreateView applies that flag and inflates the container, and onViewCreated adds the
 * listing fragment as a child of this sheet.
 */
package com.cytevik.customer.screen.center;

import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cytevik.customer.screen.center.zonesearch.CenterSearchListingFragment;
import com.cytevik.serenityspa.R;

/**
 * Bottom sheet (tag center_bottom_Sheet_list) holding the center list of the booking flow. A tap
 * on a center dismisses this sheet and opens the center details sheet (see CenterSearchAdapter).
 */
public class CenterListBottomSheetFragment extends BottomSheetDialogFragment {

    /**
     * With cancelable false, back presses and outside taps do not close the sheet, so only code
     * can dismiss it.
     */
    public static CenterListBottomSheetFragment newInstance(boolean cancelable) {
        CenterListBottomSheetFragment fragment = new CenterListBottomSheetFragment();
        Bundle args = new Bundle();
        args.putBoolean("is_cancelable", cancelable);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Missing arguments, or a missing key, both count as cancelable.
        setCancelable(getArguments() == null || getArguments().getBoolean("is_cancelable", true));
        return inflater.inflate(R.layout.fragment_center_list_sheet, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A recreated sheet already has the list restored in its child manager; the tag check
        // keeps it from getting a second copy.
        if (getChildFragmentManager().findFragmentByTag("fragment_center_list") == null) {
            // commitAllowingStateLoss lets the add run even after state was saved, but the add is
            // then lost if the process is restored.
            getChildFragmentManager().beginTransaction()
                    .add(R.id.center_list_container, CenterSearchListingFragment.newInstance(false), "fragment_center_list")
                    .commitAllowingStateLoss();
        }
    }
}
