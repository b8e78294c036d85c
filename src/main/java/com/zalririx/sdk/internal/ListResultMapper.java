/*
 * Maps a ConnectivityMonitorState's station list to a StationsResult: a null state or null list
 * gives Loading, an empty list NotFound, otherwise Found.
 */
package com.zalririx.sdk.internal;

import arrow.core.NonEmptyList;
import arrow.core.NonEmptyListKt;

import java.util.List;

public abstract class ListResultMapper {
    public static final StationsResult toResult(ConnectivityMonitorState state) {
        StationsResult stationsResult;
        if (state != null) {
            List stations = state.getStations();
            if (stations != null) {
                // Arrow returns null here for an empty list, so two stations give Found with a
                // two-element NonEmptyList while an empty list falls to NotFound.
                NonEmptyList nonEmptyList = NonEmptyListKt.toNonEmptyListOrNull(stations);
                if (nonEmptyList != null) {
                    stationsResult = new StationsResult.Found(nonEmptyList);
                } else {
                    stationsResult = StationsResult.NotFound.INSTANCE;
                }
            } else {
                stationsResult = StationsResult.Loading.INSTANCE;
            }
            return stationsResult;
        }
        return  StationsResult.Loading.INSTANCE;
    }
}
