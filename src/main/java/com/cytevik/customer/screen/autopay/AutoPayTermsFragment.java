/*
 * Shows the autopay terms and passes the guest on to configuration through the hosting activity,
 * which must implement AutoPayCallbacks. Each time the view is built, the text is read from the
 * session's catalog settings and the host is told that back should finish. Accepting first flips
 * that flag and then asks the host to open the configuration.
 */
package com.cytevik.customer.screen.autopay;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytevik.customer.common.BaseFragment;
import com.cytevik.customer.utils.SessionCache;
import com.cytevik.serenityspa.R;

/**
 * The organisation's autopay terms (general.auto_pay_terms_and_conditions, text or HTML). Accepting
 * them opens the configuration screen; back from here closes autopay.
 */
public class AutoPayTermsFragment extends BaseFragment {

    @BindView(R.id.tv_autopay_terms)
    TextView tvAutopayTerms;
    @BindView(R.id.btn_accept_terms)
    Button btnAcceptTerms;

    /**
     * Set in onAttach by casting the context. A host that does not implement AutoPayCallbacks
     * fails there with a ClassCastException.
     */
    private AutoPayCallbacks host;

    public static AutoPayTermsFragment newInstance() {
        AutoPayTermsFragment fragment = new AutoPayTermsFragment();
        // The arguments bundle is empty. Nothing is passed in, and the text comes from the
        // session.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        host = (AutoPayCallbacks) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_autopay_terms, container, false);
        ButterKnife.bind(this, view);
        // Stays null unless both the catalog settings and their general section exist, and then
        // the default text is shown.
        String terms = null;
        if (SessionCache.peekInstance().getCatalogSettings() != null && SessionCache.peekInstance().getCatalogSettings().getGeneral() != null) {
            terms = SessionCache.peekInstance().getCatalogSettings().getGeneral().getAutoPayTermsAndConditions();
        }
        // Null or empty terms fall back to the built-in string. Anything else goes through
        // Html.fromHtml, so plain text and HTML are both accepted.
        tvAutopayTerms.setText(TextUtils.isEmpty(terms) ? getString(R.string.autopay_terms_default) : Html.fromHtml(terms));
        // Set on every view creation, so returning to the terms from the configuration screen
        // makes back close autopay again.
        host.setFinishOnBack(true);
        btnAcceptTerms.setOnClickListener(v -> {
            // Back from the configuration returns here, so the flag follows the screen shown.
            host.setFinishOnBack(false);
            host.openConfiguration();
        });
        return view;
    }
}
