/*
 * Shows a link from the home screen. The URL, an app package, a page id and a title arrive as
 * intent extras, and the title goes on the toolbar. The page opens in the installed app that
 * matches the package, or otherwise in the embedded WebView. In the app path this activity
 * finishes after the hand-off. In the web path a WebViewClient keeps followed links inside the
 * view and hides the progress bar when a page finishes.
 */
package com.cytevik.customer.screen.customerhome;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cytevik.customer.common.BaseActivity;
import com.cytevik.customer.utils.AppUtils;
import com.cytevik.serenityspa.R;

public class CustomerWebView extends BaseActivity {

    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;
    private String cardTitle;
    private String cardUrl;
    private String appPackage;
    private String appPageId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customized_webview);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // Card taps from the home screen send only home_card and home_card_title, so appPackage
        // and appPageId are null on that path.
        cardUrl = getIntent().getStringExtra("home_card");
        appPackage = getIntent().getStringExtra("app_package");
        appPageId = getIntent().getStringExtra("app_page_id");
        cardTitle = getIntent().getStringExtra("home_card_title");
        toolbarTitle.setText(cardTitle);
        openExternalOrWeb();
    }

    // Opens the page in the matching installed app, falling back to the in-app web view.
    private void openExternalOrWeb() {
        if (AppUtils.isAppInstalled(this, appPackage)) {
            try {
                Intent i = new Intent(Intent.ACTION_VIEW);
                // AppUtils.getAppUri builds the view URI from the package, URL, page id and title,
                // and finish then closes this screen so back returns to the home screen.
                i.setData(Uri.parse(AppUtils.getAppUri(this, appPackage, cardUrl, appPageId, cardTitle)));
                startActivity(i);
                finish();
            } catch (ActivityNotFoundException anfe) {
                anfe.printStackTrace();
                loadInWebView();
            }
        } else {
            loadInWebView();
        }
    }

    private void loadInWebView() {
        final WebSettings webSettings = webView.getSettings();
        webView.setWebViewClient(new CustomerWebViewClient());
        // JavaScript and DOM storage are both enabled, and the zoom controls are shown.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDisplayZoomControls(true);
        webSettings.setDomStorageEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.loadUrl(cardUrl);
    }

    @OnClick(R.id.toolbar_back)
    public void onClick(View view) {
        if (view.getId() == R.id.toolbar_back) {
            onBackPressed();
        }
    }

    private class CustomerWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL in the same view and returning true keeps each followed link inside
            // this WebView instead of passing it to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The progress bar is hidden when the first page finishes, and nothing in this class
            // shows it again for later pages.
            progressBar.setVisibility(View.GONE);
        }
    }
}
