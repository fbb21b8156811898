/*
 * Drives the appointment feedback form: it loads any feedback already given for the appointment
 * group, then the organisation's feedback settings, and lets the guest pick a star rating, choose
 * reaction tags and add a comment before submitting. Calls run in a fixed chain: onCreateView asks
 * for the group's feedback, onFeedbackLoaded then asks for the organisation settings, and
 * onOrgFeedbackLoaded binds them and sets the poor-rating threshold. Moving the rating bar calls
 * updateRatingVisibility, which swaps tagItems between the good and poor tag sets when the rating
 * crosses that threshold, then rebuilds the grid adapter over the same list. Once feedback has
 * already been submitted or is posted, the form is locked into a read-only summary.
 */
package com.cytevik.customer.screen.feedback.latest;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytevik.customer.common.BaseFragment;
import com.cytevik.customer.common.LoadingListener2;
import com.cytevik.customer.models.appointment.InvoiceResponse;
import com.cytevik.customer.models.feedback.FeedbackGetResponseNew;
import com.cytevik.customer.models.feedback.FeedbackNew;
import com.cytevik.customer.models.feedback.FeedbackPostRequest;
import com.cytevik.customer.models.feedback.FeedbackSingleItem;
import com.cytevik.customer.models.feedback.GuestFeedbackTag;
import com.cytevik.customer.models.feedback.OrgFeedbackResponse;
import com.cytevik.customer.screen.common.CustomCommentView;
import com.cytevik.customer.screen.feedback.FeedbackContract;
import com.cytevik.customer.screen.feedback.FeedbackFragment;
import com.cytevik.customer.screen.feedback.FeedbackPresenter;
import com.cytevik.customer.utils.AnalyticsLogger;
import com.cytevik.customer.utils.AppConstants;
import com.cytevik.customer.utils.AppUtils;
import com.cytevik.customer.utils.PreferenceUtils;
import com.cytevik.customer.utils.SessionCache;
import com.cytevik.serenityspa.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FeedbackNewFragment extends BaseFragment implements View.OnClickListener, FeedbackContract.View2 {
    @BindView(R.id.tv_reaction_title)
    TextView tvReactionTitle;
    @BindView(R.id.tv_reaction_subtitle)
    TextView tvReactionSubtitle;
    @BindView(R.id.rv_feedbackitems)
    RecyclerView rvFeedbackitems;
    @BindView(R.id.feedbackview_ll)
    LinearLayout feedbackviewLl;
    @BindView(R.id.feedback_submit)
    Button feedbackSubmit;
    @BindView(R.id.feedback_skip)
    Button feedbackSkip;
    @BindView(R.id.feedback_ll_lyt)
    LinearLayout feedbackLlLyt;
    @BindView(R.id.tv_feedback_title)
    TextView tvFeedbackTitle;
    @BindView(R.id.tv_feedback_subtitle)
    TextView tvFeedbackSubtitle;
    @BindView(R.id.ratingbar_feedback)
    AppCompatRatingBar ratingbarFeedback;
    @BindView(R.id.et_comment)
    CustomCommentView etComment;
    @BindView(R.id.full_feedback_sv)
    ScrollView fullFeedbackSv;
    @BindView(R.id.rating_lable_tv)
    TextView ratingLableTv;
    @BindView(R.id.comment_lable_tv)
    TextView commentLableTv;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;

    private FeedbackItesmAdapter adapter;
    /**
     * Backing list shared with each FeedbackItesmAdapter that setupTagAdapter builds; it is
     * cleared and refilled in place rather than replaced.
     */
    List<FeedbackSingleItem> tagItems = new ArrayList<>();
    private String appointmentGroupId;
    private FeedbackGetResponseNew feedbackResponse;
    private LoadingListener2 listener;
    private FeedbackFragment.ResultListener callback;
    private OrgFeedbackResponse orgFeedbackResponse;
    private boolean showSkip;
    /**
     * True when the loaded feedback reports success; it stops rating changes from swapping tags
     * and keeps the submit button hidden.
     */
    private boolean alreadySubmitted;
    /**
     * Rating at the last tag refresh, 0 until the first one; compared with ratingThreshold to
     * detect a change of side.
     */
    private int currentRating;
    /**
     * Highest rating treated as poor, taken from the organisation settings in bindOrgFeedback; 0
     * until then.
     */
    private int ratingThreshold = 0;
    /**
     * The fragment keeps its own presenter reference; setPresenter below leaves it untouched.
     */
    private FeedbackPresenter presenter;


    /**
     * Both arguments are read back in onCreateView, where a missing group id becomes "" and a
     * missing skip flag becomes false.
     */
    public static FeedbackNewFragment newInstance(String groupId, boolean showSkip) {
        Bundle args = new Bundle();
        FeedbackNewFragment fragment = new FeedbackNewFragment();
        args.putString("appointment_group_id", groupId);
        args.putBoolean("show_feedback_skip", showSkip);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement both LoadingListener2 and
        // FeedbackFragment.ResultListener, otherwise these casts throw ClassCastException.
        listener = (LoadingListener2) context;
        callback = (FeedbackFragment.ResultListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the stored login flag is false, the user is logged out and told so; creation still
        // carries on.
        if (!PreferenceUtils.getBoolean("is_loggedin", false)) {
            AppUtils.logout(getActivity());
            AppUtils.showMessage(getActivity(), getString(R.string.logged_out_status_label));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feedback_new, container, false);
        ButterKnife.bind(this, view);

        appointmentGroupId = getArguments().getString("appointment_group_id", "");
        // Binding happens first because the presenter callbacks write to the bound views.
        presenter = new FeedbackPresenter(this);

        //feedback
        presenter.loadFeedback(appointmentGroupId);
        showSkip = getArguments().getBoolean("show_feedback_skip", false);
        etComment.getFeebackComments().setHint(R.string.your_comment);
        feedbackSubmit.setOnClickListener(this);
        feedbackSkip.setOnClickListener(this);
        feedbackLlLyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.hideKeyboard(getActivity());
            }
        });
        HashMap attributes = new HashMap<>();
        attributes.put("action", "ViewFeedback");
        AnalyticsLogger.logEvent("newcma-open-applications", attributes);
        feedbackSkip.setVisibility(showSkip ? View.VISIBLE : View.GONE);

        // Fires for user touches and for every setRating call in this class, so ratings set in
        // code also rebuild the tags.
        ratingbarFeedback.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean b) {
                updateRatingVisibility((int) rating);
            }
        });

        return view;
    }

    /**
     * Shows or hides the submit button, reaction texts and tag grid for a rating, refreshes
     * tagItems when shouldRefreshTags says so, and always rebuilds the adapter. Example with
     * ratingThreshold 3: from currentRating 0, rating 4 loads the good tags and stores 4; rating 5
     * stays on the good side, so the tags and their selection stay; rating 2 crosses to the poor
     * side and loads the poor tags.
     */
    private void updateRatingVisibility(int rating) {

        if (rating > 0 && !alreadySubmitted) {
            feedbackSubmit.setVisibility(View.VISIBLE);
            tvReactionTitle.setVisibility(View.VISIBLE);
            tvReactionSubtitle.setVisibility(View.VISIBLE);
            rvFeedbackitems.setVisibility(View.VISIBLE);

        } else {
            feedbackSubmit.setVisibility(View.GONE);
            rvFeedbackitems.setVisibility(View.GONE);
        }
        // Rating 0 also hides the reaction texts, which the branch above leaves as they were.
        if (rating == 0) {
            feedbackSubmit.setVisibility(View.GONE);
            tvReactionTitle.setVisibility(View.GONE);
            tvReactionSubtitle.setVisibility(View.GONE);
            rvFeedbackitems.setVisibility(View.GONE);
        }

        // Reads orgFeedbackResponse, so a refresh depends on the organisation settings having been
        // bound.
        if (!alreadySubmitted && shouldRefreshTags(rating)) {
            tagItems.clear();
            currentRating = rating;
            if (rating > ratingThreshold) {
                tvReactionTitle.setText(orgFeedbackResponse.getNewFeedbackSettings().getGoodRatings().getHeader());
                tvReactionSubtitle.setText(
                        orgFeedbackResponse.getNewFeedbackSettings().getGoodRatings().getFollowUpStatement());

                for (GuestFeedbackTag singleTag : orgFeedbackResponse.getNewFeedbackSettings().getGoodRatings().getTags()) {
                    tagItems.add(new FeedbackSingleItem(singleTag));
                }
            } else {
                for (GuestFeedbackTag singleTag : orgFeedbackResponse.getNewFeedbackSettings().getPoorRatings().getTags()) {
                    tagItems.add(new FeedbackSingleItem(singleTag));
                }

                tvReactionTitle.setText(orgFeedbackResponse.getNewFeedbackSettings().getPoorRatings().getHeader());
                tvReactionSubtitle.setText(
                        orgFeedbackResponse.getNewFeedbackSettings().getPoorRatings().getFollowUpStatement());

            }
        }
        setupTagAdapter(tagItems);

    }

    /**
     * True on the first rating (currentRating 0), or when rating and currentRating fall on
     * different sides of ratingThreshold; moves within one side return false.
     */
    private boolean shouldRefreshTags(int rating) {
        boolean refresh = false;
        if (currentRating == 0) {
            refresh = true;
        }

        if (rating > ratingThreshold && currentRating <= ratingThreshold) {
            refresh = true;
        }
        if (rating <= ratingThreshold && currentRating > ratingThreshold) {
            refresh = true;
        }
        return refresh;

    }


    /**
     * A new adapter is made on each call, but it wraps the same list, so item selection flags
     * survive the rebuild.
     */
    private void setupTagAdapter(List<FeedbackSingleItem> tagItems) {
        // init recyclerView, set LayoutManager and Adapter
        adapter = new FeedbackItesmAdapter(tagItems);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        rvFeedbackitems.setLayoutManager(layoutManager);
        rvFeedbackitems.setAdapter(adapter);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any request still pending, so its callback does not reach this fragment's views
        // after they are gone.
        presenter.detach();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.feedback_skip:
                AnalyticsLogger.logEvent("newcma-appt-skip-feedback", new HashMap());
                AppUtils.openHomeScreen(getContext());
                break;

            case R.id.feedback_submit:
                submitFeedback();
                break;
        }

    }

    private void submitFeedback() {
        FeedbackPostRequest requestFeedback = new FeedbackPostRequest();
        FeedbackNew feedback = new FeedbackNew();
        feedback.setComments(etComment.getComment());
        // The int cast drops fractional stars, so 3.5 becomes 3; a rating of 0 is refused with a
        // snackbar instead of being posted.
        int rating = (int) ratingbarFeedback.getRating();
        feedback.setRatingValue((int) ratingbarFeedback.getRating());
        // adapter is the one setupTagAdapter built last, so only tags selected in the grid
        // currently shown are sent.
        feedback.setGuestTags(adapter.getSelectedTags());
        feedback.setGroupId(appointmentGroupId);
        String source = AppConstants.defaultValue;
        feedback.setSource(source);
        requestFeedback.setFeedback(feedback);
        if (rating > 0) {
            presenter.submitFeedback(appointmentGroupId, requestFeedback);
        } else {
            AppUtils.showSnackbar(fullFeedbackSv, getString(R.string.feedback_unselected_error));
        }
    }

    @Override
    public void onFeedbackPosted(Boolean status) {
        // Only Boolean.TRUE counts as success: the form is then locked and the skip flag is passed
        // to the host, while a failure always reports false for both.
        if (status != null && status) {
            setFormEnabled(false);
            callback.onResult(status, showSkip, "", false);

        } else {
            callback.onResult(false, false, "", false);
        }

    }

    /**
     * With false this hides submit and the prompts and shows the static labels.
     */
    private void setFormEnabled(boolean enabled) {
        feedbackSubmit.setVisibility(enabled ? View.VISIBLE : View.GONE);
        ratingbarFeedback.setClickable(enabled);
        ratingbarFeedback.setEnabled(enabled);
        rvFeedbackitems.setEnabled(enabled);
        etComment.getFeebackComments().setEnabled(enabled);
        tvFeedbackTitle.setVisibility(enabled ? View.VISIBLE : View.GONE);
        tvFeedbackSubtitle.setVisibility(enabled ? View.VISIBLE : View.GONE);
        tvReactionTitle.setVisibility(enabled ? View.VISIBLE : View.GONE);
        tvReactionSubtitle.setVisibility(enabled ? View.VISIBLE : View.GONE);
        ratingLableTv.setVisibility(enabled ? View.GONE : View.VISIBLE);
        commentLableTv.setVisibility(enabled ? View.GONE : View.VISIBLE);
        etComment.getFeedbackCommentTitle().setHint(getResources().getString(R.string.comment));
    }


    @Override
    public void onInvoiceLoaded(InvoiceResponse invoiceResponse) {

    }

    @Override
    public void onRetry() {

    }


    @Override
    public void setPresenter(FeedbackContract.Presenter presenter) {

    }

    @Override
    public void onFeedbackLoaded(FeedbackGetResponseNew feedbackResponse) {
        // The organisation request is asynchronous and its result is delivered on the main thread
        // after this method returns, so feedbackResponse and alreadySubmitted below are set by the
        // time onOrgFeedbackLoaded checks them.
        presenter.loadOrgFeedback(SessionCache.peekInstance().getOrganisationCatalog().getOrganization().getId());
        this.feedbackResponse = feedbackResponse;
        // Boolean.TRUE.equals treats a null success flag as not submitted.
        alreadySubmitted = feedbackResponse.getFeedbackResponse() != null
                && Boolean.TRUE.equals(feedbackResponse.getFeedbackResponse().getSuccess());

        if (alreadySubmitted) {
            populateExistingFeedback();
        }
    }

    /**
     * Shows the saved rating, comment and tags as a read-only summary. setRating fires the
     * listener, which already hides submit and the grid because alreadySubmitted is true. The
     * saved tags then replace tagItems, selectAll highlights every one of them, and the grid is
     * made visible again.
     */
    private void populateExistingFeedback() {
        if (feedbackResponse != null) {
            ratingbarFeedback.setRating(feedbackResponse.getFeedbackResponse().getRatingGiven());
            etComment.setComment(feedbackResponse.getFeedbackResponse().getComments());
            if (feedbackResponse.getFeedbackResponse().getGuestFeedbackTags() != null
                    && feedbackResponse.getFeedbackResponse().getGuestFeedbackTags().size() > 0) {


                tagItems.clear();

                for (GuestFeedbackTag singleTag : feedbackResponse.getFeedbackResponse().getGuestFeedbackTags()) {
                    tagItems.add(new FeedbackSingleItem(singleTag));
                }
            }
            updateRatingVisibility(feedbackResponse.getFeedbackResponse().getRatingGiven());
            setupTagAdapter(tagItems);

            setFormEnabled(false);
            adapter.selectAll();

            rvFeedbackitems.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onOrgFeedbackLoaded(OrgFeedbackResponse orgFeedbackResponse) {
        // Settings are bound only for an appointment that still awaits feedback; for submitted
        // feedback, the summary from populateExistingFeedback stays as it is.
        if (feedbackResponse != null && !alreadySubmitted) {
            bindOrgFeedback(orgFeedbackResponse);
        }
    }

    private void bindOrgFeedback(OrgFeedbackResponse orgFeedbackResponse) {
        this.orgFeedbackResponse = orgFeedbackResponse;
        tvFeedbackTitle.setText(this.orgFeedbackResponse.getNewFeedbackSettings().getTitle());
        tvFeedbackSubtitle.setText(this.orgFeedbackResponse.getNewFeedbackSettings().getSubTitle());
        if (feedbackResponse != null && !alreadySubmitted) {
            tvReactionTitle.setText(this.orgFeedbackResponse.getNewFeedbackSettings().getGoodRatings().getHeader());
            tvReactionSubtitle.setText(this.orgFeedbackResponse.getNewFeedbackSettings().getGoodRatings().getFollowUpStatement());
            int ratingOption = this.orgFeedbackResponse.getNewFeedbackSettings().getGoodRatings().getRating();
            // setRating fires the change listener at once, before ratingThreshold is read below.
            // On first load the refresh therefore runs with the threshold still 0, and any
            // positive preset loads the good-rating tags.
            ratingbarFeedback.setRating(ratingOption);
        } else {
            if (feedbackResponse != null) {
                updateRatingVisibility(feedbackResponse.getFeedbackResponse().getRatingGiven());
            }
        }
        ratingbarFeedback.setMax(5);

        ratingThreshold = this.orgFeedbackResponse.getNewFeedbackSettings().getPoorRatings().getRating();

        setupTagAdapter(tagItems);

    }

    @Override
    public void onProgressChanged(boolean inProgress) {
        // Progress is shown through the host activity's loading indicator rather than through the
        // progressbar field.
        listener.setLoading(inProgress);
    }


    /**
     * Grid manager that derives its span count from a column width and the available width, or the
     * available height when horizontal.
     */
    public class GridAutofitLayoutManager extends GridLayoutManager {

        private int columnWidth;
        private boolean pendingSpanUpdate;

        protected GridAutofitLayoutManager() {
            super(null, 0);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            int width = getWidth();
            int height = getHeight();
            // Spans are recomputed only when an update is pending and both the column width and
            // the size are known; the flag is then cleared, so later layouts keep the count.
            if (pendingSpanUpdate && columnWidth > 0 && width > 0 && height > 0) {
                int totalSpace;
                if (getOrientation() == VERTICAL) {
                    totalSpace = width - getPaddingRight() - getPaddingLeft();
                } else {
                    totalSpace = height - getPaddingTop() - getPaddingBottom();
                }
                // For example, width 1000 with 20 padding on each side leaves 960, and a
                // columnWidth of 240 gives 4 spans; Math.max keeps at least one span when a column
                // is wider than the space.
                int spanCount = Math.max(1, totalSpace / columnWidth);
                setSpanCount(spanCount);
                pendingSpanUpdate = false;
            }
            super.onLayoutChildren(recycler, state);
        }

    }


}
