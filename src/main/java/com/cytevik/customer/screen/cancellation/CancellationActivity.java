/*
 * Shows one policy text passed in the intent. onCreate binds the views, turns on the toolbar's up
 * arrow, and renders the extra as HTML, or a stock message when the extra is missing or empty. The
 * up arrow closes the screen.
 */
package com.cytevik.customer.screen.cancellation;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytevik.customer.common.BaseActivity;
import com.cytevik.serenityspa.R;

/**
 * Shows the cancellation policy passed as "cancellation_policy" (plain text or HTML).
 */
public class CancellationActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.cancellation_policy_txt)
    TextView cancellationPolicyTxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancellation);
        // Binding has to come after setContentView, because the bound views are looked up in the
        // inflated layout; until then the toolbar and both text views are null.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbarTitle.setText(R.string.cancellation_policy);
        String policy = getIntent().getStringExtra("cancellation_policy");
        // A missing extra comes back as null, and TextUtils.isEmpty treats null and "" alike, so
        // both show the no-policy string. Plain text also goes through Html.fromHtml, which treats
        // its line breaks as spaces.
        cancellationPolicyTxt.setText(TextUtils.isEmpty(policy) ? getString(R.string.no_cancellation_policy) : Html.fromHtml(policy));
        // Without this movement method, links in the HTML are drawn but do not react to taps.
        cancellationPolicyTxt.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
