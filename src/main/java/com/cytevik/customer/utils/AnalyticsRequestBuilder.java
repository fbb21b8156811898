package com.cytevik.customer.utils;

import com.cytevik.customer.models.analytics.AnalyticsReqModel;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the event tracker request for one analytics event: its name, the UTC time it was logged
 * and its properties.
 */
public class AnalyticsRequestBuilder {

    public static AnalyticsReqModel build(String eventName, Map event) {
        AnalyticsReqModel request = new AnalyticsReqModel();
        request.setEventName(eventName);
        request.setEventTime(DateTimeUtils.getUtcTimestamp());
        request.setProperties(event == null ? new HashMap<String, Object>() : new HashMap<String, Object>(event));
        return request;
    }
}
