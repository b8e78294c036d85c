package com.zalririx.sdk.api.utils;

import java.io.IOException;

/**
 * The failure callbacks of any API request.
 */
public interface DispatcherWithApiCall {
    void onNetworkError(IOException cause);

    void onServerError();

    void onUnknownError(Exception cause);
}
