package com.cytevik.customer.screen.center;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cytevik.customer.common.CenterSelectionCallback;
import com.cytevik.customer.models.center.CenterNew;
import com.cytevik.customer.models.center.CenterPickerModelNew;
import com.cytevik.customer.models.center.CenterResponseModel;
import com.cytevik.customer.screen.center.zonesearch.CenterSearchListingFragment;
import com.cytevik.customer.screen.giftcard.GiftCardActivity;
import com.cytevik.customer.screen.location.LocationSearchFragment;
import com.cytevik.serenityspa.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The center list of CenterPickerActivity and of the location search: the zone search list, which
 * also reports the loaded centers to a CenterSelectionCallback host. In the gift-card flow a tap on
 * a center opens the gift card screen for it. Inside the location search it shows the list alone.
 */
public class CenterPickerFragment extends CenterSearchListingFragment {

    public static CenterPickerFragment newInstance(boolean fromGiftCard) {
        Bundle args = new Bundle();
        args.putBoolean("from_gift_card", fromGiftCard);
        CenterPickerFragment fragment = new CenterPickerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (getParentFragment() instanceof LocationSearchFragment) {
            // The city search shows its own header, search field and location prompt above the list.
            view.findViewById(R.id.tv_location_search_header).setVisibility(View.GONE);
            view.findViewById(R.id.searchcenter).setVisibility(View.GONE);
            view.findViewById(R.id.location_rl).setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onCentersLoaded(CenterResponseModel responseModel) {
        super.onCentersLoaded(responseModel);
        if (getActivity() instanceof CenterSelectionCallback && responseModel != null && responseModel.getCenters() != null) {
            List<CenterPickerModelNew> centers = new ArrayList<>();
            for (CenterNew center : responseModel.getCenters()) {
                CenterPickerModelNew model = new CenterPickerModelNew();
                model.setCenter(center);
                centers.add(model);
            }
            ((CenterSelectionCallback) getActivity()).onCentersLoaded(centers, !centers.isEmpty());
        }
    }

    @Override
    public void onCenterClick(CenterNew center) {
        if (getActivity() != null && getArguments() != null && getArguments().getBoolean("from_gift_card", false)) {
            Intent intent = new Intent(getActivity(), GiftCardActivity.class);
            intent.putExtra("center_id", TextUtils.isEmpty(center.getCatalogSettings().getGiftCardSaleCenterId()) ? center.getId() : center.getCatalogSettings().getGiftCardSaleCenterId());
            intent.putExtra("center_name", !TextUtils.isEmpty(center.getDisplayName()) ? center.getDisplayName() : center.getName());
            startActivity(intent);
            getActivity().finish();
        }
    }
}
