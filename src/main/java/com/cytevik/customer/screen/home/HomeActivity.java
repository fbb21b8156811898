/*
 * Runs the drawer-based home screen, a single container whose content switches among the home,
 * settings, appointments, account, about and tutorial fragments picked from a side drawer. Drawer
 * entries are parsed from an asset file and filtered by guest status and feature flags into
 * visibleDrawerItems. The adapter, updateSelection, selectedPosition and drawerIndexByName all use
 * positions in that list, so every loadDrawerItems call has to be followed by setupNavigation.
 * fragmentHistory records the drawer name of each fragment shown, so that back can restore the
 * highlight after it pops the fragment back stack. While autopay is enabled and its tutorial is
 * not yet marked shown, the tutorial sits over home, the drawer is locked and back does nothing;
 * setCloseButtonVisible and onProceed set the flag and unlock the drawer.
 */
package com.cytevik.customer.screen.home;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.cytevik.customer.utils.Logger;
import com.cytevik.customer.common.BaseActivity;
import com.cytevik.customer.common.LoadingListener;
import com.cytevik.customer.common.LoadingListener2;
import com.cytevik.customer.models.OrganizationCatalogSettingsResponse;
import com.cytevik.customer.models.home.NavigationItemModel;
import com.cytevik.customer.models.login.GuestEmployee;
import com.cytevik.customer.screen.aboutus.AboutusFragment;
import com.cytevik.customer.screen.account.AccountFragment;
import com.cytevik.customer.screen.appointmentbooked.BookedAppointementFragment;
import com.cytevik.customer.screen.customerhome.CustomerHomeActivity;
import com.cytevik.customer.screen.help.TutorialFragment;
import com.cytevik.customer.screen.help.TutorialListener;
import com.cytevik.customer.screen.home.adapter.NavigationMenuAdapter;
import com.cytevik.customer.screen.login.LoginActivity;
import com.cytevik.customer.screen.settings.SettingFragment;
import com.cytevik.customer.screen.splash.SplashActivity;
import com.cytevik.customer.utils.AlertDialogHelper;
import com.cytevik.customer.utils.AnalyticsLogger;
import com.cytevik.customer.utils.AppUtils;
import com.cytevik.customer.utils.AssetUtils;
import com.cytevik.customer.utils.CustomerApiCalls;
import com.cytevik.customer.utils.DateTimeUtils;
import com.cytevik.customer.utils.FeatureFlags;
import com.cytevik.customer.utils.PreferenceUtils;
import com.cytevik.customer.utils.SessionCache;
import com.cytevik.serenityspa.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Stack;

/**
 * Acts as host for HomeFragment's navigation and title callbacks, the tutorial listener and the
 * drawer adapter's click listener; both loading interfaces end in the same showProgress call.
 */
