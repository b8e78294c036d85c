package com.android.losanna.networking

import com.android.losanna.model.login.Customer

/**
 * Action to do on a 2xx http response
 */
internal object GetCustomerNoOpSuccess: (Customer?) -> Unit {
    /**
     * Does nothing with the customer; a null value is accepted and ignored.
     */
    override fun invoke(customer: Customer?) {
    }
}
