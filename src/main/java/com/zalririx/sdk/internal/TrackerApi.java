/*
 * Declares journey lookups by page, by URL and by tracker id.
 */
package com.zalririx.sdk.internal;

import arrow.core.Either;
import com.zalririx.sdk.api.domains.Page;
import com.zalririx.sdk.api.domains.journey.v3.JourneyV3;
import com.zalririx.sdk.api.services.tracking.domain.TrackerId;
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal;
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback;
import com.zalririx.sdk.internal.adapters.https.model.PagedHttpCallback;

import kotlin.coroutines.Continuation;

public interface TrackerApi {
    void fetchPage(Page pagination, PagedHttpCallback<JourneyV3> page);

    void fetchByUrl(String url, HttpCallback<JourneyV3> callback);

    /**
     * Follows Kotlin's suspend convention: the Object result is either the suspended marker or an
     * Either whose left side is an ErrorResponseInternal and whose right side is a JourneyV3.
     */
    Object fetchTracker(TrackerId trackerId, Continuation<? super Either<ErrorResponseInternal, JourneyV3>> continuation);
}
