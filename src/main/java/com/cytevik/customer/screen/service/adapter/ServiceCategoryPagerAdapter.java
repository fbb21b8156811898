/*
 * Feeds a view pager one category list page per position, building each page from the category at
 * that index and the shared showDetails flag. Each page made by getItem is recorded in the public
 * fragments map under its position and removed when the pager destroys it, so the map holds only
 * the pages the pager still keeps alive.
 */
package com.cytevik.customer.screen.service.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.cytevik.customer.models.appointment.Category;
import com.cytevik.customer.screen.service.ServiceCatogoryListFragment;
import com.cytevik.customer.screen.service.ServicePagerFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ServiceCategoryPagerAdapter extends FragmentStatePagerAdapter {

    public HashMap<Integer, ServiceCatogoryListFragment> fragments;
    private List<Category> categories;
    private boolean showDetails;

    public ServiceCategoryPagerAdapter(FragmentManager fm, List<Category> categories, boolean showDetails) {
        super(fm);
        fragments = new HashMap<>();
        this.categories = new ArrayList<>();
        this.categories = categories;
        this.showDetails = showDetails;
    }

    @Override
    public Fragment getItem(int position) {

        ServiceCatogoryListFragment fragment = ServiceCatogoryListFragment.newInstance(categories.get(position), showDetails);
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categories.get(position).getName();
    }

    @Override
    public int getCount() {
        // The count is read from ServicePagerFragment.tabCount, not from categories, so categories
        // must hold at least tabCount entries or getItem and getPageTitle throw for the later
        // positions.
        return ServicePagerFragment.tabCount;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

}
