package com.android.losanna.networking

import com.android.losanna.model.transaction.Transaction

/**
 * Action to do on a 2xx http response
 */
internal object GetCreateTransactionNoOpSuccess : (Transaction?) -> Unit {
    /**
     * Does nothing with the transaction; a null value is accepted and ignored.
     */
    override fun invoke(transaction: Transaction?) {
    }
}
