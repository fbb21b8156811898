/*
 * Loads an appointment's HTML intake form in a WebView, sending the stored token as a header, and
 * turns the page's bridge messages into changes on this screen. onCreateView sets the title
 * through the attached host, wires the bridge, the page client and the file-chooser client, then
 * loads the address from buildFormUrl. Bridge calls are parsed into FormResponse and posted
 * through the main-thread handler to onFormMessage. The page's pending upload callback is kept in
 * a field from onShowFileChooser until onActivityResult. onAttach must run before onCreateView,
 * because the title is set through the host it stores.
 */
package com.cytevik.customer.screen.webview.digitalforms;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.cytevik.customer.common.BaseFragment;
import com.cytevik.customer.models.appointment.DigitalFormModel;
import com.cytevik.customer.screen.home.HomeFragment;
import com.cytevik.customer.utils.AppConstants;
import com.cytevik.customer.utils.AppUtils;
import com.cytevik.serenityspa.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows one digital intake form of an appointment as the server's HTML page. The page talks back
 * through the JavaScript bridge "Android": postMessage('{"Status": "Save"|"Submit"|"DataLoad"|
 * "ImageUpload", "Message": {"Text"}, "Alert": {"Text"}}'). Save and Submit end the screen with
 * RESULT_OK; an image field opens a file chooser whose result the host activity forwards here.
 */
public class HtmlFormsWebView extends BaseFragment {

    /**
     * Request code that onActivityResult matches to route the chooser's result back to the page's
     * pending upload.
     */
    private static final int FILE_CHOOSER_REQUEST = 1170;

