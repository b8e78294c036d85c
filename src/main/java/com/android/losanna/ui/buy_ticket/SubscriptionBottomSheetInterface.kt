/*
 * Receives the ReductionType picked each time the subscription sheet closes.
 */
package com.android.losanna.ui.buy_ticket

import com.android.losanna.model.common.ReductionType

interface SubscriptionBottomSheetInterface {
    fun getSubscription(reduction : ReductionType)
}
