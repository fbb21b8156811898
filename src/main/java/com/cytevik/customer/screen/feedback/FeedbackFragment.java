/*
 * Shows a feedback form for one appointment group and sends the answers through a
 * FeedbackPresenter. The form is first built, editable, from the organisation's feedback settings
 * in the session cache, while the presenter loads any saved feedback and the invoice. Saved
 * answers replace the form with read-only views, and the invoice supplies the feedback link. On
 * submit, answers are read back through the option each view carries as its tag. The presenter's
 * reply then redraws the form read-only and reports the outcome to the host activity, which must
 * implement both LoadingListener2 and ResultListener.
 */
package com.cytevik.customer.screen.feedback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytevik.customer.common.BaseFragment;
import com.cytevik.customer.common.LoadingListener2;
import com.cytevik.customer.models.appointment.InvoiceResponse;
import com.cytevik.customer.models.feedback.FeedbackGetResponseNew;
import com.cytevik.customer.models.feedback.FeedbackPostRequest;
import com.cytevik.customer.models.feedback.FeedbackResponseModelNew;
import com.cytevik.customer.models.feedback.OrgFeedbackResponse;
import com.cytevik.customer.screen.common.CustomCommentView;
import com.cytevik.customer.screen.common.CustomRatingView;
import com.cytevik.customer.screen.common.CustomThumbsUpView;
import com.cytevik.customer.utils.AnalyticsLogger;
import com.cytevik.customer.utils.AppUtils;
import com.cytevik.customer.utils.PreferenceUtils;
import com.cytevik.customer.utils.SessionCache;
import com.cytevik.serenityspa.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as its own click listener for submit and skip and as the presenter's view. A presenter is
 * created in onCreateView and detached in onDestroyView.
 */
public class FeedbackFragment extends BaseFragment implements View.OnClickListener, FeedbackContract.View2 {
    @BindView(R.id.feedbackview_ll)
    LinearLayout feedbackviewLl;
    @BindView(R.id.feedback_submit)
    Button feedbackSubmit;
    @BindView(R.id.feedback_skip)
    Button feedbackSkip;
    @BindView(R.id.feedback_ll_lyt)
    LinearLayout feedbackLlLyt;
    /**
     * Host activity cast in onAttach; onProgressChanged forwards the presenter's loading state to
     * it.
     */
    private LoadingListener2 host;
    private FeedbackContract.Presenter presenter;
    private String appointmentGroupId;
    private String addNoteData;
    /**
     * Host activity cast in onAttach; onFeedbackPosted tells it the submit outcome and the
     * feedback link.
     */
    private ResultListener resultListener;
    /**
     * Set at submit time from whether feedbackLink is non-empty, then passed on with the result.
     */
    private boolean hasFeedbackLink;
    /**
     * Feedback link from the invoice; empty until onInvoiceLoaded finds one, and reset to empty
     * when the invoice lacks it.
     */
    private String feedbackLink = "";
    /**
     * Options currently drawn. The views' tags are these same objects, so values written during
     * submit stay here and are reused when the form is redrawn after a post.
     */
    private List<FeedbackResponseModelNew> feedbackOptions;

