/*
 * Callback contract for fetching Transaction data: loadPage reports through a paged callback for a
 * Page descriptor, while loadUrl fetches a given URL and reports through a plain HttpCallback.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.domains.Page;
import com.zalririx.sdk.api.domains.invoice.Transaction;
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback;
import com.zalririx.sdk.internal.adapters.https.model.PagedHttpCallback;

public interface PageLoader {
    void loadPage(Page page, PagedHttpCallback<Transaction> callback);

    void loadUrl(String url, HttpCallback<Transaction> callback);
}
