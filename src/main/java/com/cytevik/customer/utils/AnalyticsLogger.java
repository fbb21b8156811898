/*
 * Sends each analytics event, off the calling thread, to up to three Mixpanel projects, to Google
 * Analytics through the application's tracker, and to the app's own server. logEvent starts one
 * EventThread per event, and its run() calls the three senders in that order. The three Mixpanel
 * keys are read from string resources into shared static fields, both by initMixPanel and on every
 * Mixpanel send. The test-key project always receives events. The second project receives them
 * only when the cached app update enables Mixpanel, and the third only when
 * FeatureFlags.mixpanelThirdParty is set. initMixPanel registers super properties under the same
 * conditions.
 */
package com.cytevik.customer.utils;

import android.content.Context;

import com.cytevik.customer.models.analytics.AnalyticsReqModel;
import com.cytevik.serenityspa.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.cytevik.customer.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsLogger {

    /**
     * Each write stores the same resource string, so event threads writing at once all store the
     * same values.
     */
    private static String mixpanelTestKey;
    private static String mixpanelCytevikKey;
    private static String mixpanelThirdPartyKey;

    /**
     * A null map becomes an empty one, so the senders never get null parameters. Each call starts
     * its own thread, so events logged back to back reach each destination in no guaranteed order.
     */
    public static void logEvent(String eventName, HashMap param) {
        if(param == null)
            param = new HashMap();

        Context context =  CmaApplication.getInstance();
        new EventThread(eventName, param, context).start();
    }

    public static class EventThread extends Thread {
        private String eventName;
        private HashMap event;
        private Context context;
        public EventThread(String eventName, HashMap event, Context context){
            this.eventName = eventName;
            this.event = event;
            this.context = context;
        }

        @Override
        public void run() {
            // Mixpanel failures are caught inside logEventToMixPanel, but an exception from the
            // Google Analytics send ends this thread before the server send runs.
            logEventToMixPanel(context, eventName, event);
            logEventToGoogleAnalytics(context, eventName, event);
            logEventToServer(eventName, event);
        }
    }

    private static void logEventToMixPanel(Context context, String eventName, HashMap event) {
        mixpanelTestKey = context.getResources().getString(R.string.mixpanel_key_test) ;
        mixpanelCytevikKey = context.getResources().getString(R.string.mixpanel_cytevik_key) ;
        mixpanelThirdPartyKey = context.getResources().getString(R.string.mixpanel_thirdParty_key) ;


        try {

            // One JSON copy of the map is built here and passed to every project tracked below.
            JSONObject eventJson = new JSONObject(event);
            com.mixpanel.android.mpmetrics.MixpanelAPI instance = com.mixpanel.android.mpmetrics.MixpanelAPI.getInstance(context, mixpanelTestKey);
            instance.track(eventName, eventJson);

            // With no cached app update, the second project is skipped.
            if (SessionCache.peekInstance().getAppUpdate() != null && SessionCache.peekInstance().getAppUpdate().isMixPanelEnabled()) {
                instance = com.mixpanel.android.mpmetrics.MixpanelAPI.getInstance(context, mixpanelCytevikKey);
                instance.track(eventName, eventJson);
            }

            if(FeatureFlags.mixpanelThirdParty) {
                instance = com.mixpanel.android.mpmetrics.MixpanelAPI.getInstance(context, mixpanelThirdPartyKey);
                instance.track(eventName, eventJson);
            }

        } catch (Exception e)  {
            Logger.error("logEventToMixPanel " + e.getMessage());
        }
    }

    private static void logEventToGoogleAnalytics(Context context, String eventName, HashMap event) {

        CmaApplication.getInstance().getTracker()
                .send(((com.google.android.gms.analytics.HitBuilders.EventBuilder) new com.google.android.gms.analytics.HitBuilders.EventBuilder()
                        .setCategory("Events")
                        .setAction(eventName)
                        .setAll(event))
                        .build());
    }

    public static void initMixPanel(Context context){
        mixpanelTestKey = context.getResources().getString(R.string.mixpanel_key_test) ;
        mixpanelCytevikKey = context.getResources().getString(R.string.mixpanel_cytevik_key) ;
        mixpanelThirdPartyKey = context.getResources().getString(R.string.mixpanel_thirdParty_key) ;

        com.mixpanel.android.mpmetrics.MixpanelAPI mixPanel = com.mixpanel.android.mpmetrics.MixpanelAPI.getInstance(context, mixpanelTestKey);
        com.mixpanel.android.mpmetrics.MixpanelAPI cytevikMixPanel = com.mixpanel.android.mpmetrics.MixpanelAPI.getInstance(context, mixpanelCytevikKey);
        com.mixpanel.android.mpmetrics.MixpanelAPI thirdPartyMixPanel = com.mixpanel.android.mpmetrics.MixpanelAPI.getInstance(context, mixpanelThirdPartyKey);


        JSONObject superProp = new JSONObject();
        try {
            superProp.put("SourceApp", "CustomerAppAndroid");
            // The account name is read when this runs. If nobody is logged in yet, the super
            // property stays "un-defined" until initMixPanel is called again after login.
            superProp.put("Account", SessionCache.peekInstance().getLoginResponse() != null ? SessionCache.peekInstance().getLoginResponse().getAccountName() : "un-defined");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mixPanel.registerSuperProperties(superProp);

        if(SessionCache.peekInstance().getAppUpdate() != null && SessionCache.peekInstance().getAppUpdate().isMixPanelEnabled())
            cytevikMixPanel.registerSuperProperties(superProp);

        if(FeatureFlags.mixpanelThirdParty)
            thirdPartyMixPanel.registerSuperProperties(superProp);

    }

    private static void logEventToServer(String eventName, HashMap event){
        // Only an app update that exists with the tracker flag off stops the send. With no cached
        // app update, the event still goes to the server, sent as a one-element list.
        if(SessionCache.peekInstance().getAppUpdate() != null && !SessionCache.peekInstance().getAppUpdate().isZntEventTrackerEnabledMobile()){
            Logger.debug("event_tracker_disabled");
            return;
        }
        List<AnalyticsReqModel> analyticalEventsList = new ArrayList<>();
        AnalyticsReqModel analyticsReq = AnalyticsRequestBuilder.build(eventName, event);
        analyticalEventsList.add(analyticsReq);
        CustomerApiCalls.sendAnalyticsEvents(AppConstants.ANALYTICS_EVENT_TARGET, analyticalEventsList);
    }
}