    @BindView(R.id.webViewHtmlForm)
    WebView webViewHtmlForm;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.fragment_full_lyt)
    RelativeLayout fragmentFullLyt;

    /**
     * Main-looper handler, so onFormMessage runs on the UI thread where views and the activity may
     * be touched.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set in onAttach by casting the context, so an activity that does not implement TitleCallback
     * fails there with ClassCastException.
     */
    private HomeFragment.HostCallbacks.TitleCallback host;
    /**
     * Non-null only between opening a chooser and receiving its result.
     */
    private ValueCallback<Uri[]> fileCallback;

    /**
     * The ids, the form-kind flag and the parcelable form travel as arguments, which survive
     * fragment recreation and are read back in onCreateView.
     */
    public static HtmlFormsWebView newInstance(String appointmentId, String centerId, boolean isServiceForm, DigitalFormModel formData) {
        Bundle args = new Bundle();
        args.putString("appointment_id", appointmentId);
        args.putString("center_id", centerId);
        args.putBoolean("is_service_form", isServiceForm);
        args.putParcelable("form_data", formData);
        HtmlFormsWebView fragment = new HtmlFormsWebView();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        host = (HomeFragment.HostCallbacks.TitleCallback) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_html_form_webview, container, false);
        ButterKnife.bind(this, view);
        DigitalFormModel formData = getArguments().getParcelable("form_data");
        boolean serviceForm = getArguments().getBoolean("is_service_form");
        // Stays empty when the form model or its detail is missing, so a service form's title then
        // carries an empty name.
        String serviceName = "";
        if (formData != null && formData.getFormDetail() != null) {
            serviceName = formData.getFormDetail().getServiceDisplayName() != null ? formData.getFormDetail().getServiceDisplayName()
                    : formData.getFormDetail().getServiceName();
        }
        host.setOrganisationName(serviceForm ? String.format(getString(R.string.form_lable_service), serviceName) : getString(R.string.form_lable_guest));

        // The page reaches the bridge only with JavaScript on; the bridge is exposed to it as the
        // global object "Android".
        webViewHtmlForm.getSettings().setJavaScriptEnabled(true);
        webViewHtmlForm.getSettings().setDomStorageEnabled(true);
        webViewHtmlForm.addJavascriptInterface(new FormBridge(), "Android");
        webViewHtmlForm.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                // Hides the spinner shown before loadUrl; a DataLoad message from the page hides
                // it as well.
                progressbar.setVisibility(View.GONE);
            }
        });
        webViewHtmlForm.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams params) {
                // An earlier request still waiting is answered with null before it is replaced, so
                // the page is not left waiting on it.
                if (fileCallback != null) {
                    fileCallback.onReceiveValue(null);
                }
                fileCallback = callback;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                // Started from the activity, which forwards its results to this fragment.
                getActivity().startActivityForResult(Intent.createChooser(intent, getString(R.string.choose_image)), FILE_CHOOSER_REQUEST);
                // Returning true tells WebView that this screen handles the chooser and will
                // answer the callback.
                return true;
            }
        });
        progressbar.setVisibility(View.VISIBLE);
        // The header is added only when a token is stored; otherwise the page is requested without
        // Authorization.
        Map<String, String> headers = new HashMap<>();
        if (AppConstants.authToken != null) {
            headers.put("Authorization", AppConstants.authToken);
        }
        webViewHtmlForm.loadUrl(buildFormUrl(getArguments().getString("appointment_id"), getArguments().getString("center_id"),
                formData), headers);
        return view;
    }

    /**
     * The form page of the appointment group on the forms host (config webUrl, else the API
     * endpoint): api/Catalog/Appointments/{groupId}/Forms/Html?CenterId&FormType&ServiceName.
     */
    private String buildFormUrl(String appointmentId, String centerId, DigitalFormModel formData) {
        // With webUrl empty the API endpoint is the base; for example base B, group g1, center c1,
        // form type 2 and service Facial give
        // B/api/Catalog/Appointments/g1/Forms/Html?CenterId=c1&FormType=2&ServiceName=Facial.
        String base = !TextUtils.isEmpty(AppConstants.webUrl) ? AppConstants.webUrl : AppConstants.endPoint;
        // appendPath encodes the id as a single segment, while the fixed parts go through
        // appendEncodedPath so their slashes stay separators; a null id or center becomes an empty
        // value rather than the text "null".
        Uri.Builder builder = Uri.parse(base).buildUpon()
                .appendEncodedPath("api/Catalog/Appointments").appendPath(appointmentId == null ? "" : appointmentId)
                .appendEncodedPath("Forms/Html")
                .appendQueryParameter("CenterId", centerId == null ? "" : centerId);
        // FormType and ServiceName are sent only when the form detail exists, and the query
        // carries the plain service name, not the display name used in the title.
        if (formData != null && formData.getFormDetail() != null) {
            builder.appendQueryParameter("FormType", String.valueOf(formData.getFormDetail().getFormType()));
            String serviceName = formData.getFormDetail().getServiceName();
            builder.appendQueryParameter("ServiceName", serviceName == null ? "" : serviceName);
        }
        return builder.build().toString();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this screen's request is handled, and only while a page request is pending;
        // parseResult gives null for a cancelled pick, which frees the page's file input, and
        // clearing the field stops a later result from answering twice.
        if (requestCode == FILE_CHOOSER_REQUEST && fileCallback != null) {
            fileCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            fileCallback = null;
        }
    }

    private void onFormMessage(FormResponse formResponse) {
        // A posted message can arrive after the fragment is detached, when the activity and views
        // are no longer usable, so it is dropped; Gson gives null for empty input.
        if (!isAdded() || formResponse == null) {
            return;
        }
        // Message and alert are checked separately, so one bridge call may show both snackbars.
        if (formResponse.getMessage() != null && !TextUtils.isEmpty(formResponse.getMessage().getText())) {
            AppUtils.showSnackbar(fragmentFullLyt, formResponse.getMessage().getText());
        }
        if (formResponse.getAlert() != null && !TextUtils.isEmpty(formResponse.getAlert().getText())) {
            AppUtils.showSnackbar(fragmentFullLyt, formResponse.getAlert().getText());
        }
        // A null status is mapped to empty so the string switch does not throw; unknown statuses
        // only show their texts.
        String status = formResponse.getStatus() == null ? "" : formResponse.getStatus();
        switch (status) {
            case "Save":
            case "Submit":
                // Save and Submit both report RESULT_OK to the activity's caller and leave through
                // the activity's back handling.
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().onBackPressed();
                break;
            case "DataLoad":
                // The page's data is in place, so the spinner ends; ImageUpload shows it again
                // until a later message hides it or the screen is left.
                progressbar.setVisibility(View.GONE);
                break;
            case "ImageUpload":
                progressbar.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * The page's bridge; it is called off the main thread, so the work is posted to it.
     */
    public class FormBridge {
        @JavascriptInterface
        public void postMessage(String dataObject) {
            try {
                final FormResponse formResponse = new Gson().fromJson(dataObject, FormResponse.class);
                handler.post(() -> onFormMessage(formResponse));
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
    }

    public static class FormResponse {
        @SerializedName("Status")
        @Expose
        private String status;
        @SerializedName("Message")
        @Expose
        private FormMessage message;
        @SerializedName("Alert")
        @Expose
        private FormAlert alert;

        public String getStatus() {
            return status;
        }

        public FormMessage getMessage() {
            return message;
        }

        public FormAlert getAlert() {
            return alert;
        }
    }

    /**
     * The optional Message object; its text is shown as a snackbar when not empty.
     */
    public static class FormMessage {
        @SerializedName("Text")
        @Expose
        private String text;

        public String getText() {
            return text;
        }
    }

    /**
     * Same shape as FormMessage, read from the Alert key and shown the same way.
     */
    public static class FormAlert {
        @SerializedName("Text")
        @Expose
        private String text;

        public String getText() {
            return text;
        }
    }
}
