/*
 * Shows a screen asking the user to update the app: a message stored in preferences under
 * "appupdateMessage" replaces the layout's text, and the button opens the app store through
 * AppUtils. Back press is swallowed, so the screen stays until something else closes it.
 */
package com.cytevik.customer.screen.update;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytevik.customer.common.BaseActivity;
import com.cytevik.customer.utils.AppUtils;
import com.cytevik.customer.utils.PreferenceUtils;
import com.cytevik.serenityspa.R;

public class UpdateAppActivity extends BaseActivity {

	@BindView(R.id.updateMesageText)
	TextView updateMesageText;

	@BindView(R.id.updateBtn)
	TextView updateBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.item_update_app_activity);
		// Binding must come after setContentView, because the views are looked up in the layout it
		// inflates.
		ButterKnife.bind(this);

		String updateMsg = PreferenceUtils.getString(
				"appupdateMessage", "");
		// An empty or missing stored message keeps the text that the layout defines.
		if (!(TextUtils.isEmpty(updateMsg))) {
			updateMesageText.setText(updateMsg);
		}

		updateBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppUtils.openAppStore(UpdateAppActivity.this);
			}
		});
	}

	@Override
	public void onBackPressed() {
		// Back press is ignored on this screen.
	}
}
