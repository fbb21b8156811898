package com.cytevik.customer.screen.therapist;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytevik.serenityspa.R;

public class TherapistSelectionActivity_ViewBinding implements Unbinder {
  private TherapistSelectionActivity target;

  public TherapistSelectionActivity_ViewBinding(TherapistSelectionActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.therapistList = Utils.findRequiredViewAsType(source, R.id.therapist_list, "field 'therapistList'", ListView.class);
  }

  @Override
  public void unbind() {
    TherapistSelectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.therapistList = null;
  }
}
