/*
 * Sealed base for HTTPS journey leg models, each subclass supplying its type string.
 */
package com.zalririx.sdk.internal.adapters.https.model

internal sealed class JourneyLegRest{
    abstract val type: String
}
