/*
 * Declares pass operations for a user: fetch, save, list and delete. Each takes a Continuation and
 * returns Object, as Kotlin suspend functions do when called from Java. Each result is an Either
 * with ErrorResponseImpl on the left.
 */
package com.zalririx.sdk.internal;

import arrow.core.Either;
import com.zalririx.sdk.api.domains.pass.Pass;
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl;
import java.util.List;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface PassService {

    Object fetchPass(String userId, String passId, Continuation<? super Either<ErrorResponseImpl, Pass>> continuation);

    Object savePass(String userId, Pass pass, Continuation<? super Either<ErrorResponseImpl, Pass>> continuation);

    Object getPasses(String userId, Continuation<? super Either<ErrorResponseImpl, List<Pass>>> continuation);

    /**
     * Success carries only Unit, so callers learn just whether the delete worked.
     */
    Object deletePass(String userId, String passId, Continuation<? super Either<ErrorResponseImpl, Unit>> continuation);
}
