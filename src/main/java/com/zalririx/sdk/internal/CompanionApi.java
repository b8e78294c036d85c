package com.zalririx.sdk.internal;

import arrow.core.Either;
import com.zalririx.sdk.api.domains.companion.Companion;
import com.zalririx.sdk.api.domains.companion.CompanionDraft;
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponse;
import java.util.Set;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

/**
 * Defines the interface to interact with the Companion API.
 */
public interface CompanionApi {
  /**
   * Creates a new companion.
   *
   * @param companionDraft draft version of a companion
   */
  public Object createCompanion(CompanionDraft companionDraft, Continuation<? super Either<ErrorResponse, Companion>> continuation);
  /**
   * Updates an existing companion.
   *
   * @param id             unique identifier of the companion
   * @param companionDraft draft version of a companion
   */
  public Object updateCompanion(String id, CompanionDraft companionDraft, Continuation<? super Either<ErrorResponse, Companion>> continuation);
  /**
   * Deletes an existing companion.
   *
   * @param id unique identifier of the companion
   */
  public Object deleteCompanion(String id, Continuation<? super Either<ErrorResponse, Unit>> continuation);
  /**
   * Suspending, like the members above. The Object returned is either the result or the coroutine
   * suspension marker if it completes later.
   */
  public Object listCompanions(Continuation<? super Either<ErrorResponse, Set<Companion>>> continuation);
  /**
   * Looks up a single companion by id, with the same suspending contract.
   */
  public Object getCompanion(String id, Continuation<? super Either<ErrorResponse, Companion>> continuation);
}
