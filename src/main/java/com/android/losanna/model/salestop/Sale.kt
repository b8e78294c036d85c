/*
 * Holds one entry of a sales result list; every field is optional and defaults to null.
 */
package com.android.losanna.model.salestop

data class Sale(
    val articleId: Int? = null,
    val articleTariffType: String? = null,
    val title: String? = null,
    val travel: String? = null,
    val articleDescription: String? = null,
    val searchedMethod: String? = null
)
