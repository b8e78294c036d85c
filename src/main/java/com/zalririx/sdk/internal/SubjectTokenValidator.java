/*
 * Declares validation of a SubjectToken for an identifier; the outcome goes to a
 * TokenValidationListener instead of being returned.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.oidc.SubjectToken;
import com.zalririx.sdk.api.oidc.TokenValidationListener;

public interface SubjectTokenValidator {

    void validate(SubjectToken subjectToken, String identifier, TokenValidationListener tokenValidationListener);
}
