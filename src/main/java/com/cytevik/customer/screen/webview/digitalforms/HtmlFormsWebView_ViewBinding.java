package com.cytevik.customer.screen.webview.digitalforms;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytevik.serenityspa.R;

/**
 * Sets the web view, progress bar and root layout fields of HtmlFormsWebView from its inflated
 * view. Each is looked up by the id given in the call.
 */
public class HtmlFormsWebView_ViewBinding implements Unbinder {
  private HtmlFormsWebView target;

  public HtmlFormsWebView_ViewBinding(HtmlFormsWebView target, View source) {
    this.target = target;

    target.webViewHtmlForm = Utils.a(source, R.id.webViewHtmlForm, "field 'webViewHtmlForm'", WebView.class);
    target.progressbar = Utils.a(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.fragmentFullLyt = Utils.a(source, R.id.fragment_full_lyt, "field 'fragmentFullLyt'", RelativeLayout.class);
  }
}
