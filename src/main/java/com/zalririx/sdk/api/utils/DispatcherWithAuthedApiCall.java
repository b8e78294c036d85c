package com.zalririx.sdk.api.utils;

/**
 * Result and failure callbacks of a request made on behalf of the signed-in user.
 */
public interface DispatcherWithAuthedApiCall<T> extends DispatcherWithApiCall {
    void onResult(T result);

    void onAuthError();
}
