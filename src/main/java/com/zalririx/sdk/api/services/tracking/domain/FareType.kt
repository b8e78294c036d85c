/*
 * Six fare categories, and their lowercase names make name() and valueOf() use lowercase strings.
 */
package com.zalririx.sdk.api.services.tracking.domain

enum class FareType {
    full,
    half,
    child,
    youth,
    reduced,
    senior,
}
