/*
 * Feeds a ViewPager with TimeSlotFragment pages built from one shared request and a list of dates,
 * and titles each page with its date as month and day. FragmentStatePagerAdapter creates pages
 * through getItem, while instantiateItem and destroyItem keep the fragments SparseArray in step
 * with the pages that currently exist.
 */
package com.cytevik.customer.screen.timeslot;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.cytevik.customer.models.appointment.AvailableTimeRequestModel;
import com.cytevik.customer.utils.DateTimeUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TimeslotPagerAdapter extends FragmentStatePagerAdapter {

    private AvailableTimeRequestModel requestModel = new AvailableTimeRequestModel();
    private List<Date> dates = new ArrayList<>();
    private SparseArray<Fragment> fragments = new SparseArray<>();

    /**
     * A simple pager adapter that represents 3 {@link TimeSlotFragment} pages, one per date.
     */
    public TimeslotPagerAdapter(FragmentManager fragmentManager, AvailableTimeRequestModel requestData, List<Date> dates) {
        super(fragmentManager);
        this.requestModel = requestData;
        this.dates = dates;
    }

    @Override
    public Fragment getItem(int position) {
        TimeSlotFragment fragment = TimeSlotFragment.newInstance(requestModel, dates.get(position));
        return fragment;
    }

    @Override
    public int getCount() {
        // The count is fixed, so the dates list must hold at least three entries, or getItem and
        // getPageTitle throw IndexOutOfBoundsException.
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return DateTimeUtils.formatDate(dates.get(position), "MMM dd");
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }
}
