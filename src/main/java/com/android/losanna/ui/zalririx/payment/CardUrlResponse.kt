/*
 * Holds a returned redirect URL and an integer calcTime value.
 */
package com.android.losanna.ui.zalririx.payment

data class CardUrlResponse(
    val RedirectUrl: String,
    val calcTime: Int
)
