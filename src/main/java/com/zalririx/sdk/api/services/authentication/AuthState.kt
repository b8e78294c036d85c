/*
 * Holds either an authorized Session or an unauthorized context; being sealed, a when over it is
 * exhaustive.
 */
package com.zalririx.sdk.api.services.authentication

import com.zalririx.sdk.api.Session

sealed interface AuthState {
    data class Authorized(val session: Session) : AuthState
    data class Unauthorized(val unauthorizedContext: UnauthorizedContext) : AuthState
}
