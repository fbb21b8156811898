/*
 * Hosts one account screen per launch, chosen by the "account" string extra of the starting
 * intent. onCreate binds the views, installs the toolbar with an up arrow and begins a single
 * fragment transaction. On a first creation only, it hands that transaction to one show method,
 * which adds the matching fragment to the container and commits. Each branch also sets the toolbar
 * title. The loading and title callbacks let other code drive the progress overlay and replace
 * that title.
 */
package com.cytevik.customer.screen.account;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytevik.customer.common.BaseActivity;
import com.cytevik.customer.common.LoadingListener2;
import com.cytevik.customer.screen.account.giftcards.GiftCardsFragment;
import com.cytevik.customer.screen.account.membership.MembershipFragment;
import com.cytevik.customer.screen.account.packages.PackageFragment;
import com.cytevik.customer.screen.home.HomeFragment;
import com.cytevik.customer.screen.login.ForgotPasswordFragment;
import com.cytevik.customer.screen.settings.SettingFragment;
import com.cytevik.serenityspa.R;

public class AccountHolderActivity extends BaseActivity implements LoadingListener2, HomeFragment.HostCallbacks.TitleCallback {


    /**
     * Filled by ButterKnife.bind in onCreate; until then these three fields are null.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    /**
     * Created once in onCreate and used by at most one show method, because only one branch runs
     * per onCreate.
     */
    private FragmentTransaction transaction;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_membership);
        // Must follow setContentView, since the bound views are looked up in the layout it
        // inflates.
        ButterKnife.bind(this);
        // getSupportActionBar returns the toolbar registered here, so the two display calls below
        // depend on this line running first.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Begun on every creation but committed only by a show method. After a restore
        // (savedInstanceState non-null) it is left uncommitted, and the fragment manager
        // re-creates the earlier fragment on its own.
        transaction = getSupportFragmentManager().beginTransaction();

        // The extra is matched case-insensitively, so "FRAGMENT_MEMBERSHIP" selects the membership
        // branch. The title is set on every creation but the fragment only on the first, because
        // adding it again after a restore would stack a second copy over the re-created one.
        if (getIntent().getExtras().getString("account").equalsIgnoreCase("fragment_guest_profile")) {
            toolbarTitle.setText(getString(R.string.accounts));
            if (savedInstanceState == null) showGuestProfile();
        } else if (getIntent().getExtras().getString("account").equalsIgnoreCase("fragment_guest_profile_edit")) {
            toolbarTitle.setText(getString(R.string.accounts));
            if (savedInstanceState == null) showGuestProfileEdit();
        } else if (getIntent().getExtras().getString("account").equalsIgnoreCase("fragment_membership")) {
            toolbarTitle.setText(getString(R.string.membership_title));
            if (savedInstanceState == null) showMembership();
        } else if (getIntent().getExtras().getString("account").equalsIgnoreCase("fragment_packages")) {
            toolbarTitle.setText(getString(R.string.packages_toolbar_text));
            if (savedInstanceState == null) showPackages();
        } else if (getIntent().getExtras().getString("account").equalsIgnoreCase("fragment_giftcards")) {
            toolbarTitle.setText(getString(R.string.gc_fragment_toolbar_text));
            if (savedInstanceState == null) showGiftCards();
        } else if (getIntent().getExtras().getString("account").equalsIgnoreCase("fragment_loyalty")) {
            toolbarTitle.setText(getString(R.string.loyalty_title));
            if (savedInstanceState == null) showLoyalty();
        } else if (getIntent().getExtras().getString("account").equalsIgnoreCase("homefragment_setting_page")) {
            toolbarTitle.setText(getString(R.string.title_setting));
            if (savedInstanceState == null) showSettings();
        } else {
            toolbarTitle.setText(getString(R.string.change_password_title));
            if (savedInstanceState == null) showChangePassword();
        }

    }

    /**
     * The edit variant shows GuestProfileFragment, while showGuestProfile shows AccountFragment.
     * In each show method the fragment tag equals the extra that selected it, except in
     * showChangePassword.
     */
    private void showGuestProfileEdit() {
        GuestProfileFragment fragment = GuestProfileFragment.newInstance();
        // Animations apply only to operations added after this call, so it has to precede add.
        // Every show method uses the same four slide animations for enter, exit, pop enter and pop
        // exit.
        transaction.setCustomAnimations(R.anim.slide_from_right, R.anim.slide_to_left, R.anim.slide_from_right, R.anim.slide_to_left);
        transaction.add(R.id.container, fragment, "fragment_guest_profile_edit");
        // Unlike commit, this does not throw when the activity's state is already saved; the
        // transaction can then be lost if the activity is later restored.
        transaction.commitAllowingStateLoss();
    }

    private void showGuestProfile() {
        AccountFragment fragment = AccountFragment.newInstance();
        transaction.setCustomAnimations(R.anim.slide_from_right, R.anim.slide_to_left, R.anim.slide_from_right, R.anim.slide_to_left);
        transaction.add(R.id.container, fragment, "fragment_guest_profile");
        transaction.commitAllowingStateLoss();
    }

    private void showSettings() {
        SettingFragment fragment = SettingFragment.newInstance();
        transaction.setCustomAnimations(R.anim.slide_from_right, R.anim.slide_to_left, R.anim.slide_from_right, R.anim.slide_to_left);
        // The only show method that uses replace, which first removes any fragment already in the
        // container; the others add on top of whatever is there.
        transaction.replace(R.id.container, fragment, "homefragment_setting_page");
        transaction.commitAllowingStateLoss();
    }

    private void showLoyalty() {
        LoyaltyFragment fragment = LoyaltyFragment.newInstance();
        transaction.setCustomAnimations(R.anim.slide_from_right, R.anim.slide_to_left, R.anim.slide_from_right, R.anim.slide_to_left);
        transaction.add(R.id.container, fragment, "fragment_loyalty");
        transaction.commitAllowingStateLoss();
    }


    private void showMembership() {
        MembershipFragment changePasswordFragment = MembershipFragment.newInstance();
        transaction.setCustomAnimations(R.anim.slide_from_right, R.anim.slide_to_left, R.anim.slide_from_right, R.anim.slide_to_left);
        transaction.add(R.id.container, changePasswordFragment, "fragment_membership");
        transaction.commitAllowingStateLoss();
    }

    private void showPackages() {
        PackageFragment changePasswordFragment = PackageFragment.newInstance();
        transaction.setCustomAnimations(R.anim.slide_from_right, R.anim.slide_to_left, R.anim.slide_from_right, R.anim.slide_to_left);
        transaction.add(R.id.container, changePasswordFragment, "fragment_packages");
        transaction.commitAllowingStateLoss();
    }

    private void showGiftCards() {
        GiftCardsFragment fragment = GiftCardsFragment.newInstance();
        transaction.setCustomAnimations(R.anim.slide_from_right, R.anim.slide_to_left, R.anim.slide_from_right, R.anim.slide_to_left);
        transaction.add(R.id.container, fragment, "fragment_giftcards");
        transaction.commitAllowingStateLoss();
    }

    private void showChangePassword() {
        // Tagged "fragment_change_password" whatever extra led here, since this is the fallback
        // branch.
        ForgotPasswordFragment changePasswordFragment = ForgotPasswordFragment.newInstance(false, "");
        transaction.setCustomAnimations(R.anim.slide_from_right, R.anim.slide_to_left, R.anim.slide_from_right, R.anim.slide_to_left);
        transaction.add(R.id.container, changePasswordFragment, "fragment_change_password");
        transaction.commitAllowingStateLoss();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the back key; super's result is still returned for
        // every item, including this one.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * setLoading shows the progress overlay; both visibility callbacks are mapped to it with the
     * same flag. Neither one changes the toolbar.
     */
    @Override
    public void setLoading(boolean isLoading) {
        showProgress(isLoading);
    }

    public void setNavigationVisible(boolean visible) {
        setLoading(visible);
    }

    public void setBackNavigationVisible(boolean visible) {
        setLoading(visible);
    }

    /**
     * Overwrites whatever title onCreate chose for the current branch.
     */
    @Override
    public void setOrganisationName(String organisationName) {
        toolbarTitle.setText(organisationName);
    }
}
