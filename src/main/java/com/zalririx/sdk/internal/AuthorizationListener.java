/*
 * Declares one callback for a newly granted ZalririxAuthorizationToken and one for authorization
 * being cleared.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.domains.user.ZalririxAuthorizationToken;

public interface AuthorizationListener {
    void onAuthorizationCleared();

    void onAuthorizationGranted(ZalririxAuthorizationToken newToken);
}
