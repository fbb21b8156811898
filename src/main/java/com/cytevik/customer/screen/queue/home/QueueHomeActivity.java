/*
 * Hosts the queue screens behind a bottom navigation bar and swaps the fragment in the queue
 * container whenever an item is selected. Views are bound by ButterKnife after the layout is set.
 * Each selection builds a new fragment: the center map, account or settings screen.
 */
package com.cytevik.customer.screen.queue.home;

import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytevik.customer.common.BaseActivity;
import com.cytevik.customer.common.BaseFragment;
import com.cytevik.customer.screen.queue.map.CenterPickerMapFragment;
import com.cytevik.serenityspa.R;

public class QueueHomeActivity extends BaseActivity {

    @BindView(R.id.bottom_navigation)
    BottomNavigationView bottomNavigationView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.queue_activity_home);
        // Must follow setContentView, since binding looks up the bottom navigation view in the
        // inflated layout.
        ButterKnife.bind(this);
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected( MenuItem item) {
                BaseFragment baseFragment = null;
                switch (item.getItemId()) {
                    case R.id.navigation_home:
                        baseFragment = CenterPickerMapFragment.newInstance();
                        break;
                    case R.id.navigation_account:
                        baseFragment = AccountFragment.newInstance();
                        break;
                    case R.id.navigation_settings:
                        baseFragment = SettingsFragment.newInstance();
                        break;
                }
                // replace drops whatever fragment is in the container. commitAllowingStateLoss
                // commits even after state is saved, at the cost of the change being lost if the
                // activity is restored.
                getSupportFragmentManager().beginTransaction().replace(R.id.queue_container, baseFragment).commitAllowingStateLoss();
                // Returning true marks the tapped item as selected.
                return true;
            }
        });
    }
}
