package com.cytevik.customer.screen.feedback.thanks;

import com.cytevik.customer.common.BasePresenter;
import com.cytevik.customer.models.feedback.FeedbackreviewSettingResponse;

/**
 * Pairs a screen with the presenter that loads a center's review-site settings.
 */
public interface ThankyouContract {

    interface ThankyouPresenter extends BasePresenter {
        void loadReviewSettings(String centerId);
    }

    interface ThankyouView {
        void setThankyouPresenter(ThankyouPresenter presenter);

        void onReviewSettingsLoaded(FeedbackreviewSettingResponse feedbackreviewSettingResponse);
    }
}
