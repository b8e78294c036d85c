/*
 * A generic pass kind: its id, name, which classes it offers, and whether it has a valid-to date.
 */
package com.zalririx.sdk.api.domains.pass

interface GenericPassMeta : PassMeta {
    fun id(): String
    fun displayName(): String
    fun hasFirstClass(): Boolean
    fun hasSecondClass(): Boolean
    fun hasValidTo(): Boolean
}
