/*
 * Picks the cheaper of two offers by total CHF amount. If either side is missing its offer,
 * transaction line or amount, the result is null.
 */
package com.android.losanna.model.offers.respose

object Compare {

    fun min(o1: Offer?, o2: Offer?): Offer? {
        if (o1 == null) return null
        if (o2 == null) return null
        if (o1.transactionLine == null) return null
        if (o2.transactionLine == null) return null
        if (o1.transactionLine?.amountCHFTotal == null) return null
        if (o2.transactionLine?.amountCHFTotal == null) return null

        // Equal totals return o1.
        return if (o1.transactionLine!!.amountCHFTotal!! <= o2.transactionLine!!.amountCHFTotal!!) o1 else o2
    }
}
