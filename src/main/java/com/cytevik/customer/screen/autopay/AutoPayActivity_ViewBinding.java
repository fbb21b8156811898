package com.cytevik.customer.screen.autopay;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cytevik.serenityspa.R;

/**
 * Fills the activity's bound views from the given source view.
 */
public class AutoPayActivity_ViewBinding implements Unbinder {
  private AutoPayActivity target;

  public AutoPayActivity_ViewBinding(AutoPayActivity target, View source) {
    this.target = target;

    // Each lookup gives the id, a field description and the expected class.
    target.toolbar = butterknife.a.b_2.a(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.container = butterknife.a.b_2.a(source, R.id.container, "field 'container'", FrameLayout.class);
    target.toolbarTitle = butterknife.a.b_2.a(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
  }
}
