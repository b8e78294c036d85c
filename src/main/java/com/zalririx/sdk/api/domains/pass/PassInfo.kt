package com.zalririx.sdk.api.domains.pass

import com.zalririx.sdk.api.domains.user.ClassLevel

/**
 * A pass as taken into account for a traveller or a ticket.
 */
interface PassInfo {
    fun classLevel(): ClassLevel
    fun tariffId(): String?
}
