/*
 * Holds a user's profile fields; every property is nullable and defaults to null, so an instance
 * can be built with no arguments.
 */
package com.android.losanna.model.login

/**
 * Only tl_backend_id can be reassigned after construction, and the Any? fields accept values of
 * any type.
 */
data class Details(
    val address: String?=null,
    val birthdate: String?=null,
    val care_of: Any?=null,
    val city: String?=null,
    val country: String?=null,
    val facebook_id: Any?=null,
    val home_phone: Any?=null,
    val loyalty_rank: String?=null,
    val loyalty_score: Int?=null,
    val mobile_phone: String?=null,
    val mobilis_id: Any?=null,
    val po_box: Any?=null,
    val show_profile_picture: Boolean?=null,
    var tl_backend_id: Int?=null,
    val user_swisspass_ckm: Any?=null,
    val zip: String?=null
)
