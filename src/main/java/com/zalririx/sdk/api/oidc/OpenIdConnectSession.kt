package com.zalririx.sdk.api.oidc

import com.zalririx.sdk.api.Session

/**
 * A session authorized through OpenID Connect.
 */
interface OpenIdConnectSession : Session
