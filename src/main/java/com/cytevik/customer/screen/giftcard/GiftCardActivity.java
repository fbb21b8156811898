/*
 * Hosts the gift card purchase flow in a single container that swaps fragments, starting with the
 * amount screen built from the center id and name in the launch intent. The activity serves the
 * fragments as their navigator, setting the title and toolbar visibility, and as their loading
 * listener, which forwards to the base progress indicator. Back handling looks at the fragment on
 * top of the container and then closes the activity, hands the step to the preview screen, or pops
 * the stack. It also clears the cached gift card amounts and cart when leaving some screens. The
 * activity registers with the default EventBus in onCreate and unregisters in onDestroy.
 */
package com.cytevik.customer.screen.giftcard;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytevik.customer.addon.AddOnOptions;
import com.cytevik.customer.common.BaseActivity;
import com.cytevik.customer.common.CenterSelectionCallback;
import com.cytevik.customer.common.LoadingListener2;
import com.cytevik.customer.models.center.CenterPickerModelNew;
import com.cytevik.customer.utils.LabelUtils;
import com.cytevik.customer.utils.SessionCache;
import com.cytevik.serenityspa.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GiftCardActivity extends BaseActivity
    implements CenterSelectionCallback, LoadingListener2, GiftCardNavigator {
  @BindView(R.id.gc_container)
  FrameLayout gcContainer;
  @BindView(R.id.toolbar_title)
  TextView toolbarTitle;
  @BindView(R.id.toolbar)
  Toolbar toolbar;
  private String centerId;
  private String centerName;

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_gift_card);
    ButterKnife.bind(this);
    // This registration is paired with the unregister in onDestroy. Any AddOnOptions event posted
    // in between finishes this activity.
    EventBus.getDefault().register(this);
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayShowHomeEnabled(true);
    // The first title fills the select_center format with the center label. The amount fragment
    // later replaces it through setTitle.
    toolbarTitle.setText(
        String.format(getString(R.string.select_center), LabelUtils.getCenterLabel2()));
    final Intent intent = getIntent();
    // Without an intent both values stay null, and they are still passed on to the amount
    // fragment.
    if (intent != null) {
      centerId = intent.getStringExtra("center_id");
      centerName = intent.getStringExtra("center_name");
    }
    showAmountFragment(centerId, centerName);
  }

  /**
   * The amount fragment is also pushed onto the back stack. After onCreate the count is therefore
   * one, so onBackPressed finishes the activity instead of popping to an empty container.
   */
  public void showAmountFragment(String centerId, String centerName) {
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    final GiftCardAmountFragment fragment =
        GiftCardAmountFragment.newInstance(centerId, centerName);
    fragment.setNavigator(this);
    transaction.setCustomAnimations(
        R.anim.slide_from_right,
        R.anim.slide_to_left,
        R.anim.slide_from_left,
        R.anim.slide_to_right);
    transaction.replace(R.id.gc_container, fragment, "fragment_gift_card_amount");
    transaction.addToBackStack("fragment_gift_card_amount");
    // commitAllowingStateLoss lets the transaction go through even after state has been saved. The
    // cost is that the change is lost if the activity is later restored.
    transaction.commitAllowingStateLoss();
  }

  @Override
  public void onCentersLoaded(final List<CenterPickerModelNew> centers,          boolean showCard) {}

  public void onLoadingChanged(final boolean loading) {}

  @Override
  public void setLoading(final boolean loading) {
    showProgress(loading);
  }

  @Override
  public boolean onOptionsItemSelected(final MenuItem item) {
    // The home arrow counts as a back press, so it follows the same fragment-based rules as the
    // back button.
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onBackPressed() {
    // With one entry or fewer only the amount screen is showing, so the activity closes. For
    // example, pushing the amount and then the selection screen gives a count of two, and back on
    // the selection screen pops to the amount screen.
    if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
      Fragment currentFragment =
          getSupportFragmentManager().findFragmentById(R.id.gc_container);
      // Runs before the branch, so the cached amounts and cart are emptied whenever the user
      // leaves the amount, confirmation or selection screen.
      clearSelections(currentFragment);
      if (currentFragment instanceof GiftCardAmountFragment
          || currentFragment instanceof GiftCardConfirmationFragment) {
        finish();
      } else if (currentFragment instanceof GiftCardPreviewSummaryFragment) {
        GiftCardPreviewSummaryFragment fragment =
            (GiftCardPreviewSummaryFragment)
                getSupportFragmentManager().findFragmentByTag("fragment_gift_card_preview");
        if (fragment != null) fragment.handleBackPressed();
      } else {
        getSupportFragmentManager().popBackStack();
      }
    } else {
      finish();
    }
  }

  private void clearSelections(Fragment currentFragment) {
    if (currentFragment instanceof GiftCardAmountFragment
        || currentFragment instanceof GiftCardConfirmationFragment
        || currentFragment instanceof GiftCardSelectionFragment) {
      // Fresh empty lists replace the shared session state, so the next pass through the flow
      // starts without earlier amounts or cart items.
      SessionCache.peekInstance().setGiftCardAmounts(new ArrayList<>());
      SessionCache.peekInstance().setGiftCardCart(new ArrayList<>());
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(final AddOnOptions selectedAddOn) {
    finish();
  }

  @Override
  public void setTitle(String title) {
    // The null checks let fragments call this before the views are bound, or with no title.
    if (toolbarTitle != null && title != null) toolbarTitle.setText(title);
  }

  @Override
  public void setToolbarVisible(boolean show) {
    if (toolbar != null) toolbar.setVisibility(show ? View.VISIBLE : View.GONE);
  }
}
