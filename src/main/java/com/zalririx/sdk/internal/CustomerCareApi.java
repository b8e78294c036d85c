package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.domains.customerCare.CustomerCareRequest;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface CustomerCareApi {
  /**
   * Kotlin suspend signature: the Object result may be the suspension marker rather than a value.
   */
  Object sendCustomerCareRequest(CustomerCareRequest customerCareRequest,
      Continuation<? super Unit> continuation);
}
