package com.android.losanna.model.prices.request

import com.android.losanna.model.common.Customer
import com.android.losanna.model.common.CustomerInfo
import com.android.losanna.model.common.Timetable

// Data class representing prices for various customers and timetables.
data class Prices(
    val customers: List<Customer>? = null,
    val customerInfos: List<CustomerInfo>? = null,
    val timetables: List<Timetable>? = null
)
