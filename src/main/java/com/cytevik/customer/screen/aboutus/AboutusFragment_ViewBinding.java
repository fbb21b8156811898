/*
 * Binds AboutusFragment's views. The constructor finds each view by id in the inflated layout and
 * assigns it to the fragment's package-private fields. The lookup fails with an exception if an id
 * is missing or the view has the wrong type. unbind nulls those fields and may run only once per
 * binding.
 */
package com.cytevik.customer.screen.aboutus;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytevik.serenityspa.R;

public class AboutusFragment_ViewBinding implements Unbinder {
    private AboutusFragment target;

    /**
     * Lookup order does not matter; each call is independent and only writes one field of target.
     */
    public AboutusFragment_ViewBinding(AboutusFragment target, View source) {
        this.target = target;

        // The quoted description names the field in the exception raised when the view cannot be
        // found or cast.
        target.aboutusWebview = Utils.findRequiredViewAsType(source, R.id.aboutus_webview, "field 'aboutusWebview'", WebView.class);
        target.termsWebview = Utils.findRequiredViewAsType(source, R.id.terms_webview, "field 'termsWebview'", WebView.class);
        target.aboutusHeaderTop = Utils.findRequiredViewAsType(source, R.id.aboutus_header_top, "field 'aboutusHeaderTop'", TextView.class);
        target.aboutusHeaderContentAbout = Utils.findRequiredViewAsType(source, R.id.aboutus_header_content_about, "field 'aboutusHeaderContentAbout'", TextView.class);
        target.aboutusHeaderTerms = Utils.findRequiredViewAsType(source, R.id.aboutus_header_terms, "field 'aboutusHeaderTerms'", TextView.class);
        target.aboutusHeaderContentTerms = Utils.findRequiredViewAsType(source, R.id.aboutus_header_content_terms, "field 'aboutusHeaderContentTerms'", TextView.class);
        target.aboutusDevelopedby = Utils.findRequiredViewAsType(source, R.id.aboutus_developedby, "field 'aboutusDevelopedby'", TextView.class);
        target.aboutusDevelopedbylogoIv = Utils.findRequiredViewAsType(source, R.id.aboutus_developedbylogo_iv,
                "field 'aboutusDevelopedbylogoIv'", ImageView.class);
    }

    @Override
    public void unbind() {
        // The field is copied to a local and cleared before the views, so a second unbind hits the
        // null check and throws.
        AboutusFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references keeps the fragment from holding the old view hierarchy after
        // its view is destroyed.
        target.aboutusWebview = null;
        target.termsWebview = null;
        target.aboutusHeaderTop = null;
        target.aboutusHeaderContentAbout = null;
        target.aboutusHeaderTerms = null;
        target.aboutusHeaderContentTerms = null;
        target.aboutusDevelopedby = null;
        target.aboutusDevelopedbylogoIv = null;
    }
}
