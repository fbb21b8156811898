/*
 * Hosts two fragments that are added once, on first creation: LocationPermissionFragment in
 * container_permission and LocationSearchFragment in the main container. Through
 * LocationSearchHost and LoadingListener2 it lets its fragments show or hide the permission
 * container and the progress indicator. The toolbar's up arrow closes the screen.
 */
package com.cytevik.customer.screen.location;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytevik.customer.common.BaseActivity;
import com.cytevik.customer.common.LoadingListener2;
import com.cytevik.serenityspa.R;

/**
 * Host of the deprecated LocationSearchFragment, with the "turn on location" part of
 * LocationPermissionFragment above it. The location part is hidden while the user types a search.
 */
@Deprecated
public class LocationSearchActivity extends BaseActivity implements LocationSearchHost, LoadingListener2 {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.container_permission)
    FrameLayout containerPermission;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_search);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // When the activity is recreated, the FragmentManager restores both fragments, so adding
        // them again would create duplicates.
        if (savedInstanceState == null) {
            // The tags let the fragments be found again later through findFragmentByTag.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container_permission, LocationPermissionFragment.newInstance(false), "location_permission_fragment")
                    .add(R.id.container, new LocationSearchFragment(), "fragment_location_search")
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void setSearchActive(boolean active) {
        // The permission container is shown when the flag is true and removed from the layout when
        // it is false.
        containerPermission.setVisibility(active ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setLoading(boolean isLoading) {
        // Passes the fragments' loading state to the activity's progress indicator.
        showProgress(isLoading);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen instead of going to a parent activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
