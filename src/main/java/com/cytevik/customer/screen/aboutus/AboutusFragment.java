/*
 * Shows the about-us content in a fragment. The content comes from the session's catalog app
 * settings, or from a string resource when those settings are absent. onCreateView renders it one
 * of three ways: as plain text in a TextView, as inline HTML in a WebView, or as a web address
 * loaded into the WebView. The host activity must implement TitleCallback, because onAttach casts
 * to it and onCreateView uses it to set the screen title.
 */
package com.cytevik.customer.screen.aboutus;

import android.content.Context;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytevik.customer.common.BaseFragment;
import com.cytevik.customer.screen.home.HomeFragment;
import com.cytevik.customer.utils.SessionCache;
import com.cytevik.serenityspa.R;

public class AboutusFragment extends BaseFragment {
	@BindView(R.id.aboutus_header_top)
	TextView aboutusHeaderTop;

	@BindView(R.id.aboutus_developedby)
	TextView aboutusDevelopedby;
	@BindView(R.id.aboutus_developedbylogo_iv)
	ImageView aboutusDevelopedbylogoIv;

	@BindView(R.id.aboutus_header_content_about) TextView aboutusHeaderContentAbout;
	@BindView(R.id.aboutus_header_terms) TextView aboutusHeaderTerms;
	@BindView(R.id.aboutus_header_content_terms) TextView aboutusHeaderContentTerms;

	@BindView(R.id.aboutus_webview)
	WebView aboutusWebview;

	@BindView(R.id.terms_webview)
	WebView termsWebview;

	private HomeFragment.HostCallbacks.TitleCallback titleCallback;

	/**
	 * Arguments are an empty Bundle; the fragment reads everything it shows from SessionCache at
	 * view creation.
	 */
	public static AboutusFragment newInstance() {
		Bundle args = new Bundle();

		AboutusFragment fragment = new AboutusFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onAttach(final Context context) {
		super.onAttach(context);
		// Throws ClassCastException if the host does not implement TitleCallback; onCreateView
		// relies on this field being set.
		titleCallback = (HomeFragment.HostCallbacks.TitleCallback) context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_aboutus, container, false);
		ButterKnife.bind(this, view);

		titleCallback.setOrganisationName(getString(R.string.aboutus));

		//display aboutus
		StringBuilder aboutusBuilder = new StringBuilder();
		// Both the catalog settings and their app settings must be non-null to use the server
		// text; a null about-us value is appended as the four characters "null".
		if (SessionCache.peekInstance().getCatalogSettings() != null && SessionCache.peekInstance().getCatalogSettings().getAppSettings() != null) {
			aboutusBuilder.append(SessionCache.peekInstance().getCatalogSettings().getAppSettings().getAboutUs());
		} else {
			aboutusBuilder.append(getString(R.string.about_us));
		}
		WebSettings aboutusWebviewSettings = aboutusWebview.getSettings();
		aboutusWebviewSettings.setJavaScriptEnabled(true);
		// Content counts as plain text when it has no "<" and either no "http" or is not a bare
		// web address. These checks already cover "</" and "https". Anything else goes to the web view.
		if ((!aboutusBuilder.toString().contains("https") && !aboutusBuilder.toString().contains("http")
				|| !Patterns.WEB_URL.matcher(aboutusBuilder.toString().trim()).matches()) && !aboutusBuilder.toString().contains("</") && !aboutusBuilder
				.toString().contains("<")) {
			// Example: "Visit us at spa.com" has no "http", so it lands here as text even though
			// it names a site; "<p>Hi</p>" contains "<" and goes to the else branch instead.
			aboutusHeaderContentAbout.setText(aboutusBuilder.toString());
			aboutusWebview.setVisibility(View.GONE);
			aboutusHeaderContentAbout.setVisibility(View.VISIBLE);
		} else {
			if (aboutusBuilder.toString().contains("</") || aboutusBuilder.toString().contains("<")) {
				// No base URL is given, so the HTML is rendered as UTF-8 data with JavaScript
				// enabled by the settings above.
				aboutusWebview.loadDataWithBaseURL(null, aboutusBuilder.toString(), "text/html", "UTF-8", null);
			} else {
				// Reached only when the text has no "<", contains "http", and its trimmed form
				// matches Patterns.WEB_URL; loadUrl receives the untrimmed string.
				aboutusWebview.loadUrl(aboutusBuilder.toString());
			}
			aboutusWebview.setVisibility(View.VISIBLE);
			aboutusHeaderContentAbout.setVisibility(View.GONE);
		}
		// The text view gets the same content in both branches; only the visibility set above
		// decides whether it is seen.
		aboutusHeaderContentAbout.setText(aboutusBuilder.toString());
		termsWebview.getSettings();
		aboutusWebviewSettings.setJavaScriptEnabled(true);
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
}
