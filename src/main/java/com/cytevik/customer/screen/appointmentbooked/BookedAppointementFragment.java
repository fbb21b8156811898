/*
 * Sets the toolbar title and fills a ViewPager from AppointmentPagerAdapter. The TabLayout then
 * builds its tabs from that pager's page titles, so tab labels and their order come from the
 * adapter.
 */
package com.cytevik.customer.screen.appointmentbooked;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytevik.customer.common.BaseFragment;
import com.cytevik.customer.screen.home.HomeFragment;
import com.cytevik.serenityspa.R;

/**
 * The guest's appointments as two tabs, Upcoming and Past. The host activity must implement
 * TitleCallback (and LoadingListener2, which the tab fragments need).
 */
public class BookedAppointementFragment extends BaseFragment {

    @BindView(R.id.appointment_tablayout)
    TabLayout appointmentTablayout;
    @BindView(R.id.appointment_viewpager)
    ViewPager appointmentViewpager;

    /**
     * Cast in onAttach, so a host without TitleCallback fails with ClassCastException at attach
     * time; it must be set before onCreateView uses it.
     */
    private HomeFragment.HostCallbacks.TitleCallback titleCallback;

    public static BookedAppointementFragment newInstance() {
        BookedAppointementFragment fragment = new BookedAppointementFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        titleCallback = (HomeFragment.HostCallbacks.TitleCallback) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_booked_appointment, container, false);
        ButterKnife.bind(this, view);
        titleCallback.setOrganisationName(getString(R.string.appointments_title));
        // Child fragment manager: the tabs live and die with this fragment.
        appointmentViewpager.setAdapter(new AppointmentPagerAdapter(getChildFragmentManager()));
        // Must come after setAdapter, because setupWithViewPager builds the tabs from the adapter
        // already set on the pager.
        appointmentTablayout.setupWithViewPager(appointmentViewpager);
        return view;
    }
}
