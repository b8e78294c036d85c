/*
 * Holds a customer's profile fields, each nullable and defaulting to null. Only ignorePopup can
 * change, and it starts as false.
 */
package com.android.losanna.model.login

data class Customer(
    val details: Details? = null,
    val email: String? = null,
    val first_name: String? = null,
    val gender: String? = null,
    val id: Int? = null,
    val lang: String? = null,
    val last_name: String? = null,
    val role: String? = null,
    val segments: List<Int>? = null,
    val title: String? = null,
    val upcoming_pass_expiration_date: String? = null,
    var ignorePopup: Boolean = false,
)
