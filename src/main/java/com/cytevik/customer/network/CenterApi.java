package com.cytevik.customer.network;

import com.cytevik.customer.models.appointment.CenterResponse;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The center lookup reached through ApiClient.getApi(); each id goes out as its own "centerIds".
 */
public interface CenterApi {

    @GET("api/Catalog/Centers")
    Observable<CenterResponse> getCenters(@Query("centerIds") List<String> centerIds);
}
