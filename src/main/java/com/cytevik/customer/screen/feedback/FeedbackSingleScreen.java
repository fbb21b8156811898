/*
 * Shows the same feedback form as FeedbackFragment for one appointment group, but without a skip
 * button or a login check. It reports to the same ResultListener. The form starts editable from
 * the session cache's feedback settings, saved answers from the presenter replace it read-only,
 * and the invoice supplies the feedback link. Submitting reads the answers back through each
 * view's option tag, and a successful post redraws the form read-only and hides submit.
 */
package com.cytevik.customer.screen.feedback;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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
import com.cytevik.customer.utils.SessionCache;
import com.cytevik.serenityspa.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as the submit click listener and as the presenter's view. The presenter lives from
 * onCreateView to onDestroyView.
 */
public class FeedbackSingleScreen extends BaseFragment implements View.OnClickListener, FeedbackContract.View2 {
    @BindView(R.id.layout_feedback_ll)
    LinearLayout layoutFeedbackLl;
    @BindView(R.id.feedback_submit)
    Button feedbackSubmit;
    @BindView(R.id.feedback_rl_full)
    RelativeLayout feedbackRlFull;

    private LoadingListener2 host;
    private FeedbackContract.Presenter presenter;
    private FeedbackFragment.ResultListener resultListener;
    private boolean hasFeedbackLink;
    private String appointmentGroupId;
    /**
     * Empty until onInvoiceLoaded finds a link; an empty value means no link at submit time.
     */
    private String feedbackLink = "";
    /**
     * Options on screen. The views' tags are its elements, so submitted values stay here for the
     * redraw after posting.
     */
    private List<FeedbackResponseModelNew> feedbackOptions;

