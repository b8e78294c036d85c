/*
 * Pass info for a SwissPass, adding the card's CKM number.
 */
package com.zalririx.sdk.api.domains.pass

import com.zalririx.sdk.api.domains.pass.swisspass.CkmNumber

interface SwissPassInfo : PassInfo {
    fun ckmNumber(): CkmNumber
}
