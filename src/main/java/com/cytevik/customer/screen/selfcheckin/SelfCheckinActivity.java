/*
 * Sets up the self check-in screen. onCreate inflates the layout, binds the views with
 * ButterKnife, makes the toolbar the action bar with an up arrow and the self check-in title, and
 * on first creation adds an UpcomingAppointmentFragment to the container. The activity also
 * implements LoadingListener2.
 */
package com.cytevik.customer.screen.selfcheckin;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytevik.customer.common.BaseActivity;
import com.cytevik.customer.common.LoadingListener2;
import com.cytevik.customer.screen.appointmentbooked.UpcomingAppointmentFragment;
import com.cytevik.serenityspa.R;

public class SelfCheckinActivity extends BaseActivity implements LoadingListener2 {

    @BindView(R.id.toolbar)
    Toolbar toolbar;


    @BindView(R.id.container)
    FrameLayout container;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    private FragmentTransaction fragmentTransaction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selfcheckin);
        // Binding must come after setContentView, because the toolbar, container and title are
        // looked up in the inflated layout, and a missing view makes the bind throw.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // getSupportActionBar() returns the toolbar here only because setSupportActionBar ran just
        // before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbarTitle.setText(getString(R.string.selfcheckin_title));

        // The transaction is kept in a field and used only by showUpcomingAppointments, which runs
        // only on first creation; a recreated activity keeps its restored fragment.
        if (savedInstanceState == null) {
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            showUpcomingAppointments();
        }
    }

    private void showUpcomingAppointments() {
        UpcomingAppointmentFragment fragment = UpcomingAppointmentFragment.newInstance(true, false, null);
        // The animations must be set before add to apply to it. The last pair plays only on a
        // back-stack pop, and this transaction is never added to the back stack.
        fragmentTransaction.setCustomAnimations(R.anim.slide_from_right,
                R.anim.slide_to_left, R.anim.slide_from_right,
                R.anim.slide_to_left);
        fragmentTransaction.add(R.id.container, fragment, "fragment_payment");
        // A transaction can be committed only once, so a second call that reused this field would
        // throw IllegalStateException. Allowing state loss means the add still goes through after
        // the state is saved, but it may not be restored.
        fragmentTransaction.commitAllowingStateLoss();

    }

    @Override
    public void setLoading(boolean visiblity) {

    }

    public void setProgressVisible(boolean flag) {

    }

}
