/*
 * Runs the feedback screen's network requests and passes the results back to its view. Each public
 * method turns progress on and starts an ApiClient request that runs on the io scheduler and
 * delivers on the Android main thread. The callback's onResult casts the result to that request's
 * response type, hands it to the view and clears progress. Every subscription goes into one
 * CompositeSubscription, so detach() cancels all requests still in flight and their callbacks no
 * longer reach the view.
 */
package com.cytevik.customer.screen.feedback;

import android.util.Log;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.cytevik.customer.models.appointment.InvoiceResponse;
import com.cytevik.customer.models.feedback.FeedbackGetResponseNew;
import com.cytevik.customer.models.feedback.FeedbackPostRequest;
import com.cytevik.customer.models.feedback.OrgFeedbackResponse;
import com.cytevik.customer.network.ApiClient;
import com.cytevik.customer.network.CallbackSubscriber;
import com.cytevik.customer.utils.AnalyticsLogger;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import java.util.HashMap;

public class FeedbackPresenter implements FeedbackContract.Presenter {

    /**
     * Log tag used by the invoice and org-feedback callbacks.
     */
    public static final String TAG = "b";

    private final FeedbackContract.View2 view;
    /**
     * Collects every request started here. Once detach() has unsubscribed it, RxJava cancels any
     * subscription added later at once, so the presenter cannot be reused after detach.
     */
    private CompositeSubscription subscriptions;

    public FeedbackPresenter(FeedbackContract.View2 view) {
        this.view = view;
        this.subscriptions = new CompositeSubscription();
        // Registers itself on the view during construction, so the view has the presenter before
        // any request is made.
        view.setPresenter(this);
    }

    @Override
    public void detach() {
        subscriptions.unsubscribe();
    }

    @Override
    public void submitFeedback(String groupId, FeedbackPostRequest feedback) {
        // Progress is switched on before the request and switched off in both the result path and
        // the error path.
        view.onProgressChanged(true);
        Subscription sub = ApiClient.getInstance().postFeedback(groupId, feedback)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackSubscriber() {
                    @Override
                    protected void onResult(Object result) {
                        handleSubmitResult((Boolean) result);
                    }

                    // The view learns the outcome before progress is cleared. The analytics status
                    // is "success" only for Boolean.TRUE, so a null result and a false result both
                    // log "failure".
                    protected void handleSubmitResult(Boolean status) {
                        view.onFeedbackPosted(status);
                        view.onProgressChanged(false);

                        HashMap addParam = new HashMap<>();
                        if (status != null && status) {
                            addParam.put("status", "success");
                        } else {
                            addParam.put("status", "failure");
                        }
                        AnalyticsLogger.logEvent("newcma-appt-submit-feedback", addParam);

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the view is told the post failed and progress is cleared; no
                        // analytics event is sent.
                        view.onFeedbackPosted(false);
                        view.onProgressChanged(false);
                    }
                });

        // Tracking the subscription lets detach() cancel it if the screen goes away mid-request.
        subscriptions.add(sub);
    }

    @Override
    public void loadFeedback(String groupId) {
        view.onProgressChanged(true);
        // The view is told only when feedback arrives; on error it just gets the progress reset,
        // and onFeedbackLoaded is not called.
        Subscription sub = ApiClient.getInstance().getFeedback(groupId, 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackSubscriber() {
                    @Override
                    protected void onResult(Object result) {
                        handleFeedback((FeedbackGetResponseNew) result);
                    }

                    // Progress is cleared before the response is handed on, unlike the invoice and
                    // org-feedback paths, which notify the view first.
                    protected void handleFeedback(FeedbackGetResponseNew feedbackGetResponse) {
                        view.onProgressChanged(false);
                        view.onFeedbackLoaded(feedbackGetResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onProgressChanged(false);
                    }
                });

        subscriptions.add(sub);
    }

    @Override
    public void loadInvoice(String invoiceId) {
        view.onProgressChanged(true);
        Subscription sub = ApiClient.getInstance().getInvoice(invoiceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackSubscriber() {
                    @Override
                    protected void onResult(Object result) {
                        handleInvoice((InvoiceResponse) result);
                    }

                    protected void handleInvoice(InvoiceResponse invoiceResponse) {
                        view.onInvoiceLoaded(invoiceResponse);
                        view.onProgressChanged(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the invoice request asks the view to retry on failure; a failed post
                        // reports onFeedbackPosted(false), and the other requests just clear progress.
                        Log.e(TAG, "failure: " + e.getLocalizedMessage());
                        view.onRetry();
                        view.onProgressChanged(false);
                    }
                });
        subscriptions.add(sub);
    }


    /**
     * This method is not part of the Presenter contract, so callers need a FeedbackPresenter
     * reference to reach it; the fragment calls it once its own feedback has loaded.
     */
    public void loadOrgFeedback(String orgId) {
        view.onProgressChanged(true);
        // The returned value is added to subscriptions, so detach() cancels this request.
        Subscription sub = ApiClient.getInstance().getOrgFeedback(orgId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackSubscriber() {
                    @Override
                    protected void onResult(Object result) {
                        handleOrgFeedback((OrgFeedbackResponse) result);
                    }

                    protected void handleOrgFeedback(OrgFeedbackResponse orgFeedbackResponse) {
                        view.onOrgFeedbackLoaded(orgFeedbackResponse);
                        view.onProgressChanged(false);
                        // Serialises the whole response to JSON with a fresh Gson, through the
                        // instrumentation wrapper, only for the info log.
                        Log.i(TAG, "onSuccess getCallFeedbackOptions new call: "
                                + GsonInstrumentation.toJson(new Gson(), orgFeedbackResponse));
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onProgressChanged(false);
                        Log.e(TAG, "failure: getCallFeedbackOptions " + e.getLocalizedMessage());
                    }
                });
        subscriptions.add(sub);

    }

}
