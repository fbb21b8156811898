/*
 * Shows the tutorial screen. After inflating the layout and binding the container view, it adds a
 * TutorialFragment with its close button hidden, using slide-in and slide-out animations.
 */
package com.cytevik.customer.screen.help;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytevik.customer.common.BaseActivity;
import com.cytevik.serenityspa.R;

public class TutorialActivity extends BaseActivity {

	@BindView(R.id.container)
	FrameLayout container;

	private FragmentTransaction transaction;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tutorial);
		ButterKnife.bind(this);

		// A saved state means the fragment manager is restoring the existing fragment, so adding
		// another here would stack a duplicate.
		if (savedInstanceState == null) {
			transaction = getSupportFragmentManager().beginTransaction();
			addTutorialFragment();
		}
	}

	private void addTutorialFragment() {
		TutorialFragment f = TutorialFragment.newInstance(false);
		transaction.setCustomAnimations(R.anim.slide_from_right, R.anim.slide_to_left,
				R.anim.slide_from_right, R.anim.slide_to_left);
		transaction.add(R.id.container, f, "fragment_tutorial");
		// This commits even if the activity state was already saved, so the add can be lost
		// without an exception instead of crashing.
		transaction.commitAllowingStateLoss();
	}
}
