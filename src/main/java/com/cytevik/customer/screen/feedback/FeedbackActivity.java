/*
 * Shows the feedback screen for one appointment group and decides what happens after it is
 * submitted. onCreate reads the intent extras, asks the thank-you presenter for the center's
 * review settings, and makes sure organization catalog settings are cached before loadFeedbackFlow
 * picks a fragment. Depending on the feedback version and the server reply, that fragment is the
 * new-style one, the multi-option one or the single screen. One FragmentTransaction, begun in
 * onCreate, is committed by whichever show method runs. Fragments report back through onResult,
 * and the review settings that arrive through onReviewSettingsLoaded steer that final step.
 */
package com.cytevik.customer.screen.feedback;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytevik.customer.common.BaseActivity;
import com.cytevik.customer.common.LoadingListener2;
import com.cytevik.customer.models.OrganizationCatalogSettingsResponse;
import com.cytevik.customer.models.feedback.FeedbackGetResponseNew;
import com.cytevik.customer.models.feedback.FeedbackResponseModelNew;
import com.cytevik.customer.models.feedback.FeedbackreviewSettingResponse;
import com.cytevik.customer.models.feedback.OrgFeedbackResponse;
import com.cytevik.customer.models.orgcatalog.OrganisationCatalogResModel;
import com.cytevik.customer.screen.customerhome.CustomerWebView;
import com.cytevik.customer.screen.feedback.latest.FeedbackNewFragment;
import com.cytevik.customer.screen.feedback.thanks.ThankyouActivity;
import com.cytevik.customer.screen.feedback.thanks.ThankyouContract;
import com.cytevik.customer.screen.feedback.thanks.ThankyouPresenterImpl;
import com.cytevik.customer.utils.AlertDialogHelper;
import com.cytevik.customer.utils.AppUtils;
import com.cytevik.customer.utils.CustomerApiCalls;
import com.cytevik.customer.utils.ZenotigoUtils;
import com.cytevik.customer.utils.SessionCache;
import com.cytevik.serenityspa.R;

import java.util.ArrayList;
import java.util.List;

import com.cytevik.customer.utils.Logger;

/**
 * Collects the user's feedback for an appointment group.
 */
public class FeedbackActivity extends BaseActivity implements LoadingListener2, FeedbackFragment.ResultListener, ThankyouContract.ThankyouView {

