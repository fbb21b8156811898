/*
 * Binds CustomerWebView's web view, toolbar, title and progress bar from the content view, and
 * routes toolbar_back clicks through a debouncing listener to the activity's onClick. unbind nulls
 * those four fields and detaches the listener, and a second unbind throws IllegalStateException.
 */
package com.cytevik.customer.screen.customerhome;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytevik.serenityspa.R;

public class CustomerWebView_ViewBinding implements Unbinder {
  private CustomerWebView target;

  /**
   * The activity has no field for the back button, so this reference is the only way unbind can
   * detach its listener.
   */
  private View backView;

  public CustomerWebView_ViewBinding(final CustomerWebView target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    View view;
    // toolbar_back is a required id, so a layout without it makes this constructor throw.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CustomerWebView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.toolbar = null;
    target.toolbarTitle = null;
    target.progressBar = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
