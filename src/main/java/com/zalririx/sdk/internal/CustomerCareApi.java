/*
 * Sends a customer care request as a Kotlin suspending call. The Continuation receives an Either:
 * ErrorResponseImpl on the left for errors, or CustomerCareResult.Success on the right.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.domains.customerCare.CustomerCareRequest;

import arrow.core.Either;
import com.zalririx.sdk.api.domains.customerCare.CustomerCareResult;
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl;
import kotlin.coroutines.Continuation;

public interface CustomerCareApi {
  Object sendCustomerCareRequest(CustomerCareRequest customerCareRequest,
      Continuation<? super Either<ErrorResponseImpl, CustomerCareResult.Success>> continuation);
}
