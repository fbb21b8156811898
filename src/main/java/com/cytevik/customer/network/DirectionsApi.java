package com.cytevik.customer.network;

import com.cytevik.customer.models.queue.direction.Direction;

import d.c.f_2;
import d.c.t;
import e.d_2;

/**
 * Each argument is bound to the name in its annotation: origin, destination and key.
 */
public interface DirectionsApi {

    @f_2(a = "directions/json")
    d_2<Direction> getDirections(
            @t(a = "origin") String origin,
            @t(a = "destination") String destination,
            @t(a = "key") String key

    );
}
