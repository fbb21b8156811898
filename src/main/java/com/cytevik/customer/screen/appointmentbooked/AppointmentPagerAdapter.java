package com.cytevik.customer.screen.appointmentbooked;

import android.support.v4.app.g;
import android.support.v4.app.l;
import android.support.v4.app.q;

import com.cytevik.customer.common.BaseFragment;

public class AppointmentPagerAdapter extends q {
    /**
     * These titles are fixed English strings and are indexed by tab position.
     */
    private static String[] TAB_TITLES = new String[]{"Upcoming", "Past"};

    public AppointmentPagerAdapter(l fm) {
        super(fm);
    }

    @Override
    public g a(int position) {
        BaseFragment fragment = null;
        switch (position) {
            case 0:
                fragment = UpcomingAppointmentFragment.newInstance(false, false,null);
                break;
            case 1:
                fragment = PastAppointmentFragment.newInstance();
                break;
        }
        return fragment;
    }

    @Override
    public int b() {
        // This must stay equal to the switch cases and the TAB_TITLES length.
        return 2;
    }

    @Override
    public CharSequence b(int position) {
        return TAB_TITLES[position];
    }
}
