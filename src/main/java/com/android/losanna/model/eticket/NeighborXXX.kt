/*
 * Mirrors NeighborX field for field, except that neighbors is a List<Any>, so typed nesting stops
 * at this level; all properties default to null.
 */
package com.android.losanna.model.eticket

import com.android.losanna.model.common.TariffCommunity
import com.android.losanna.model.common.TechId

data class NeighborXXX(
   val code: Int? = null,
   val colour: String? = null,
   val dateFrom: String? = null,
   val dateTo: String? = null,
   val description: String? = null,
   val links: List<Any>? = null,
   val neighbors: List<Any>? = null,
   val tariffCommunity: TariffCommunity? = null,
   val techId: TechId? = null,
   val version: Int? = null
)
