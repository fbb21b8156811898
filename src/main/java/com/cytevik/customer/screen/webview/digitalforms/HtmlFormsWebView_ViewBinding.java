/*
 * Binds the form fragment's web view, progress bar and outer layout from its inflated view and
 * clears all three on unbind. Each view is required, so a layout missing one of these ids fails
 * during binding.
 */
package com.cytevik.customer.screen.webview.digitalforms;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytevik.serenityspa.R;

public class HtmlFormsWebView_ViewBinding implements Unbinder {
  private HtmlFormsWebView target;

  public HtmlFormsWebView_ViewBinding(HtmlFormsWebView target, View source) {
    this.target = target;

    target.webViewHtmlForm = Utils.findRequiredViewAsType(source, R.id.webViewHtmlForm, "field 'webViewHtmlForm'", WebView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.fragmentFullLyt = Utils.findRequiredViewAsType(source, R.id.fragment_full_lyt, "field 'fragmentFullLyt'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HtmlFormsWebView target = this.target;
    // The target is cleared before the fields, so a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webViewHtmlForm = null;
    target.progressbar = null;
    target.fragmentFullLyt = null;
  }
}
