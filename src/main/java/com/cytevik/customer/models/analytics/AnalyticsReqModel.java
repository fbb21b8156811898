/*
 * Request body for one analytics event: its name, its time and a free-form property map.
 */
package com.cytevik.customer.models.analytics;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.Map;

public class AnalyticsReqModel {

    @SerializedName("EventName")
    @Expose
    private String eventName;
    /**
     * The time is a string; this class applies no format to it.
     */
    @SerializedName("EventTime")
    @Expose
    private String eventTime;
    /**
     * Map values are Object, so Gson serialises each by its runtime type; the setter stores the
     * map as given, not a copy.
     */
    @SerializedName("Properties")
    @Expose
    private Map<String, Object> properties;

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getEventTime() {
        return eventTime;
    }

    public void setEventTime(String eventTime) {
        this.eventTime = eventTime;
    }

    public Map<String, Object> getProperties() {
        return properties;
    }

    public void setProperties(Map<String, Object> properties) {
        this.properties = properties;
    }
}
