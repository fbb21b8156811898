package com.cytevik.customer.screen.review;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytevik.serenityspa.R;

public class ReviewPriceActivity_ViewBinding implements Unbinder {
  private ReviewPriceActivity target;

  public ReviewPriceActivity_ViewBinding(ReviewPriceActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.a(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.a(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
  }
}
