package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.domains.Instant;
import com.zalririx.sdk.api.services.tracking.domain.CommunityId;
import com.zalririx.sdk.internal.domains.FeatureCollection;

/**
 * Storage for community feature collections.
 */
public interface CommunityFeatureStore {

  /**
   * Time of the last sync for the community. What it returns before any sync has happened is up to
   * the implementation.
   */
  public Instant lastSyncTime(final CommunityId communityId);

  /**
   * Store a {@link FeatureCollection} for a {@link CommunityId}.
   */
  public void saveFeatures(final CommunityId communityId,
                           final FeatureCollection features);

  /**
   * Load the stored {@link FeatureCollection} for the given {@link CommunityId}.
   */
  public FeatureCollection loadFeatures(final CommunityId communityId);
}