    // BindViews
    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.toolbar_ll)
    RelativeLayout toolbarLl;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.feedback_rl_full)
    RelativeLayout feedbackRlFull;
    // ExtraInformation
    private String appointmentGroupId, centerId;
    /**
     * When true, leaving goes to the home screen instead of just finishing.
     */
    private boolean openMainActivity;
    FeedbackFragment feedbackFragment;
    /**
     * Filled asynchronously by onReviewSettingsLoaded; it stays null until then, or for good if no
     * center id was passed.
     */
    private FeedbackreviewSettingResponse reviewSettings;
    /**
     * Begun once in onCreate and committed by the show method that runs.
     */
    private FragmentTransaction transaction;
    private boolean showFeedbackSkip;
    /**
     * Filled from the organization's older feedback settings; it decides between the multi-option
     * and single screens.
     */
    private List<FeedbackResponseModelNew> feedbackResponses = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        ThankyouContract.ThankyouPresenter thankyouPresenter = new ThankyouPresenterImpl(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbarTitle.setText(getString(R.string.feedback_title));
        appointmentGroupId = getIntent().getStringExtra("appointment_group_id");
        centerId = getIntent().getStringExtra("center_id");
        openMainActivity = getIntent().getBooleanExtra("open_main_activity", false);
        showFeedbackSkip = getIntent().getBooleanExtra("show_feedback_skip", false);
        transaction = getSupportFragmentManager().beginTransaction();

        // Review settings need a center id; without one they are never requested, so onResult
        // cannot open the thank-you screen.
        if (centerId != null)
            thankyouPresenter.loadReviewSettings(centerId);
        else
            Logger.log("Centerid is null");

        // The feedback flow waits for organization settings, which may decide
        // ZenotigoUtils.isFeedbackV2, so it starts only once they are cached or loaded.
        if (SessionCache.peekInstance().getCatalogSettings() == null) {
            CustomerApiCalls.loadOrganizationSettings(-1, new CustomerApiCalls.SettingCallback() {
                @Override
                public void onGettingSettingCall(OrganizationCatalogSettingsResponse response) {
                    loadFeedbackFlow();
                }
            });
        } else {
            loadFeedbackFlow();
        }

    }

    private void loadFeedbackFlow() {
        if (ZenotigoUtils.isFeedbackV2()) {
            CustomerApiCalls.loadFeedback(appointmentGroupId, 2, new CustomerApiCalls.FeedbackCallback() {
                @Override
                public void onOrgFeedbackResponse(OrgFeedbackResponse orgFeedbackResponse) {
                }

                @Override
                public void onFeedbackGetResponse(FeedbackGetResponseNew feedbackGetResponse) {
                    // A null response, a null inner feedback response or a successful one leads to
                    // the new fragment; only an unsuccessful inner response goes on to the option
                    // check below.
                    if (feedbackGetResponse != null && (feedbackGetResponse == null || feedbackGetResponse.getFeedbackResponse() != null) && !feedbackGetResponse.getFeedbackResponse().getSuccess()) {
                        // A non-empty option list sends the flow to the organization's older
                        // feedback options; an empty or missing one falls back to the new
                        // fragment.
                        if (feedbackGetResponse != null && feedbackGetResponse.getFeedbackOption() != null && feedbackGetResponse.getFeedbackOption().size() != 0) {
                            fetchOrgFeedbackSettings();
                        } else {
                            showNewFeedbackFragment();
                        }
                    } else {
                        showNewFeedbackFragment();
                    }
                }
            });
        } else {
            fetchOrgFeedbackSettings();
        }

    }

    private void fetchOrgFeedbackSettings() {
        OrganisationCatalogResModel orgModel = SessionCache.peekInstance().getOrganisationCatalog();
        // Without an organization id nothing is requested and no fragment is added.
        if (orgModel != null && orgModel.getOrganization() != null && orgModel.getOrganization().getId() != null) {
            CustomerApiCalls.loadFeedbackOptions(SessionCache.peekInstance().getOrganisationCatalog().getOrganization().getId(), new CustomerApiCalls.FeedbackCallback() {
                @Override
                public void onOrgFeedbackResponse(OrgFeedbackResponse orgFeedbackResponse) {
                    // Cached in the session so other screens can read the organization's feedback
                    // options.
                    SessionCache.peekInstance().setOrgFeedback(orgFeedbackResponse);
                    feedbackResponses = orgFeedbackResponse.getOldFeedbackSettings();
                    showFeedbackFragment();
                }

                @Override
                public void onFeedbackGetResponse(FeedbackGetResponseNew feedbackGetResponseNew) {

                }
            });
        }
    }

    /**
     * True as soon as a third enabled option is found: [on, off, on] counts 2 and gives false,
     * while [on, on, on] returns true at the third.
     */
    private boolean hasManyEnabledOptions() {
        int enabledCount = 0;
        for (FeedbackResponseModelNew model : feedbackResponses) {
            if (model.isEnabled()) {
                enabledCount++;
                if (enabledCount > 2)
                    return true;
            }
        }
        return false;
    }

    private void showFeedbackFragment() {
        if (hasManyEnabledOptions()) {
            feedbackFragment = FeedbackFragment.newInstance(appointmentGroupId, showFeedbackSkip);
            transaction.setCustomAnimations(R.anim.slide_from_right, R.anim.slide_to_left, R.anim.slide_from_right, R.anim.slide_to_left);
            transaction.add(R.id.container, feedbackFragment, "service_selection_fragment");
            transaction.addToBackStack("fragment_feeedback");
            transaction.commitAllowingStateLoss();
        } else {
            // Two or fewer enabled options get the single screen.
            FeedbackSingleScreen feedbackSingleScreen = FeedbackSingleScreen.newInstance(appointmentGroupId);
            transaction.setCustomAnimations(R.anim.slide_from_right, R.anim.slide_to_left, R.anim.slide_from_right, R.anim.slide_to_left);
            transaction.add(R.id.container, feedbackSingleScreen, "fragment_feedback_single");
            transaction.addToBackStack("fragment_feedback_single");
            transaction.commitAllowingStateLoss();
        }
    }

    private void showNewFeedbackFragment() {
        // Held in a local, so the feedbackFragment field is not set on this path.
        FeedbackNewFragment feedbackFragment = FeedbackNewFragment.newInstance(appointmentGroupId, showFeedbackSkip);
        transaction.setCustomAnimations(R.anim.slide_from_right, R.anim.slide_to_left, R.anim.slide_from_right, R.anim.slide_to_left);
        transaction.add(R.id.container, feedbackFragment, "service_selection_fragment");
        transaction.addToBackStack("fragment_feedback_new");
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // The first fragment is itself on the back stack, so with one entry the activity finishes
        // rather than popping to an empty container.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // The toolbar's up arrow follows the same rule as leaving the screen: home if so
            // requested, otherwise the back behaviour above.
            if (openMainActivity)
                AppUtils.openHomeScreen(this);
            else
                onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the multi-option fragment held in feedbackFragment, which only the
        // first branch of showFeedbackFragment assigns.
        feedbackFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setLoading(boolean show) {
        showProgress(show);
    }

    @Override
    public void onResult(boolean status, boolean should_review, final String homecard, final boolean is_review_allowed) {
        // Review settings with at least one configuration take priority and open the thank-you
        // screen whatever the submit status.
        if (reviewSettings != null && reviewSettings.getConfigurations() != null && reviewSettings.getConfigurations().size() > 0) {
            openThankyouScreen();
        } else if (!should_review || !is_review_allowed) {

            if (status) {
                AppUtils.showSnackbar(feedbackRlFull, getString(R.string.feedback_submitted_successfully));
            } else {
                AppUtils.showSnackbar(feedbackRlFull, getString(R.string.feedback_submit_failed));
            }

            // After 400 ms the activity goes home or finishes, so it stays open briefly once the
            // snackbar is shown.
            new Handler().postDelayed(
                    new Runnable() {
                        public void run() {
                            if (openMainActivity) {
                                AppUtils.openHomeScreen(FeedbackActivity.this);
                            } else {
                                finish();
                            }
                        }
                    }, 400);

        } else {
            // Otherwise the user is asked to write a review: yes closes this screen and opens the
            // web view on homecard, and no goes to the home screen.
            AlertDialogHelper.showTwoButtonDialog(this, getResources().getString(R.string.feedback_alert_message), getResources().getString(R.string.write_a_review),
                    getResources().getString(R.string.may_b_later), new AlertDialogHelper.DialogClickListener() {
                        @Override
                        public void onClickDialog(boolean isPositive) {
                            if (isPositive) {
                                finish();
                                Intent intent = new Intent(FeedbackActivity.this, CustomerWebView.class);
                                intent.putExtra("home_card", homecard);
                                intent.putExtra("home_card_title", getResources().getString(R.string.write_a_review));
                                startActivity(intent);
                            } else {
                                AppUtils.openHomeScreen(FeedbackActivity.this);
                            }
                        }
                    });
        }
    }

    private void openThankyouScreen() {
        // Passes the center id on so the thank-you screen can work with the same center's
        // settings.
        Intent intent = new Intent(this, ThankyouActivity.class);
        intent.putExtra("center_id", this.centerId);
        startActivity(intent);
        finish();
    }

    public void onVisibilityChanged(boolean visible) {

    }

    public void onSkipChanged(boolean skip) {

    }

    @Override
    public void onReviewSettingsLoaded(FeedbackreviewSettingResponse feedbackreviewSettingResponse) {
        // Stored for onResult and also cached in the session.
        reviewSettings = feedbackreviewSettingResponse;
        SessionCache.peekInstance().setFeedbackReviewSettings(reviewSettings);
    }

    @Override
    public void setThankyouPresenter(ThankyouContract.ThankyouPresenter presenter) {

    }
}
