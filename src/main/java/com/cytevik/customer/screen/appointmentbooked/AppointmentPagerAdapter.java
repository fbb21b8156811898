/*
 * Supplies the two pages of the appointments pager. Position 0 is the upcoming-appointments
 * fragment built with newInstance(false, false, null), and position 1 is the past-appointments
 * fragment. Each page is titled from TAB_TITLES at the same position.
 */
package com.cytevik.customer.screen.appointmentbooked;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.cytevik.customer.common.BaseFragment;

public class AppointmentPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Indexed by page position, so its length must match getCount or getPageTitle throws
     * ArrayIndexOutOfBoundsException.
     */
    private static String[] TAB_TITLES = new String[]{"Upcoming", "Past"};

    public AppointmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        BaseFragment fragment = null;
        // Any position other than 0 or 1 falls through and returns null.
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
    public int getCount() {
        // Must stay equal to the cases in getItem and the entries in TAB_TITLES.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TAB_TITLES[position];
    }
}