    /**
     * Only the appointment group id is passed; a missing id reads as an empty string in
     * onCreateView.
     */
    public static FeedbackSingleScreen newInstance(String appointmentGroupId) {
        Bundle args = new Bundle();
        FeedbackSingleScreen fragment = new FeedbackSingleScreen();
        args.putString("appointment_group_id", appointmentGroupId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both casts throw ClassCastException unless the host implements LoadingListener2 and
        // FeedbackFragment.ResultListener.
        host = (LoadingListener2) context;
        resultListener = (FeedbackFragment.ResultListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feedback_single_screen, container, false);
        ButterKnife.bind(this, view);

        // Each view gets a new presenter. Both loads start here, and their callbacks may later
        // replace the form or set feedbackLink.
        presenter = new FeedbackPresenter(this);
        appointmentGroupId = getArguments().getString("appointment_group_id", "");
        presenter.loadFeedback(appointmentGroupId);
        presenter.loadInvoice(appointmentGroupId);

        feedbackSubmit.setOnClickListener(this);


        HashMap<String, Object> map = new HashMap<>();
        map.put("action", "ViewFeedback");
        AnalyticsLogger.logEvent("newcma-open-applications", map);

        // The default form comes from the organisation's old feedback settings in the session
        // cache, and their elements become the view tags.
        feedbackOptions = SessionCache.peekInstance().getOrgFeedback().getOldFeedbackSettings();
        addFeedbackViews(feedbackOptions);

        // Tapping the outer layout hides the soft keyboard.
        feedbackRlFull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.hideKeyboard(getActivity());
            }
        });

        return view;
    }

    /**
     * Appends an editable view per enabled option of type YesNo, Text or Rating, matched
     * case-insensitively. Other options get no view and are never submitted. Only feedbackViews is
     * reset, not the container.
     */
    private void addFeedbackViews(List<FeedbackResponseModelNew> feedbackResponseModelNews) {
        feedbackViews.clear();
        for (FeedbackResponseModelNew feedbackResponseModelNew : feedbackResponseModelNews) {

            if (feedbackResponseModelNew.isEnabled()) {

                if (feedbackResponseModelNew.getType().equalsIgnoreCase("YesNo")) {
                    CustomThumbsUpView cmths = new CustomThumbsUpView(getActivity());
                    cmths.getFeedbackTitleLable().setText(feedbackResponseModelNew.getLabel());
                    cmths.getFeedbackRbYes().setContentDescription("select yes " + "for" + feedbackResponseModelNew.getLabel());
                    cmths.getFeedbackRbNo().setContentDescription("select yes no" + feedbackResponseModelNew.getLabel());
                    layoutFeedbackLl.addView(cmths);
                    feedbackViews.add(cmths);
                    cmths.setTag(feedbackResponseModelNew);


                } else if (feedbackResponseModelNew.getType().equalsIgnoreCase("Text")) {
                    CustomCommentView cmcmtvw = new CustomCommentView(getActivity());
                    cmcmtvw.getFeedbackCommentTitle().setText(feedbackResponseModelNew.getLabel());
                    layoutFeedbackLl.addView(cmcmtvw);
                    feedbackViews.add(cmcmtvw);
                    cmcmtvw.setTag(feedbackResponseModelNew);

                } else if (feedbackResponseModelNew.getType().equalsIgnoreCase("Rating")) {
                    CustomRatingView cmrtvw = new CustomRatingView(getActivity());
                    cmrtvw.getFeedbackTitleStarRating().setText(feedbackResponseModelNew.getLabel());
                    cmrtvw.getFeedbackStar().setContentDescription(" star rating for " + feedbackResponseModelNew.getLabel());
                    layoutFeedbackLl.addView(cmrtvw);
                    feedbackViews.add(cmrtvw);
                    cmrtvw.setTag(feedbackResponseModelNew);
                }
            }
        }
    }

    /**
     * Clears the container and feedbackViews, then redraws each enabled option of a known type.
     * Inputs are enabled by the flag and preset from the saved value. Both callers pass false, so
     * the result is read-only.
     */
    private void bindFeedbackViews(List<FeedbackResponseModelNew> feedbackResponseModelNews, boolean enable) {
        layoutFeedbackLl.removeAllViews();
        feedbackViews.clear();
        for (FeedbackResponseModelNew feedbackResponseModelNew : feedbackResponseModelNews) {
            if (feedbackResponseModelNew.isEnabled()) {
                if (feedbackResponseModelNew.getType().equalsIgnoreCase("YesNo")) {
                    CustomThumbsUpView cmths = new CustomThumbsUpView(getActivity());
                    cmths.getFeedbackTitleLable().setText(feedbackResponseModelNew.getLabel());
                    cmths.getFeedbackRbYes().setEnabled(enable);
                    cmths.getFeedbackRbNo().setEnabled(enable);
                    // Only "true" or "false", in any case, set a choice; null or any other value
                    // leaves it unset.
                    if (null != feedbackResponseModelNew.getValue()) {
                        if (feedbackResponseModelNew.getValue().equalsIgnoreCase("true")) {
                            cmths.setStateRb(true);
                        } else if (feedbackResponseModelNew.getValue().equalsIgnoreCase("false")) {
                            cmths.setStateRb(false);
                        }
                    }
                    layoutFeedbackLl.addView(cmths);
                    cmths.setTag(feedbackResponseModelNew);
                    feedbackViews.add(cmths);


                } else if (feedbackResponseModelNew.getType().equalsIgnoreCase("Text")) {
                    CustomCommentView cmcmtvw = new CustomCommentView(getActivity());
                    cmcmtvw.getFeedbackCommentTitle().setText(feedbackResponseModelNew.getLabel());
                    cmcmtvw.getFeebackComments().setEnabled(enable);
                    // A saved comment is shown, and the whole comment view is disabled along with
                    // its input field.
                    if (null != feedbackResponseModelNew.getValue() && !TextUtils.isEmpty(feedbackResponseModelNew.getValue())) {
                        cmcmtvw.setComment(feedbackResponseModelNew.getValue());
                        cmcmtvw.setEnabled(false);
                    }
                    cmcmtvw.setTag(feedbackResponseModelNew);
                    layoutFeedbackLl.addView(cmcmtvw);
                    feedbackViews.add(cmcmtvw);
                } else if (feedbackResponseModelNew.getType().equalsIgnoreCase("Rating")) {
                    CustomRatingView cmrtvw = new CustomRatingView(getActivity());
                    cmrtvw.getFeedbackTitleStarRating().setText(feedbackResponseModelNew.getLabel());
                    cmrtvw.getFeedbackStar().setEnabled(enable);
                    // The saved rating must be an integer string such as "4"; any other text makes
                    // parseInt throw NumberFormatException.
                    if (null != feedbackResponseModelNew.getValue() && !TextUtils.isEmpty(feedbackResponseModelNew.getValue())) {
                        cmrtvw.setFeedBackRating(Integer.parseInt(feedbackResponseModelNew.getValue()));
                    }
                    cmrtvw.setTag(feedbackResponseModelNew);
                    layoutFeedbackLl.addView(cmrtvw);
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
     * A null or false reply counts as failure: the form stays editable and the listener gets
     * false. On success the form is redrawn read-only from feedbackOptions, which now holds the
     * submitted answers, and submit is hidden.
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

    @Override
    public void onFeedbackLoaded(FeedbackGetResponseNew feedbackGetResponse) {
        // feedbackOptions is replaced only when saved answers exist, so a later successful post
        // redraws from the list shown on screen.
        if (feedbackGetResponse != null && feedbackGetResponse.getFeedbackOption().size() > 0) {
            // Saved answers replace the default form read-only and submit is hidden; an empty
            // option list keeps the editable form.
            feedbackOptions = feedbackGetResponse.getFeedbackOption();
            bindFeedbackViews(feedbackGetResponse.getFeedbackOption(), false);
            feedbackSubmit.setVisibility(View.GONE);
        }
    }

    @Override
    public void onInvoiceLoaded(InvoiceResponse invoiceResponse) {
        // A missing response, appointment group or link leaves feedbackLink empty.
        if (invoiceResponse != null && invoiceResponse.getAppointmentGroup() != null && invoiceResponse.getAppointmentGroup().getCenter().getFeedBackLink() != null) {
            feedbackLink = invoiceResponse.getAppointmentGroup().getCenter().getFeedBackLink();
        } else {
            feedbackLink = "";
        }
    }

    @Override
    public void onProgressChanged(boolean visible) {
        // Forwards the presenter's progress state to the host's setLoading.
        host.setLoading(visible);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is detached with the view; onCreateView makes a new one if the view is
        // recreated.
        presenter.detach();
    }

    @Override
    public void onClick(View v) {
        // Submit is the only click handled; this screen has no skip action.
        switch (v.getId()) {
            case R.id.feedback_submit:
                collectAndSubmit();
                break;
        }
    }

    /**
     * Count of answered options from the last collectAndSubmit; zero means nothing is sent.
     */
    int selectedCount = 0;
    /**
     * Current form views in order, each tagged with its option; initialised at construction,
     * before any view is built.
     */
    List<View> feedbackViews = new ArrayList<>();

    /**
     * Walks feedbackViews and keeps each answered option after writing its answer into it as text.
     * A YesNo choice becomes "true" or "false", a comment is kept as typed, and a rating above
     * zero becomes its number. For example, no choice, a comment of spaces and two stars give one
     * option with "2" and a count of 1.
     */
    private void collectAndSubmit() {
        selectedCount = 0;

        List<FeedbackResponseModelNew> feedbackOptionslst = new ArrayList<>();
        FeedbackPostRequest feedbackPostRequest = new FeedbackPostRequest();


        for (View v : feedbackViews) {
            // The tag is the same option object held in feedbackOptions, so setValue below changes
            // that list too.
            FeedbackResponseModelNew frm = (FeedbackResponseModelNew) v.getTag();
            if (frm.getType().equalsIgnoreCase("yesno")) {
                CustomThumbsUpView customThumbsUpView = (CustomThumbsUpView) v;
                if (null != customThumbsUpView.getStateRb()) {
                    frm.setValue("" + customThumbsUpView.getStateRb());
                    feedbackOptionslst.add(frm);
                    selectedCount++;
                }
            } else if (frm.getType().equalsIgnoreCase("Text")) {
                CustomCommentView customCommentView = (CustomCommentView) v;
                // The comment is trimmed only for this check. Whitespace-only comments are
                // skipped, but an accepted comment is sent untrimmed.
                if (null != customCommentView.getComment() && !TextUtils.isEmpty(customCommentView.getComment().trim())) {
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

        // With no answers a snackbar is shown instead of a request. feedbackLink starts as "" and
        // is set by onInvoiceLoaded.
        if (selectedCount != 0) {
            hasFeedbackLink = !feedbackLink.equalsIgnoreCase("");
            presenter.submitFeedback(appointmentGroupId, feedbackPostRequest);
        } else {
            AppUtils.showSnackbar(feedbackRlFull, getString(R.string.feedback_unselected_error));
        }

    }

}
