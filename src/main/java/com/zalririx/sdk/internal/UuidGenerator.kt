/*
 * Supplies a new random UUID string on each call, in standard hyphenated form.
 */
package com.zalririx.sdk.internal

import java.util.UUID

class UuidGenerator : StringProvider {
    override fun string(): String {
        return UUID.randomUUID().toString()
    }
}
