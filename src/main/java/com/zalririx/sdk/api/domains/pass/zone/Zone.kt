/*
 * A tariff zone used by passes, given by id and name.
 */
package com.zalririx.sdk.api.domains.pass.zone

interface Zone {
    fun id(): String
    fun name(): String
}
