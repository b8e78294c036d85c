package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.domains.companion.CompanionDraft;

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
  public Object createCompanion(CompanionDraft companionDraft, Continuation continuation);
  /**
   * Updates an existing companion.
   *
   * @param id             unique identifier of the companion
   * @param companionDraft draft version of a companion
   */
  public Object updateCompanion(String id, CompanionDraft companionDraft, Continuation continuation);
  /**
   * Deletes an existing companion.
   *
   * @param id unique identifier of the companion
   */
  public Object deleteCompanion(String id, Continuation continuation);
  /**
   * Suspending, like the members above. The Object returned is either the result or the coroutine
   * suspension marker if it completes later.
   */
  public Object listCompanions(Continuation continuation);
  /**
   * Looks up a single companion by id, with the same suspending contract.
   */
  public Object getCompanion(String id, Continuation continuation);
}
