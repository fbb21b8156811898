/*
 * Attaches sixteen HomeFragment view fields to the views with matching ids inside the fragment's
 * view, and clears them again on unbind. Every field is required: a missing id or a view of the
 * wrong type throws during binding, with a message that names the field, so layout changes must
 * keep all these ids and view types. No listeners are attached, so unbind only sets fields to
 * null. Each instance can be unbound once; a second call throws IllegalStateException.
 */
package com.cytevik.customer.screen.home;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytevik.serenityspa.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; the check in unbind relies on that.
   */
  private HomeFragment target;

  /**
   * source is the view searched for every id, and each lookup stores the typed view straight into
   * the fragment's field.
   */
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.homeScreenQuickBookServiceTxt = Utils.findRequiredViewAsType(source, R.id.homescreen_quickbookservice_txt, "field 'homeScreenQuickBookServiceTxt'", TextView.class);
    target.homeScreenTabLayout = Utils.findRequiredViewAsType(source, R.id.homescreen_tablayout, "field 'homeScreenTabLayout'", TabLayout.class);
    target.homeScreenViewPager = Utils.findRequiredViewAsType(source, R.id.homescreen_viewpager, "field 'homeScreenViewPager'", ViewPager.class);
    target.homeScreenQuickBookLl = Utils.findRequiredViewAsType(source, R.id.homescreen_quickbook_ll, "field 'homeScreenQuickBookLl'", LinearLayout.class);
    target.recyclerViewServices = Utils.findRequiredViewAsType(source, R.id.recyclerview_services, "field 'recyclerViewServices'", RecyclerView.class);
    target.homeScreenUpcomingAptTxt = Utils.findRequiredViewAsType(source, R.id.homescreen_upcomingappt_txt, "field 'homeScreenUpcomingAptTxt'", TextView.class);
    target.homeScreenUpcomingAptShowAll = Utils.findRequiredViewAsType(source, R.id.homescreen_upcomingappt_show_all, "field 'homeScreenUpcomingAptShowAll'", TextView.class);
    target.homeScreenViewpagerProgress = Utils.findRequiredViewAsType(source, R.id.homescreen_viewpager_progress, "field 'homeScreenViewpagerProgress'", ProgressBar.class);
    target.homeScreenViewPagerLyt = Utils.findRequiredViewAsType(source, R.id.homescreen_viewPager_lyt, "field 'homeScreenViewPagerLyt'", RelativeLayout.class);
    target.homeScreenUpcomingProgress = Utils.findRequiredViewAsType(source, R.id.homescreen_upcoming_progress, "field 'homeScreenUpcomingProgress'", ProgressBar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.homeScreenUpcomingContainer = Utils.findRequiredViewAsType(source, R.id.homescreen_upcoming_container, "field 'homeScreenUpcomingContainer'", FrameLayout.class);
    target.googlePayTest = Utils.findRequiredViewAsType(source, R.id.googlepayTest, "field 'googlePayTest'", TextView.class);
    target.homeScreenUpcomingLl = Utils.findRequiredViewAsType(source, R.id.homescreen_upcoming_ll, "field 'homeScreenUpcomingLl'", LinearLayout.class);
    target.homeScreenGiftCardLl = Utils.findRequiredViewAsType(source, R.id.homescreen_gc_ll, "field 'homeScreenGiftCardLl'", LinearLayout.class);
    target.ivGiftCard = Utils.findRequiredViewAsType(source, R.id.iv_home_giftcard_image, "field 'ivGiftCard'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second call finds target null and throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is cleared here; a field added there needs a matching line
    // here.
    target.homeScreenQuickBookServiceTxt = null;
    target.homeScreenTabLayout = null;
    target.homeScreenViewPager = null;
    target.homeScreenQuickBookLl = null;
    target.recyclerViewServices = null;
    target.homeScreenUpcomingAptTxt = null;
    target.homeScreenUpcomingAptShowAll = null;
    target.homeScreenViewpagerProgress = null;
    target.homeScreenViewPagerLyt = null;
    target.homeScreenUpcomingProgress = null;
    target.refreshLayout = null;
    target.homeScreenUpcomingContainer = null;
    target.googlePayTest = null;
    target.homeScreenUpcomingLl = null;
    target.homeScreenGiftCardLl = null;
    target.ivGiftCard = null;
  }
}
