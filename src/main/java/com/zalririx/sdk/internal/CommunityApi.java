/*
 * Community lookups. fetchPage delivers a page of Community items through PagedHttpCallback, and
 * fetchCommunity delivers the single Community for a CommunityId through HttpCallback.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.domains.Community;
import com.zalririx.sdk.api.domains.Page;
import com.zalririx.sdk.api.services.tracking.domain.CommunityId;
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback;
import com.zalririx.sdk.internal.adapters.https.model.PagedHttpCallback;

public interface CommunityApi {
  void fetchPage(Page page, PagedHttpCallback<Community> pagedHttpCallback);
  void fetchCommunity(CommunityId communityId, HttpCallback<Community> pagedHttpCallback);
}
