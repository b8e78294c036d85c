package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.domains.pass.Pass;

import kotlin.coroutines.Continuation;

/**
 * Each method takes a Continuation and returns Object, which is how a Kotlin suspend function
 * looks from Java.
 */
public interface PassService {

    Object fetchPass(String userId, String passId, Continuation continuation);

    Object savePass(String userId, Pass pass, Continuation continuation);

    Object deletePass(String userId, Continuation continuation);

    Object transferPass(String userId, String passId, Continuation continuation);
}
