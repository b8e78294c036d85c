package com.zalririx.sdk.internal

import arrow.core.Either
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal

/**
 * The outcome of an API call: the parsed error response, or the value.
 */
typealias EitherErr<T> = Either<ErrorResponseInternal, T>
