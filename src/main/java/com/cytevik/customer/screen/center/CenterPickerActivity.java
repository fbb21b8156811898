/*
 * Hosts the center picker fragment, added once with the from_gift_card extra passed on, and keeps
 * the toolbar title in step with the list. onCreate sets the bare title, and each onCentersLoaded
 * call from the fragment rewrites it with the count. The up arrow takes the normal back path.
 */
package com.cytevik.customer.screen.center;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytevik.customer.common.BaseActivity;
import com.cytevik.customer.common.CenterSelectionCallback;
import com.cytevik.customer.models.center.CenterPickerModelNew;
import com.cytevik.customer.utils.LabelUtils;
import com.cytevik.serenityspa.R;

import java.util.List;

/**
 * Lists the centers near the saved location (CenterPickerFragment). With "from_gift_card" a pick
 * opens the gift card screen for that center; otherwise it opens the center's booking details.
 */
public class CenterPickerActivity extends BaseActivity implements CenterSelectionCallback {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_center_picker);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // R.string.select_center is used as a format pattern whose one argument is the label from
        // LabelUtils.
        toolbarTitle.setText(String.format(getString(R.string.select_center), LabelUtils.getCenterLabel2()));
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, CenterPickerFragment.newInstance(getIntent().getBooleanExtra("from_gift_card", false)), "fragment_center_picker")
                    .commitAllowingStateLoss();
        }
    }

    /**
     * With showCard true and 12 centers the title ends in " (12)". An empty list passes false and
     * leaves the bare title, because the count is only appended when showCard is set.
     */
    @Override
    public void onCentersLoaded(List<CenterPickerModelNew> centers, boolean showCard) {
        // The list shows its own empty text; the title counts what was found.
        toolbarTitle.setText(String.format(getString(R.string.select_center), LabelUtils.getCenterLabel2()) + (showCard ? " (" + centers.size() + ")" : ""));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up goes through onBackPressed rather than finish, so a fragment back stack entry is
            // popped before the activity closes.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