    /**
     * Both arguments go into the fragment's Bundle and are read back in onCreateView, where a
     * missing id reads as an empty string.
     */
    public static FeedbackFragment newInstance(String appointmentGroupId, boolean showFeedbackSkip) {
        Bundle args = new Bundle();
        FeedbackFragment fragment = new FeedbackFragment();
        args.putString("appointment_group_id", appointmentGroupId);
        args.putBoolean("show_feedback_skip", showFeedbackSkip);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both casts throw ClassCastException unless the host context implements LoadingListener2
        // and ResultListener.
        host = (LoadingListener2) context;
        this.resultListener = (ResultListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the logged-in preference is unset or false, the user is logged out and shown a
        // message, but creation still carries on.
        if (!PreferenceUtils.getBoolean("is_loggedin", false)) {
            AppUtils.logout(getActivity());
            AppUtils.showMessage(getActivity(), getString(R.string.logged_out_status_label));
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feedback, container, false);
        ButterKnife.bind(this, view);
        // Each view hierarchy gets a new presenter; onDestroyView detaches it.
        presenter = new FeedbackPresenter(this);
        appointmentGroupId = getArguments().getString("appointment_group_id", "");
        boolean showFeedbackSkip = getArguments().getBoolean("show_feedback_skip", false);
        // Both loads start before the default form is drawn below. When their callbacks run,
        // onFeedbackLoaded may replace the form and onInvoiceLoaded sets feedbackLink.
        presenter.loadFeedback(appointmentGroupId);

        presenter.loadInvoice(appointmentGroupId);

        feedbackSubmit.setOnClickListener(this);
        feedbackSkip.setOnClickListener(this);

        // Tapping the background layout hides the soft keyboard.
        feedbackLlLyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.hideKeyboard(getActivity());
            }
        });

        HashMap<String, Object> map = new HashMap<>();
        map.put("action", "ViewFeedback");
        AnalyticsLogger.logEvent("newcma-open-applications", map);
        if (showFeedbackSkip) {
            feedbackSkip.setVisibility(View.VISIBLE);
        } else {
            feedbackSkip.setVisibility(View.GONE);
        }

        // The default form comes from the organisation's old feedback settings in the session
        // cache. This list becomes feedbackOptions, and its elements become the views' tags.
        feedbackOptions = SessionCache.peekInstance().getOrgFeedback().getOldFeedbackSettings();
        addFeedbackViews(feedbackOptions);

        return view;
    }

    /**
     * Appends one editable view per enabled option, matching the type case-insensitively against
     * YesNo, Text and Rating. Disabled options and options of any other type get no view, so they
     * are never submitted. Each view is added to the container, recorded in feedbackViews for
     * collectAndSubmit and tagged with its option. Only feedbackViews is reset here; the container
     * is appended to as it is.
     */
    private void addFeedbackViews(List<FeedbackResponseModelNew> feedbackResponseModelNews) {
        feedbackViews.clear();
        for (FeedbackResponseModelNew feedbackResponseModelNew : feedbackResponseModelNews) {

            if (feedbackResponseModelNew.isEnabled()) {

                if (feedbackResponseModelNew.getType().equalsIgnoreCase("YesNo")) {
                    CustomThumbsUpView cmths = new CustomThumbsUpView(getActivity());
                    cmths.getFeedbackTitleLable().setText(feedbackResponseModelNew.getLabel());

                    cmths.getFeedbackRbYes().setContentDescription("select yes " + " " + feedbackResponseModelNew.getLabel());
                    cmths.getFeedbackRbNo().setContentDescription("select no " + " " + feedbackResponseModelNew.getLabel());
                    feedbackviewLl.addView(cmths);
                    feedbackViews.add(cmths);
                    cmths.setTag(feedbackResponseModelNew);


                } else if (feedbackResponseModelNew.getType().equalsIgnoreCase("Text")) {
                    CustomCommentView cmcmtvw = new CustomCommentView(getActivity());
                    cmcmtvw.getFeedbackCommentTitle().setText(feedbackResponseModelNew.getLabel());
                    feedbackviewLl.addView(cmcmtvw);
                    feedbackViews.add(cmcmtvw);
                    cmcmtvw.setTag(feedbackResponseModelNew);

                } else if (feedbackResponseModelNew.getType().equalsIgnoreCase("Rating")) {
                    CustomRatingView cmrtvw = new CustomRatingView(getActivity());
                    cmrtvw.getFeedbackTitleStarRating().setText(feedbackResponseModelNew.getLabel());
                    cmrtvw.getFeedbackStar().setContentDescription("star rating for " + feedbackResponseModelNew.getLabel());
                    feedbackviewLl.addView(cmrtvw);
                    feedbackViews.add(cmrtvw);
                    cmrtvw.setTag(feedbackResponseModelNew);


                }
            }
        }
    }

    /**
     * Rebuilds the form from scratch: it clears the container and feedbackViews, then draws each
     * enabled option of a known type. Each view's inputs are enabled by the flag and preset from
     * the option's saved value. Both callers pass false, giving a read-only record of the answers.
     */
    private void bindFeedbackViews(List<FeedbackResponseModelNew> feedbackResponseModelNews, boolean enable) {
        feedbackviewLl.removeAllViews();
        feedbackViews.clear();
        for (FeedbackResponseModelNew feedbackResponseModelNew : feedbackResponseModelNews) {
            if (feedbackResponseModelNew.isEnabled()) {
                if (feedbackResponseModelNew.getType().equalsIgnoreCase("YesNo")) {
                    CustomThumbsUpView cmths = new CustomThumbsUpView(getActivity());
                    cmths.getFeedbackTitleLable().setText(feedbackResponseModelNew.getLabel());
                    cmths.getFeedbackRbYes().setEnabled(enable);
                    cmths.getFeedbackRbNo().setEnabled(enable);
                    // The saved value is matched case-insensitively. Anything other than true or
                    // false, or null, leaves neither choice set.
                    if (null != feedbackResponseModelNew.getValue()) {
                        if (feedbackResponseModelNew.getValue().equalsIgnoreCase("true")) {
                            cmths.setStateRb(true);
                        } else if (feedbackResponseModelNew.getValue().equalsIgnoreCase("false")) {
                            cmths.setStateRb(false);
                        }
                    }
                    feedbackviewLl.addView(cmths);
                    cmths.setTag(feedbackResponseModelNew);
                    feedbackViews.add(cmths);


                } else if (feedbackResponseModelNew.getType().equalsIgnoreCase("Text")) {
                    CustomCommentView cmcmtvw = new CustomCommentView(getActivity());
                    cmcmtvw.getFeedbackCommentTitle().setText(feedbackResponseModelNew.getLabel());
                    cmcmtvw.getFeebackComments().setEnabled(enable);
                    // A non-empty saved comment is shown, and the whole comment view is disabled
                    // as well as its input field.
                    if (feedbackResponseModelNew.getValue() != null && !TextUtils.isEmpty(feedbackResponseModelNew.getValue())) {
                        cmcmtvw.setComment(feedbackResponseModelNew.getValue());
                        cmcmtvw.setEnabled(false);
                    }
                    cmcmtvw.setTag(feedbackResponseModelNew);
                    feedbackviewLl.addView(cmcmtvw);
                    feedbackViews.add(cmcmtvw);
                } else if (feedbackResponseModelNew.getType().equalsIgnoreCase("Rating")) {
                    CustomRatingView cmrtvw = new CustomRatingView(getActivity());
                    cmrtvw.getFeedbackTitleStarRating().setText(feedbackResponseModelNew.getLabel());
                    cmrtvw.getFeedbackStar().setEnabled(enable);
                    // The saved value must be a decimal integer string, the form collectAndSubmit
                    // writes (four stars are stored as "4"). Any other text makes parseInt throw
                    // NumberFormatException.
                    if (feedbackResponseModelNew.getValue() != null && !TextUtils.isEmpty(feedbackResponseModelNew.getValue())) {
                        cmrtvw.setFeedBackRating(Integer.parseInt(feedbackResponseModelNew.getValue()));
                    }
                    cmrtvw.setTag(feedbackResponseModelNew);
                    feedbackviewLl.addView(cmrtvw);
                    feedbackViews.add(cmrtvw);


                }

            }
        }
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void setPresenter(FeedbackContract.Presenter presenter) {

    }

    @Override
    public void onOrgFeedbackLoaded(OrgFeedbackResponse response) {

    }

    /**
     * A null or false reply counts as failure: the form stays editable with submit visible, and
     * the listener is told false. On success the form is redrawn read-only from feedbackOptions,
     * which now holds the submitted values, and submit is hidden. Both branches pass true as the
     * last argument.
     */
    @Override
    public void onFeedbackPosted(Boolean response) {
        if (response != null && response) {
            bindFeedbackViews(feedbackOptions, false);
            feedbackSubmit.setVisibility(View.GONE);
            resultListener.onResult(true, hasFeedbackLink, feedbackLink, true);
        } else {
            resultListener.onResult(false, hasFeedbackLink, feedbackLink, true);
        }
    }

    /**
     * A non-null response with at least one option replaces the default form with its saved
     * answers, read-only, and hides submit. An empty option list keeps the editable form.
     */
    @Override
    public void onFeedbackLoaded(FeedbackGetResponseNew feedbackGetResponseNew) {
        // feedbackOptions is replaced only when saved answers exist, so a later successful post
        // redraws from the list shown on screen.

        if (null != feedbackGetResponseNew && feedbackGetResponseNew.getFeedbackOption().size() > 0) {
            feedbackOptions = feedbackGetResponseNew.getFeedbackOption();
            bindFeedbackViews(feedbackGetResponseNew.getFeedbackOption(), false);
            feedbackSubmit.setVisibility(View.GONE);
        }
    }

    @Override
    public void onInvoiceLoaded(InvoiceResponse invoiceResponse) {

        // collectAndSubmit reads feedbackLink when submit is tapped. A missing response,
        // appointment group or link leaves it empty, which means no link.
        if (invoiceResponse != null && invoiceResponse.getAppointmentGroup() != null && invoiceResponse.getAppointmentGroup().getCenter().getFeedBackLink() != null) {
            feedbackLink = invoiceResponse.getAppointmentGroup().getCenter().getFeedBackLink();
        } else {
            feedbackLink = "";
        }
    }

    @Override
    public void onProgressChanged(boolean visible) {
        // Forwards the presenter's progress state to the host activity's setLoading.
        host.setLoading(visible);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is detached together with the view; onCreateView makes a new one if the
        // view is recreated.
        presenter.detach();
    }

    @Override
    public void onClick(View v) {
        // Submit collects and sends the answers. Skip logs an analytics event and opens the home
        // screen without submitting anything. Any other id, including feedback_layout_rl, does
        // nothing.
        switch (v.getId()) {
            case R.id.feedback_submit:
                collectAndSubmit();
                break;
            case R.id.feedback_layout_rl:
                break;
            case R.id.feedback_skip:
                HashMap<String, Object> params = new HashMap<>();
                AnalyticsLogger.logEvent("newcma-appt-skip-feedback", params);
                AppUtils.openHomeScreen(getContext());
                break;
        }
    }

    /**
     * Count of answered options found by the last collectAndSubmit; zero means no request is sent.
     */
    private int selectedCount = 0;
    /**
     * Views of the current form in display order, each tagged with its option, and rebuilt by
     * addFeedbackViews and bindFeedbackViews. It is initialised at construction, so it exists
     * before onCreateView first uses it.
     */
    List<View> feedbackViews = new ArrayList<>();

    /**
     * Reads every view in feedbackViews and keeps only answered options: a YesNo with a choice, a
     * non-empty comment, or a rating above zero. Each kept option has its answer written into it
     * as text, so yes becomes "true" and three stars "3", the forms bindFeedbackViews reads back.
     * For example, yes, an empty comment and no stars give one option and a count of 1, so the
     * request is sent.
     */
    private void collectAndSubmit() {
        selectedCount = 0;

        List<FeedbackResponseModelNew> feedbackOptionslst = new ArrayList<>();
        FeedbackPostRequest feedbackPostRequest = new FeedbackPostRequest();


        for (View v : feedbackViews) {
            // The tag is the option object itself, so setValue below also changes the element held
            // in feedbackOptions.
            FeedbackResponseModelNew frm = (FeedbackResponseModelNew) v.getTag();
            if (frm.getType().equalsIgnoreCase("yesno")) {
                CustomThumbsUpView customThumbsUpView = (CustomThumbsUpView) v;
                if (customThumbsUpView.getStateRb() != null) {
                    frm.setValue("" + customThumbsUpView.getStateRb());
                    feedbackOptionslst.add(frm);
                    selectedCount++;
                }
            } else if (frm.getType().equalsIgnoreCase("Text")) {
                CustomCommentView customCommentView = (CustomCommentView) v;
                // Only null and empty comments are skipped here; a comment made only of spaces
                // counts as an answer.
                if (customCommentView.getComment() != null && !TextUtils.isEmpty(customCommentView.getComment())) {
                    frm.setValue(customCommentView.getComment());
                    feedbackOptionslst.add(frm);
                    selectedCount++;
                }
            } else if (frm.getType().equalsIgnoreCase("Rating")) {
                CustomRatingView customRatingView = (CustomRatingView) v;
                if (customRatingView.getFeedbackRating() > 0) {
                    customRatingView.getFeedbackRating();
                    frm.setValue("" + customRatingView.getFeedbackRating());
                    feedbackOptionslst.add(frm);
                    selectedCount++;
                }

            }

        }

        feedbackPostRequest.setFeedbackOptions(feedbackOptionslst);

        if (selectedCount != 0) {
            // feedbackLink starts as "" and is set in onInvoiceLoaded. The link flag
            // reflects whatever was loaded by the time of the tap.
            hasFeedbackLink = !feedbackLink.equalsIgnoreCase("");
            presenter.submitFeedback(appointmentGroupId, feedbackPostRequest);
        } else {
            AppUtils.showSnackbar(feedbackLlLyt, getString(R.string.feedback_unselected_error));
        }

    }


    /**
     * With RESULT_OK and request code 101, the add_note_data extra is stored; every other result
     * is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 101:
                    addNoteData = data.getStringExtra("add_note_data");
                    break;
            }
        }
    }

    /**
     * Implemented by the host activity. success is the post outcome, and hasFeedbackLink and
     * feedBackLink describe the invoice's link at submit time. Both fragments pass true for
     * hasFeedback.
     */
    public interface ResultListener {

        void onResult(boolean success, boolean hasFeedbackLink, String feedBackLink, boolean hasFeedback);

    }


}
