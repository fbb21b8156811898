/*
 * Hosts the location-permission screen. On a fresh start it creates a LocationPermissionFragment
 * with the from_gift_card flag from the launching intent. It adds the fragment with slide
 * animations under the tag location_permission_fragment. After recreation the fragment manager
 * already holds that fragment, so it is looked up by the same tag instead of being added a second
 * time.
 */
package com.cytevik.customer.screen.location;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.cytevik.customer.common.BaseActivity;
import com.cytevik.serenityspa.R;

public class LocationPermissionActivity extends BaseActivity {
    FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private boolean fromGiftCard;
    LocationPermissionFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_permission);
        fragmentManager = getSupportFragmentManager();
        // The transaction is begun on every create, but it is only used when
        // showPermissionFragment runs on a fresh start.
        fragmentTransaction = fragmentManager.beginTransaction();
        fromGiftCard= getIntent().getBooleanExtra("from_gift_card",false);
        if (savedInstanceState == null) {
            showPermissionFragment();
        } else {
            fragment = (LocationPermissionFragment) fragmentManager.findFragmentByTag("location_permission_fragment");
        }
    }

    private void showPermissionFragment() {
        fragment =LocationPermissionFragment.newInstance(fromGiftCard);
        fragmentTransaction.setCustomAnimations(R.anim.slide_from_right, R.anim.slide_to_left, R.anim.slide_from_right, R.anim.slide_to_left);
        fragmentTransaction.add(R.id.container, fragment, "location_permission_fragment");
        // commitAllowingStateLoss lets the add go through even after state has been saved; the add
        // is then not kept if the activity is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }
}
