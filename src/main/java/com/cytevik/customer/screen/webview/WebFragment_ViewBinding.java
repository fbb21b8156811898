/*
 * Connects WebFragment's web view, root layout and progress bar fields to the views with the
 * matching ids, and nulls them on unbind. A missing view or a view of the wrong type makes the
 * constructor throw. WebFragment.onDestroyView uses the WebView before calling unbind, because
 * unbind clears that field.
 */
package com.cytevik.customer.screen.webview;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytevik.serenityspa.R;

public class WebFragment_ViewBinding implements Unbinder {
  private WebFragment target;

  public WebFragment_ViewBinding(WebFragment target, View source) {
    this.target = target;

    target.webViewPayment = Utils.findRequiredViewAsType(source, R.id.webViewPayment, "field 'webViewPayment'", WebView.class);
    target.fragmentFullLyt = Utils.findRequiredViewAsType(source, R.id.fragment_full_lyt, "field 'fragmentFullLyt'", RelativeLayout.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    WebFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of touching the fragment again.
    this.target = null;

    target.webViewPayment = null;
    target.fragmentFullLyt = null;
    target.progressbar = null;
  }
}
