package com.cytevik.customer.screen.therapist;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytevik.serenityspa.R;

public class TherapistVarientAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TherapistVarientAdapter.ViewHolder target;

  public TherapistVarientAdapter$ViewHolder_ViewBinding(TherapistVarientAdapter.ViewHolder target, View source) {
    this.target = target;

    target.serviceName = Utils.findRequiredViewAsType(source, R.id.item_therapist_service_name, "field 'serviceName'", TextView.class);
    target.therapistName = Utils.findRequiredViewAsType(source, R.id.item_therapist_name, "field 'therapistName'", TextView.class);
  }

  @Override
  public void unbind() {
    TherapistVarientAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.serviceName = null;
    target.therapistName = null;
  }
}