@Instrumented
public class HomeActivity extends BaseActivity
    implements LoadingListener, LoadingListener2, TutorialListener, HomeFragment.HostCallbacks.NavigationCallback,
    HomeFragment.HostCallbacks.TitleCallback, NavigationMenuAdapter.NavigationItemClickListener {
  @BindView(R.id.drawerLayout) DrawerLayout drawer;
  /**
   * Every entry parsed from drawer_items.json on the last loadDrawerItems call, hidden ones
   * included.
   */
  List<NavigationItemModel> drawerItems = new ArrayList<>();
  /**
   * The entries actually shown; positions in this list are the positions used by the adapter,
   * updateSelection, selectedPosition and drawerIndexByName.
   */
  List<NavigationItemModel> visibleDrawerItems = new ArrayList<>();
  FragmentTransaction fragmentTransaction;
  FragmentManager fragmentManager;
  @BindView(R.id.logo_nav) ImageView logoNav;
  @BindView(R.id.navigation_view) NavigationView navigationView;
  private NavigationMenuAdapter navigationAdapter;
  @BindView(R.id.toolbar_ll) LinearLayout toolbarLl;
  @BindView(R.id.toolbar_title) TextView toolbarTitle;
  @BindView(R.id.toolbar_title_image_loc) ImageView toolbarTitleImageLoc;
  @BindView(R.id.toolbar_title_image) ImageView toolbarTitleImage;
  @BindView(R.id.appversion) TextView appversion;
  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.nav_header_userName) TextView navHeaderUserName;
  @BindView(R.id.navigationList) RecyclerView navigationListview;
  /**
   * Index into visibleDrawerItems of the highlighted entry, or -1 while the logout dialog is open;
   * onCreate overwrites the initial value.
   */
  private Integer selectedPosition = 1;
  private int drawerIndex = 0;
  /**
   * Maps each visible entry's item name to its position and is rebuilt by setupNavigation; hidden
   * entries have no key, which is why openUpcomingAppointments, setCloseButtonVisible and
   * onProceed check for null before using a lookup.
   */
  private HashMap<String, Integer> drawerIndexByName = new HashMap<>();
  /**
   * Drawer item names of the fragments shown, newest on top; home pushes "booknow" without adding
   * a fragment back stack entry, so the bottom of this stack has no back stack counterpart.
   */
  private Stack<String> fragmentHistory = new Stack<>();
  /**
   * True for 2000 ms after the first back press at the root; a second press in that window leaves.
   */
  private boolean exitPending;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_homescreen);
    ButterKnife.bind(this);
    setSupportActionBar(toolbar);

    // Starting highlight index is 1 with the customer home page flag on and 0 with it off; with
    // the flag off, loadDrawerItems hides any entry named home, so the visible list changes with
    // the flag.
    selectedPosition = FeatureFlags.customerHomePageEnabled ? 1 : 0;
    // Shown before the drawer list exists; it may also open the autopay tutorial on top and lock
    // the drawer.
    showHomeFragment();
    DateTimeUtils.resetTimeZone();
    // load catalog labels
    CustomerApiCalls.loadCatalogLabels();

    // Besides restoring the saved location, this call fills visibleDrawerItems, which
    // setupNavigation below needs.
    restoreLocation();
    //toggle nav drawer on selecting action bar app icon/title
    ActionBarDrawerToggle drawerToggle =
        new ActionBarDrawerToggle(this, drawer, toolbar, R.string.drawer_open, R.string.drawer_close);
    // The toggle listens to drawer slides and draws the toolbar's drawer icon; syncState matches
    // that icon to the drawer's current open state.
    drawer.setDrawerListener(drawerToggle);
    drawerToggle.syncState();

    if (SessionCache.peekInstance().getCatalogSettings() != null) {
      loadDrawerItems(SessionCache.peekInstance().getCatalogSettings());
    }
    // Builds the name index and adapter from visibleDrawerItems and highlights selectedPosition,
    // so it must come after loadDrawerItems.
    setupNavigation();
    appversion.setText(AppUtils.getAppVersion(this));
    AnalyticsLogger.initMixPanel(this);
    // Shows whatever guest is cached now, then refreshes once loadGuestDetails delivers a result.
    updateNavHeaderUserName();
    CustomerApiCalls.loadGuestDetails(guest -> updateNavHeaderUserName());
  }

  @Override protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);

    // A new intent to this running activity logs out when the stored logged-in flag is false or
    // absent.
    if (!PreferenceUtils.getBoolean("is_loggedin", false)) {
      AppUtils.logout(this);
    }
  }

  private void restoreLocation() {
    loadDrawerItems(null);
    double lat = PreferenceUtils.getDouble("latitude", 0.0);
    double lon = PreferenceUtils.getDouble("longitude", 0.0);
    // Restores only when a stored coordinate is non-zero and the location-added flag is
    // set. The 0.0 default for an unset key fails this check.
    if ((lat != 0.0 || lon != 0.0) && PreferenceUtils.getBoolean("is_location_added", false)) {

      // Copies the stored address text and coordinates into the session cache as a Location; a
      // missing address text is stored as null.
      String addressText = PreferenceUtils.getString("address_text", null);
      double latitude = PreferenceUtils.getDouble("latitude", 0.0);
      double longitude = PreferenceUtils.getDouble("longitude", 0.0);
      // The provider string only labels the Location object; the coordinates come from
      // preferences.
      Location destination = new Location("location_provider");
      destination.setLatitude(latitude);
      destination.setLongitude(longitude);
      SessionCache.peekInstance().setPlaceName(addressText);
      SessionCache.peekInstance().setLocation(destination);
      if (!PreferenceUtils.getBoolean("is_location_added", false)) {
        Location location = new Location("location_provider");
        location.setLatitude(0.0);
        location.setLongitude(0.0);
        SessionCache.peekInstance().setLocation(location);
      }
    }
  }

  //region onclicklisteners
  @OnClick(R.id.nav_header_userName) public void onClick(View view) {
    switch (view.getId()) {
      case R.id.nav_header_userName:
        // Only the sign-in prompt opens login, compared ignoring case; when the header shows a
        // guest name, the tap does nothing.
        if (navHeaderUserName.getText().toString().equalsIgnoreCase(getString(R.string.signin_or_create_account))) {
          openLogin();
        }
        break;
    }
  }

  private void loadDrawerItems(OrganizationCatalogSettingsResponse org) {
    visibleDrawerItems = new ArrayList<>();
    // The TypeToken keeps the List<NavigationItemModel> element type that Gson needs at run time,
    // which a plain List.class would lose.
    Type type = new TypeToken<List<NavigationItemModel>>() {
    }.getType();

    // Each call parses fresh objects from the asset, so visibility and names changed by an earlier
    // call never carry over.
    String json = AssetUtils.readAsset("drawer_items.json");
    Gson gson = new Gson();
    drawerItems = gson.fromJson(json, type);

    visibleDrawerItems.clear();
    for (NavigationItemModel model : drawerItems) {

      // When the session browses as a guest, the account, appointment, logout and tutorial items
      // are hidden. Names are matched case-insensitively against string resources.
      if (SessionCache.peekInstance().isGuestBrowsing()) {
        if (model.getItemName().equalsIgnoreCase(getString(R.string.account_drawer_item))
            || model.getItemName().equalsIgnoreCase(getString(R.string.appointment_drawer_item))
            || model.getItemName().equalsIgnoreCase(getString(R.string.logout_drawer_item))
            || model.getItemName().equalsIgnoreCase(getString(R.string.tutorial_drawer_item))) {
          model.setVisiblity(false);
        }
      }
      // Literal names here are compared ignoring case, while onNavigationItemClicked switches on
      // the exact name.
      if (!FeatureFlags.customerHomePageEnabled && model.getItemName().equalsIgnoreCase("home")) {
        model.setVisiblity(false);
      }

      // With the home page off, the booknow entry takes the home label and icon; its item name
      // stays "booknow", so click handling does not change.
      if (!FeatureFlags.customerHomePageEnabled && model.getItemName().equalsIgnoreCase("booknow")) {
        model.setDisplayName(getString(R.string.home_drawer_item));
        model.setIconName("ic_home");
      }
      // The tutorial entry stays only when autopay and its tutorial are both enabled, for guests
      // and signed-in users alike.
      if (!AppUtils.isAutoPayEnabled() || !AppUtils.isAutopayTutorialEnabled()) {
        if (model.getItemName().equalsIgnoreCase(getString(R.string.tutorial_drawer_item))) {
          model.setVisiblity(false);
        }
      }

      // Only entries still visible are kept, in asset order; that order fixes every position the
      // drawer uses.
      if (model.getVisiblity()) {
        visibleDrawerItems.add(model);
      }
    }
  }

  private void setupNavigation() {

    // The index is built first so name lookups match the adapter's positions; each call makes a
    // new adapter over the current list object.
    buildDrawerIndex(visibleDrawerItems);
    navigationAdapter = new NavigationMenuAdapter(HomeActivity.this, visibleDrawerItems, this);
    LinearLayoutManager linearLayout = new LinearLayoutManager(HomeActivity.this);
    navigationListview.setLayoutManager(linearLayout);
    navigationListview.setAdapter(navigationAdapter);
    // selectedPosition must be below the size of visibleDrawerItems here, because updateSelection
    // reads that index.
    updateSelection(selectedPosition);
  }

  private void buildDrawerIndex(List<NavigationItemModel> navigationItemModels) {
    drawerIndexByName.clear();
    int index = 0;
    for (NavigationItemModel navigationItemModel : navigationItemModels) {
      // Example: visible [booknow, about, setting] gives booknow→0, about→1, setting→2; a repeated
      // name keeps its later position.
      drawerIndexByName.put(navigationItemModel.getItemName(), index);
      index++;
    }
  }
  //endregion

  //region onresume

  @Override protected void onResume() {
    Logger.debug("homeactivity onresume");
    AppUtils.onActivityResumed(this);
    // The drawer is rebuilt on every resume, before super.onResume, so a guest status or flag
    // changed on another screen shows up here.
    loadDrawerItems(null);
    setupNavigation();
    super.onResume();

    updateNavHeaderUserName();
    // An enabled session with no current center id restarts from the splash screen; the enabled
    // flag is cleared before the splash screen starts.
    if (SessionCache.peekInstance().getCurrentCenter().getId() == null
        && SessionCache.peekInstance().isEnabled()) {
      SessionCache.peekInstance().setEnabled(false);
      startActivity(new Intent(this, SplashActivity.class));
      finish();
    }

    // Null when the back stack is empty, as it is while only the home fragment, which is added
    // without a back stack entry, is shown.
    Fragment fragment = getSupportFragmentManager().findFragmentByTag(currentFragmentTag());

    if (SessionCache.peekInstance().getOrganisationCatalog() != null &&
        SessionCache.peekInstance().getOrganisationCatalog().getOrganization() != null &&
        fragment instanceof HomeFragment) {

      // The organization name goes into the toolbar only when the top back stack tag finds a
      // HomeFragment and the catalog has an organization.
      toolbarTitle.setText(SessionCache.peekInstance().getOrganisationCatalog().getOrganization().getName());
    }

    Fragment homeFragment = getSupportFragmentManager().findFragmentByTag("home_page");

    if (fragment == null) {
      // With the back stack empty, a home fragment present and no stored access token (empty
      // default), the home fragment loads the default center.
      if (homeFragment instanceof HomeFragment && PreferenceUtils.getString("access_token", "").equalsIgnoreCase("")) {
        ((HomeFragment) homeFragment).loadDefaultCenter();
      }
    }

    if (drawer.isDrawerOpen(8388611)) {
      drawer.closeDrawer(8388611);
    }
  }

  //endregion

  private String currentFragmentTag() {
    try {
      // The top entry sits at count minus one, so two entries give index 1; an empty stack asks
      // for index -1, which throws and is turned into null.
      int previous_index = getSupportFragmentManager().getBackStackEntryCount();
      previous_index -= 1;
      return getSupportFragmentManager().getBackStackEntryAt(previous_index).getName();
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }

  //region navigationcallbacks
  @Override public void onNavigationItemClicked(NavigationItemModel item, int position) {

    // Keeps the old position so a cancelled logout can restore it.
    int previousPosition = selectedPosition;
    // Tapping the entry that is already highlighted switches nothing, but still toggles the drawer
    // below.
    if (selectedPosition != position) {
      updateSelection(position);
      selectedPosition = position;

      // An entry whose name matches no case here only moves the highlight.
      switch (item.getItemName()) {
        case "booknow":
          // Booknow resets navigation: every back stack entry and the history are removed, then a
          // new home fragment becomes the root.
          popBackStackToRoot();
          fragmentHistory.clear();
          showHomeFragment();
          break;
        case "about":
          showAboutUs();
          break;
        case "account":
          showAccount();
          break;
        case "appointment":
          showAppointments();
          break;
        case "setting":
          toolbar.setVisibility(View.VISIBLE);
          showSettingFragment();
          break;
        case "logout":
          // No entry is highlighted while the logout dialog is up.
          selectedPosition = -1;
          showLogoutDialog(previousPosition);
          break;
        case "tutorial":
          showAutopayTutorial(false);
          break;
        case "home":
          openCustomerHome();
          break;
      }
    }

    toggleDrawer();
  }

  private void popBackStackToRoot() {
    FragmentManager fm = getSupportFragmentManager();
    boolean hasBackStack = fm.getBackStackEntryCount() > 0;
    if (hasBackStack) {
      FragmentManager.BackStackEntry rootEntry = fm.getBackStackEntryAt(0);
      // Popping entry 0's id inclusively removes it and everything above it, leaving only the home
      // fragment, which was never stacked; with no entries nothing happens.
      fm.popBackStack(rootEntry.getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }
  }

  private void openCustomerHome() {
    Intent i = new Intent(this, CustomerHomeActivity.class);
    // CLEAR_TASK together with NEW_TASK clears the task, so CustomerHomeActivity becomes its only
    // activity.
    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
    startActivity(i);
    finish();
  }

  @Override public void showAutopayTutorial(boolean autopayFlow) {
    // Both onCreate and the center settings of HomeFragment ask for it; one tutorial is enough.
    if (autopayFlow && getSupportFragmentManager().findFragmentByTag("fragment_tutorial") != null) return;
    // In the autopay flow the drawer stays locked closed until setCloseButtonVisible or onProceed
    // unlocks it.
    if (autopayFlow) {
      drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }
    fragmentManager = getSupportFragmentManager();
    fragmentTransaction = fragmentManager.beginTransaction();
    TutorialFragment fragment = TutorialFragment.newInstance(autopayFlow);
    fragmentTransaction.setCustomAnimations(R.anim.slide_from_right, R.anim.slide_to_left, R.anim.slide_from_right, R.anim.slide_to_left);
    // The autopay flow adds the tutorial on top so home stays attached beneath it; the drawer
    // entry replaces the current content instead.
    if (autopayFlow) {
      fragmentTransaction.add(R.id.container, fragment, "fragment_tutorial");
    } else {
      fragmentTransaction.replace(R.id.container, fragment, "fragment_tutorial");
    }
    // Either way the tutorial gets a back stack entry and a "tutorial" history entry, so one back
    // press removes both.
    fragmentTransaction.addToBackStack("fragment_tutorial");
    fragmentHistory.push("tutorial");
    fragmentTransaction.commitAllowingStateLoss();
  }


  @Override public void onAutopayTutorialSkipped() {
    // Rebuilds the drawer entries and the highlight from the current flags.
    loadDrawerItems(null);
    setupNavigation();
  }



  //endregion

  //region navigation fragment call handlers
  private void showHomeFragment() {
    fragmentManager = getSupportFragmentManager();
    fragmentTransaction = fragmentManager.beginTransaction();
    HomeFragment fragment = HomeFragment.newInstance();
    fragmentTransaction.setCustomAnimations(R.anim.slide_from_right, R.anim.slide_to_left, R.anim.slide_from_right, R.anim.slide_to_left);
    // Replacing without addToBackStack makes home the root content, so back never pops to anything
    // before it.
    fragmentTransaction.replace(R.id.container, fragment, "home_page");
    fragmentHistory.push("booknow");
    // commitAllowingStateLoss lets the transaction commit even after the activity state was saved,
    // accepting that the change can be lost on restore; every show method here commits this way.
    fragmentTransaction.commitAllowingStateLoss();
    // The tutorial is opened over home until its shown flag is stored; the guard in
    // showAutopayTutorial keeps a second copy from being added.
    if (AppUtils.isAutoPayEnabled()) {
      if (!PreferenceUtils.getBoolean("is_autopay_tutorial_shown", false)) {
        showAutopayTutorial(true);
      }
    }
  }

  private void showSettingFragment() {
    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
    SettingFragment fragment = SettingFragment.newInstance();
    fragmentTransaction.setCustomAnimations(R.anim.slide_from_right, R.anim.slide_to_left, R.anim.slide_from_right, R.anim.slide_to_left);
    fragmentTransaction.replace(R.id.container, fragment, "homefragment_setting_page");
    fragmentTransaction.addToBackStack("homefragment_setting_page");
    fragmentHistory.push("setting");
    fragmentTransaction.commitAllowingStateLoss();
  }

  private void showAppointments() {
    // The analytics event is logged before the fragment switch.
    AnalyticsLogger.logEvent("newcma-guest-appointments-view", new HashMap<>());
    fragmentManager = getSupportFragmentManager();
    fragmentTransaction = fragmentManager.beginTransaction();
    BookedAppointementFragment fragment = BookedAppointementFragment.newInstance();

    fragmentTransaction.setCustomAnimations(R.anim.slide_from_right, R.anim.slide_to_left, R.anim.slide_from_right, R.anim.slide_to_left);
    fragmentTransaction.replace(R.id.container, fragment, "homefragment_boooked_appointment");
    fragmentTransaction.addToBackStack("homefragment_boooked_appointment");
    fragmentHistory.push("appointment");
    fragmentTransaction.commitAllowingStateLoss();
  }

  private void showAccount() {
    fragmentManager = getSupportFragmentManager();
    fragmentTransaction = fragmentManager.beginTransaction();
    AccountFragment fragment = AccountFragment.newInstance();
    fragmentTransaction.setCustomAnimations(R.anim.slide_from_right, R.anim.slide_to_left, R.anim.slide_from_right, R.anim.slide_to_left);
    fragmentTransaction.replace(R.id.container, fragment, "fragment_guest_profile");
    fragmentTransaction.addToBackStack("fragment_guest_profile");
    fragmentHistory.push("account");
    fragmentTransaction.commitAllowingStateLoss();
  }

  private void showAboutUs() {
    fragmentManager = getSupportFragmentManager();
    fragmentTransaction = fragmentManager.beginTransaction();
    AboutusFragment fragment = AboutusFragment.newInstance();
    fragmentTransaction.setCustomAnimations(R.anim.slide_from_right, R.anim.slide_to_left, R.anim.slide_from_right, R.anim.slide_to_left);
    fragmentTransaction.replace(R.id.container, fragment, "homepage_about_us");
    fragmentTransaction.addToBackStack("homepage_about_us");
    fragmentHistory.push("about");
    fragmentTransaction.commitAllowingStateLoss();
  }

  private void openLogin() {
    startActivity(new Intent(this, LoginActivity.class));
  }

  private void showLogoutDialog(final int previousPosition) {
    AlertDialogHelper.showCustomDialog(this, getString(R.string.log_out_message_title_lable),
        getString(R.string.log_out_message_lable), getString(R.string.ok_lable), getString(R.string.cancel_lable),
        new AlertDialogHelper.DialogClickListener() {
          @Override public void onClickDialog(boolean logout) {
            if (logout) {
              AnalyticsLogger.logEvent("newcma-guest-logout", new HashMap<>());
              logoutAndFinish();
            } else {
              // restore the selection that was active before logout was tapped
              selectedPosition = previousPosition;
              updateSelection(previousPosition);
            }
          }
        });
    // The drawer closes at once, while the user's choice is handled later in the callback.
    drawer.closeDrawer(Gravity.START);
  }

  private void logoutAndFinish() {
    AppUtils.logout(this);
    finish();
  }
  //endregion

  private void updateSelection(Integer position) {
    // Every entry is cleared first so that at most one stays highlighted; a position of -1 leaves
    // none.
    for (NavigationItemModel model : visibleDrawerItems) {
      model.setSlected(false);
    }
    if (position >= 0) {
      visibleDrawerItems.get(position).setSlected(true);
    }
    // The adapter is null only before the first setupNavigation call.
    if (navigationAdapter != null) {
      navigationAdapter.notifyDataSetChanged();
    }
  }

  private void toggleDrawer() {
    if (drawer.isDrawerOpen(Gravity.START)
    ) {
      drawer.closeDrawer(Gravity.START);
    } else {
      drawer.openDrawer(Gravity.START);
    }
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    // Returning false shows no options menu.
    return false;
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        // The toolbar's home button toggles the drawer only once the tutorial has been marked
        // shown; the event still goes on to the superclass.
        if (PreferenceUtils.getBoolean("is_autopay_tutorial_shown", false)) {
          toggleDrawer();
        }
    }
    return super.onOptionsItemSelected(item);
  }

  @Override public void onBackPressed() {
    // back is blocked until the autopay tutorial has been completed
    if (!PreferenceUtils.getBoolean("is_autopay_tutorial_shown", false) && AppUtils.isAutoPayEnabled()) {
      return;
    }

    // An open drawer is closed, and the press still goes on to pop or exit below.
    if (drawer.isDrawerOpen(Gravity.START)
    ) {
      drawer.closeDrawer(Gravity.START);
    }

    if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
      // Example: history [booknow, about] with one back stack entry: the entry is popped, about
      // leaves the history, and booknow's position is highlighted.
      getSupportFragmentManager().popBackStack();
      if (!fragmentHistory.isEmpty()) {
        fragmentHistory.pop();
        if (!fragmentHistory.isEmpty() && drawerIndexByName.get(fragmentHistory.peek()) != null) {
          selectedPosition = drawerIndexByName.get(fragmentHistory.peek());
          updateSelection(selectedPosition);
        }
      }
    } else {
      // At the root, back highlights booknow and goes through the two-press exit check.
      selectedPosition = drawerIndexByName.get("booknow");
      updateSelection(selectedPosition);
      handleExitBackPress();
    }
  }

  private void handleExitBackPress() {
    if (exitPending) {
      // A second press inside the window passes to the superclass.
      super.onBackPressed();
    } else {
      exitPending = true;
      AppUtils.showSnackbar(drawer, getString(R.string.exit_text));
      // After 2000 ms the window closes, so a lone press only shows the snackbar again.
      new Handler().postDelayed(new Runnable() {
        @Override public void run() {
          exitPending = false;
        }
      }, 2000);
    }
  }

  @Override public void setOrganisationName(String name) {
    toolbarTitle.setText(name);
  }

  @Override public void openUpcomingAppointments() {
    // The appointments screen opens even when its drawer entry is hidden; only the highlight
    // depends on the lookup.
    if (drawerIndexByName.get("appointment") != null) {
      selectedPosition = drawerIndexByName.get("appointment");
      updateSelection(selectedPosition);
    }
    showAppointments();
  }

  @Override public void onShowLoading(boolean showLoading) {
    // Both loading interfaces drive the same progress indicator.
    showProgress(showLoading);
  }

  @Override public void setLoading(boolean showLoading) {
    showProgress(showLoading);
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a successful result for request code 109 is forwarded, to the fragment tagged
    // home_page.
    if (resultCode == RESULT_OK && requestCode == 109) {
      ((HomeFragment) getSupportFragmentManager().findFragmentByTag("home_page")).onActivityResult(requestCode, resultCode, data);
    }
  }

  // Shows the guest's name in the drawer header, or the sign-in prompt when no guest name is known
  public void updateNavHeaderUserName() {
    if (SessionCache.peekInstance().getGuestEmployee() == null
        || SessionCache.peekInstance().getGuestEmployee().getGuestFName() == null
        || TextUtils.isEmpty(SessionCache.peekInstance().getGuestEmployee().getGuestFName())) {
      navHeaderUserName.setText(R.string.signin_or_create_account);
    } else {
      GuestEmployee guestEmployee = SessionCache.peekInstance().getGuestEmployee();
      // Example: first name Ann and last name Lee give "Ann Lee".
      String userName = guestEmployee.getGuestFName() + " " + guestEmployee.getGuestLName();
      navHeaderUserName.setText(userName);
    }
  }

  @Override public void setCloseButtonVisible(boolean sheetOpen) {
    // Marking the tutorial shown and unlocking the drawer ends the back-press and home-button
    // blocks.
    PreferenceUtils.putBoolean("is_autopay_tutorial_shown", true);
    drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    if (drawerIndexByName.get("home") != null) {
      selectedPosition = drawerIndexByName.get("home");
      updateSelection(selectedPosition);
    }
    // The drawer is rebuilt and a new home fragment replaces the tutorial, which also pushes
    // another "booknow" onto the history.
    loadDrawerItems(null);
    setupNavigation();
    showHomeFragment();
    // The lookup runs before the queued transaction executes, so it may find an earlier home
    // fragment or none; the null check covers none.
    HomeFragment fragment = ((HomeFragment) getSupportFragmentManager().findFragmentByTag("home_page"));
    if (fragment != null) {
      // The dismiss sheet is shown only with autopay enabled and when the tutorial asked for it.
      if (AppUtils.isAutoPayEnabled() && sheetOpen) fragment.showAutopayDismissSheet();
    }
  }

  @Override public void onProceed() {
    if (drawerIndexByName.get("setting") != null) {
      selectedPosition = drawerIndexByName.get("setting");
      updateSelection(selectedPosition);
    }
    PreferenceUtils.putBoolean("is_autopay_tutorial_shown", true);
    drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    // Unlike setCloseButtonVisible, this goes straight to settings without rebuilding the drawer.
    showSettingFragment();
  }

}
