/*
 * Identifies the customer in an add-offers request by a nullable numeric techId.
 */
package com.android.losanna.model.addoffers.request

data class Customer(
        val techId: Int? = null
)
