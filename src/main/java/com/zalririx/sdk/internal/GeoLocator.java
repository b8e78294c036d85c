package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.domains.GeoJsonPoint;

import kotlin.coroutines.Continuation;

/**
 * Continuation-passing methods: each result is either the value or the coroutine suspension
 * marker.
 */
public interface GeoLocator {
    Object locate(GeoJsonPoint point, LocatorOptions options, Continuation continuation);

    Object locateCurrent(Continuation continuation);

    Object locateInArea(String query, int first, int second, LocatorOptions options, Continuation continuation);
}
