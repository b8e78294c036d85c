/*
 * Ties one NeighborXXX to a parent NeighborX's list; techId here is a plain Int, not TechId.
 */
package com.android.losanna.model.eticket

data class NeighborXX(
   val dateFrom: String? = null,
   val dateTo: String? = null,
   val links: List<Any>? = null,
   val neighbor: NeighborXXX? = null,
   val techId: Int? = null,
   val version: Int? = null
)
