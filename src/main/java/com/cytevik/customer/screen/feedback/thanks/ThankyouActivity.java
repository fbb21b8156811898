/*
 * Shows a thank-you screen whose body is a list of buttons, one per review site, built by
 * onReviewSettingsLoaded. On creation the settings come from the session cache when present.
 * Otherwise a presenter is created for the center_id extra and calls the same method once its
 * request completes. Home and back both open the home screen.
 */
package com.cytevik.customer.screen.feedback.thanks;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytevik.customer.common.BaseActivity;
import com.cytevik.customer.models.feedback.FeedbackreviewSettingResponse;
import com.cytevik.customer.models.feedback.ReviewConfiguration;
import com.cytevik.customer.screen.customerhome.CustomerWebView;
import com.cytevik.customer.utils.AppUtils;
import com.cytevik.customer.utils.SessionCache;
import com.cytevik.serenityspa.R;

/**
 * Thanks the guest after feedback and offers the center's review sites (extra center_id). The
 * sites come from the review settings cached by FeedbackActivity, or are loaded here.
 */
public class ThankyouActivity extends BaseActivity implements ThankyouContract.ThankyouView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.review_links_ll)
    LinearLayout reviewLinksLl;
    @BindView(R.id.thankyou_home_btn)
    Button thankyouHomeBtn;

    private ThankyouContract.ThankyouPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thankyou);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        toolbarTitle.setText(getString(R.string.feedback_title));
        thankyouHomeBtn.setOnClickListener(v -> AppUtils.openHomeScreen(this));
        // With neither cached settings nor a center_id extra, no request is made and the list
        // stays empty.
        FeedbackreviewSettingResponse settings = SessionCache.peekInstance().getFeedbackReviewSettings();
        if (settings != null) {
            onReviewSettingsLoaded(settings);
        } else if (getIntent().getStringExtra("center_id") != null) {
            // The presenter's constructor calls setThankyouPresenter, which stores it in presenter
            // so onDestroy can detach it.
            new ThankyouPresenterImpl(this).loadReviewSettings(getIntent().getStringExtra("center_id"));
        }
    }

    @Override
    public void setThankyouPresenter(ThankyouContract.ThankyouPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onReviewSettingsLoaded(FeedbackreviewSettingResponse response) {
        // Clearing first keeps repeated calls from stacking duplicate buttons.
        reviewLinksLl.removeAllViews();
        if (response == null || response.getConfigurations() == null) {
            return;
        }
        // One button per review site; it opens the site in CustomerWebView.
        for (final ReviewConfiguration configuration : response.getConfigurations()) {
            Button link = (Button) LayoutInflater.from(this).inflate(R.layout.item_review_link, reviewLinksLl, false);
            link.setText(String.format(getString(R.string.review_us_on), configuration.getName()));
            // The lambda captures this iteration's configuration, so each button opens its own
            // site's URL with that site's name as the page title.
            link.setOnClickListener(v -> {
                Intent intent = new Intent(this, CustomerWebView.class);
                intent.putExtra("home_card", configuration.getUrl());
                intent.putExtra("home_card_title", configuration.getName());
                startActivity(intent);
            });
            reviewLinksLl.addView(link);
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back opens home instead of just closing this screen.
        AppUtils.openHomeScreen(this);
    }

    @Override
    protected void onDestroy() {
        // presenter stays null when the cached settings were used and no request was made.
        if (presenter != null) {
            // Detaching cancels a pending request so its result is not delivered to the destroyed
            // screen.
            presenter.detach();
        }
        super.onDestroy();
    }
}
