/*
 * Declares the account calls: creating each kind of user from its Draft details, and logging in by
 * token or by credentials. Every method returns void and reports its outcome through an
 * HttpCallback typed to the expected response.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.adapters.https.model.AuthResponse;
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback;
import com.zalririx.sdk.internal.adapters.https.model.OTPResponse;
import com.zalririx.sdk.internal.domains.user.RmvSmartUserCreationDetails;
import com.zalririx.sdk.internal.domains.user.SwissPassUserCreationDetails;
import com.zalririx.sdk.internal.domains.user.UserDetailsImpl;

public interface UserCreationApi {
    void createRmvSmartUser(RmvSmartUserCreationDetails.Draft rmvSmartUserCreationDetails, HttpCallback<RmvSmartUserCreationDetails> details);

    void createSwissPassUser(SwissPassUserCreationDetails.Draft swissPassUserDetails, HttpCallback<SwissPassUserCreationDetails> details);

    void createUser(UserDetailsImpl.Draft commonUserCreationDetails, HttpCallback<UserDetailsImpl> details);

    void loginWithToken(String token, String username, String password, HttpCallback<AuthResponse> details);

    /**
     * Unlike loginWithToken, which yields an AuthResponse, this method reports an OTPResponse.
     */
    void loginWithCredentials(String username, String password, HttpCallback<OTPResponse> details);
}
