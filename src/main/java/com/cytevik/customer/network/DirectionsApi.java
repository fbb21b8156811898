/*
 * A single Retrofit GET to directions/json with origin, destination and key as query values; it
 * returns an RxJava 1 Observable, the type CallbackSubscriber observes.
 */
package com.cytevik.customer.network;

import com.cytevik.customer.models.queue.direction.Direction;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

public interface DirectionsApi {

    @GET("directions/json")
    Observable<Direction> getDirections(
            @Query("origin") String origin,
            @Query("destination") String destination,
            @Query("key") String key

    );
}
