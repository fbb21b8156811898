/*
 * Hosts the customer home screen. On creation it sets the layout, binds the root view through
 * ButterKnife, lets the window draw without layout limits and places a CustomerHomeFragment into
 * the container. Back presses use a two-step exit: the first press only sets a flag and shows a
 * snackbar, and a Handler clears that flag two seconds later.
 */
package com.cytevik.customer.screen.customerhome;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytevik.customer.common.BaseActivity;
import com.cytevik.customer.utils.AppUtils;
import com.cytevik.serenityspa.R;

public class CustomerHomeActivity extends BaseActivity {

    @BindView(R.id.customer_home_parent)
    LinearLayout parent;
    /**
     * Set by the first back press and cleared by the delayed runnable; while it is true, the next
     * back press runs the default back behaviour.
     */
    private boolean backPressedOnce;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_from_left,R.anim.slide_to_right);
        setContentView(R.layout.activity_home_newscreen);
        ButterKnife.bind(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        setupHomeFragment();
    }

    private void setupHomeFragment() {
        FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
        CustomerHomeFragment customerHomeFragment = CustomerHomeFragment.newInstance();
        fragmentManager.setCustomAnimations(R.anim.slide_from_right,R.anim.slide_to_left,R.anim.slide_from_right,R.anim.slide_to_left);
        fragmentManager.replace(R.id.container, customerHomeFragment, "home_new_page");
        // commitAllowingStateLoss does not throw if the activity state has already been saved, but
        // then the replace may not survive a restore.
        fragmentManager.commitAllowingStateLoss();
    }


    @Override
    public void onBackPressed() {
        handleExitPress();
    }

    // A second back press within two seconds exits; the first one only shows a hint.
    private void handleExitPress() {
        if (backPressedOnce) {
            super.onBackPressed();
            return;
        }
        backPressedOnce = true;
        AppUtils.showSnackbar(parent, getString(R.string.exit_text));
        // Example: a press at 0 s shows the hint, a press at 1.5 s exits, and a press at 2.5 s
        // after the flag has reset only shows the hint again.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                backPressedOnce = false;
            }
        }, 2000);
    }
}
