/*
 * Declares the two sides of the feedback screen for one appointment group. The presenter loads
 * saved feedback and the invoice and submits answers. The view gets each result and each loading
 * change back as a callback.
 */
package com.cytevik.customer.screen.feedback;

import com.cytevik.customer.common.BasePresenter;
import com.cytevik.customer.common.BaseView;
import com.cytevik.customer.models.appointment.InvoiceResponse;
import com.cytevik.customer.models.feedback.FeedbackGetResponseNew;
import com.cytevik.customer.models.feedback.FeedbackPostRequest;
import com.cytevik.customer.models.feedback.OrgFeedbackResponse;

public interface FeedbackContract {
    interface Presenter extends BasePresenter {
        void loadFeedback(String appointmentGroupId);

        void submitFeedback(String appointmentGroupId, FeedbackPostRequest feedbackPostRequest);

        void loadInvoice(String appointmentGroupId);
    }

    /**
     * Both feedback fragments implement these callbacks, and in each of them onRetry, setPresenter
     * and onOrgFeedbackLoaded are empty.
     */
    interface View2 extends BaseView<Presenter> {
        void onRetry();

        void onInvoiceLoaded(InvoiceResponse invoiceResponse);

        void onFeedbackLoaded(FeedbackGetResponseNew feedbackGetResponse);

        void onOrgFeedbackLoaded(OrgFeedbackResponse response);

        void onFeedbackPosted(Boolean response);

        void onProgressChanged(boolean visible);
    }
}
