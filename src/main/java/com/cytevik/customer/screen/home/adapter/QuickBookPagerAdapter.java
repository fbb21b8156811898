/*
 * Backs the quick-book pager with one page per appointment in the given list. Page n is built from
 * appointment n.
 */
package com.cytevik.customer.screen.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.cytevik.customer.models.appointment.Appointment;
import com.cytevik.customer.screen.home.QuickBookFragment;

import java.util.List;

/**
 * One QuickBookFragment page per past appointment offered for quick booking.
 */
public class QuickBookPagerAdapter extends FragmentStatePagerAdapter {

    private final List<Appointment> appointments;

    public QuickBookPagerAdapter(FragmentManager fragmentManager, List<Appointment> appointments) {
        super(fragmentManager);
        // The list is kept as given, so the page count follows it; after it changes, the pager
        // needs notifyDataSetChanged.
        this.appointments = appointments;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentStatePagerAdapter calls this only when it has no saved fragment for the
        // position, so a new QuickBookFragment is built as needed.
        return QuickBookFragment.newInstance(appointments.get(position));
    }

    @Override
    public int getCount() {
        return appointments.size();
    }
}
