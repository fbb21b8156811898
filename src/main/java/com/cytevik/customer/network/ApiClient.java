/*
 * Hands out service proxies from two cached Retrofit instances, one for the backend and one for
 * the maps host. Each instance is built lazily on its first use and then reused, and all four
 * backend getters share one of them.
 */
package com.cytevik.customer.network;

import com.cytevik.customer.utils.AppConstants;
import com.google.gson.Gson;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client for the backend at AppConstants.endPoint, with RxJava 1 and 2 call
 * adapters and Gson. Requests to that host carry AppConstants.authToken ("token_type token") as
 * the Authorization header. setClient(null) drops the clients, so the next call rebuilds them
 * with the current endpoint.
 */
public class ApiClient {

    /** Base of the Directions API behind getMapsApi(). */
    public static String mapsBaseUrl = "https://maps.googleapis.com/maps/api/";

    private static Retrofit client;
    private static Retrofit mapsClient;

    public static synchronized void setClient(Retrofit retrofit) {
        client = retrofit;
        // Clearing mapsClient also makes getMapsApi reread mapsBaseUrl, which is otherwise read
        // only at the first build.
        mapsClient = null;
    }

    /**
     * Synchronized on the class like setClient, so concurrent first calls build a single client.
     */
    private static synchronized Retrofit getClient() {
        if (client == null) {
            client = build(AppConstants.endPoint, true);
        }
        return client;
    }

    public static ApiInterface getInstance() {
        return getClient().create(ApiInterface.class);
    }

    public static ApiService getService() {
        return getClient().create(ApiService.class);
    }

    public static CatalogApi getApiService() {
        return getClient().create(CatalogApi.class);
    }

    public static CenterApi getApi() {
        return getClient().create(CenterApi.class);
    }

    public static synchronized DirectionsApi getMapsApi() {
        if (mapsClient == null) {
            // Built with authorize false, so no Authorization interceptor is added and the token
            // never reaches the maps host.
            mapsClient = build(mapsBaseUrl, false);
        }
        return mapsClient.create(DirectionsApi.class);
    }

    private static Retrofit build(String baseUrl, boolean authorize) {
        if (baseUrl == null) {
            throw new IllegalStateException("No endpoint configured");
        }
        final HttpUrl base = HttpUrl.get(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/");
        OkHttpClient.Builder http = new OkHttpClient.Builder();
        if (authorize) {
            http.addInterceptor(chain -> {
                Request request = chain.request();
                // The token is read on each request, so a new token takes effect without a
                // rebuild.
                String token = AppConstants.authToken;
                // The host check keeps the header off absolute URLs to other hosts, such as a
                // sendAnalytics URL elsewhere, and a blank token sends no header.
                if (token != null && !token.trim().isEmpty() && request.url().host().equals(base.host())) {
                    request = request.newBuilder().header("Authorization", token).build();
                }
                return chain.proceed(request);
            });
        }
        // A plain new Gson() ignores @Expose, so every non-transient model field is read and
        // written.
        return new Retrofit.Builder()
                .baseUrl(base)
                .client(http.build())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .build();
    }
}
