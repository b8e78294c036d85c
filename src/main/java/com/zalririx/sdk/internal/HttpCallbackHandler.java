/*
 * Declares one generic method that receives an HttpCallback of any result type.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.adapters.https.model.HttpCallback;

public interface HttpCallbackHandler {

    <T> void handleCallback(HttpCallback<T> callback);
}
