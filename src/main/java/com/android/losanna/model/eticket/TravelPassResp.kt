/*
 * Pairs a TravelPass with a list of Value entries and calcTime; all fields are nullable.
 */
package com.android.losanna.model.eticket

import com.android.losanna.model.common.TravelPass

data class TravelPassResp(
   val calcTime: Int? = null,
   val travelPass: TravelPass? = null,
   val values: List<Value>? = null
)
