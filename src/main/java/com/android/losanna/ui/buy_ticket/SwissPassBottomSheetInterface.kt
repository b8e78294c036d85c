/*
 * Declares one callback that carries a single boolean through askSubscription.
 */
package com.android.losanna.ui.buy_ticket

interface SwissPassBottomSheetInterface {
    fun askSubscription(ask: Boolean)
}
