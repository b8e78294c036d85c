/*
 * Callback-style HTTP requests for tariffs: one by id, one page of all tariffs, or one page within
 * a community.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.domains.Page;
import com.zalririx.sdk.api.domains.pass.tariff.Tariff;
import com.zalririx.sdk.api.domains.pass.tariff.TariffId;
import com.zalririx.sdk.api.services.tracking.domain.CommunityId;
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback;
import com.zalririx.sdk.internal.adapters.https.model.PagedHttpCallback;

public interface HttpRequestApi {

  /**
   * The result is delivered through delegate rather than returned.
   */
  public void fetchTariff(final TariffId tariffId, final HttpCallback<Tariff> delegate);

  public void fetchPage(final Page page, final PagedHttpCallback<Tariff> delegate);

  /**
   * Paged results for the community go through a PagedHttpCallback.
   */
  public void fetchCommunityPage(final CommunityId communityId, final Page page, final PagedHttpCallback<Tariff> delegate);
}
