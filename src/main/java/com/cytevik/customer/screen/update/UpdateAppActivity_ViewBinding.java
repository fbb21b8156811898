/*
 * Connects UpdateAppActivity's two TextView fields to the views with the matching ids in its
 * layout, and nulls them again on unbind. A missing view or a view of another type makes the
 * constructor throw, and a second unbind throws too.
 */
package com.cytevik.customer.screen.update;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytevik.serenityspa.R;

public class UpdateAppActivity_ViewBinding implements Unbinder {
	private UpdateAppActivity target;

	public UpdateAppActivity_ViewBinding(UpdateAppActivity target, View source) {
		this.target = target;

		target.updateMesageText = Utils.findRequiredViewAsType(source, R.id.updateMesageText,
				"field 'updateMesageText'", TextView.class);
		target.updateBtn = Utils.findRequiredViewAsType(source, R.id.updateBtn, "field 'updateBtn'",
				TextView.class);
	}

	@Override
	public void unbind() {
		UpdateAppActivity target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		// Clearing target first makes any later unbind throw instead of touching the activity
		// again.
		this.target = null;

		target.updateMesageText = null;
		target.updateBtn = null;
	}
}
