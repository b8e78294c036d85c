/*
 * Contract for station lookups written as suspending functions: each method takes a Continuation
 * and returns Object, so it can either finish with a result or suspend, and each result is an
 * Either with ErrorResponseInternal on failure and the lookup data on success.
 */
package com.zalririx.sdk.internal;

import arrow.core.Either;

import com.zalririx.sdk.api.domains.GeoJsonPoint;
import com.zalririx.sdk.api.domains.Station;
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal;
import com.zalririx.sdk.internal.domains.StationLookupConfiguration;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface GeoLocator {
    Object locate(GeoJsonPoint point, AdditionalCommunityFlag options,
        Continuation<? super Either<ErrorResponseInternal, List<Station>>> continuation);

    Object locateCurrent(Continuation<? super Either<ErrorResponseInternal, StationLookupConfiguration>> continuation);

    Object locateInArea(String query, int first, int second, AdditionalCommunityFlag options,
        Continuation<? super Either<ErrorResponseInternal, List<Station>>> continuation);
}
