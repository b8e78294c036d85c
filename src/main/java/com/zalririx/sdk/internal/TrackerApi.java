package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.domains.Page;
import com.zalririx.sdk.api.services.tracking.domain.TrackerId;
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback;
import com.zalririx.sdk.internal.adapters.https.model.PagedHttpCallback;

import kotlin.coroutines.Continuation;

public interface TrackerApi {
    void fetchPage(Page pagination, PagedHttpCallback page);

    void fetchByUrl(String url, HttpCallback callback);

    /**
     * A suspend function seen from Java. It returns the tracker or the coroutine suspension
     * marker.
     */
    Object fetchTracker(TrackerId trackerId, Continuation continuation);
}
