/*
 * Registered with BeOutService, it receives be-out state transitions.
 */
package com.zalririx.sdk.api.services.beout

fun interface BeOutServiceListener {
    fun handleTransition(transition: BeOutTransition)
}
