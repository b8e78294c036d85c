/*
 * Holds a neighbor record with tariff community, tech id, colour and validity dates; every
 * property is nullable and defaults to null.
 */
package com.android.losanna.model.eticket

import com.android.losanna.model.common.TariffCommunity
import com.android.losanna.model.common.TechId

/**
 * The neighbors list nests NeighborXX entries, each wrapping one NeighborXXX.
 */
data class NeighborX(
   val code: Int? = null,
   val colour: String? = null,
   val dateFrom: String? = null,
   val dateTo: String? = null,
   val description: String? = null,
   val links: List<Any>? = null,
   val neighbors: List<NeighborXX>? = null,
   val tariffCommunity: TariffCommunity? = null,
   val techId: TechId? = null,
   val version: Int? = null
)
