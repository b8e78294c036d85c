/*
 * Wraps one offer search criteria object in a parcelable request that has a slot for each criteria
 * kind. createOfferRequest copies the criteria with the given category, reduction, customer and
 * sale parameters, and puts it in the slot that matches its runtime type. getCriteriaFromTicket
 * reads a criteria back out of a request.
 */
package com.android.losanna.model.offers

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import com.android.losanna.model.common.Category
import com.android.losanna.model.common.Customer
import com.android.losanna.model.common.Reduction
import com.android.losanna.model.common.SaleParameters
import com.android.losanna.model.offers.request_path.PathOfferSearchCriteria
import com.android.losanna.model.offers.request_timetable.TimetableSearchCriteria
import com.android.losanna.model.offers.request_zone.ZoneOfferSearchCriteria

/**
 * The constructor accepts any mix of the three fields, but createOfferRequest fills at most one of
 * them.
 */
@Parcelize
data class OfferRequest(
    val timetableSearchCriteria : TimetableSearchCriteria? = null,
    val pathOfferSearchCriteria : PathOfferSearchCriteria? = null,
    val zoneOfferSearchCriteria: ZoneOfferSearchCriteria? = null
) : Parcelable

fun createOfferRequest(
    cr : OfferSearchCriteria,
    cat: Category?=null,
    red: Reduction?=null,
    customer: Customer? = null,
    saleParameters: SaleParameters? = null
) : OfferRequest {
    // Each branch replaces all four extras on the copy, so a null argument clears any value that
    // cr already held.
    return when (cr) {
        is PathOfferSearchCriteria -> {
            OfferRequest(
                pathOfferSearchCriteria = cr.copy(category = cat, reduction = red, customer = customer,
                    saleParameters = saleParameters)
            )
        }
        is ZoneOfferSearchCriteria -> {
            OfferRequest(
                zoneOfferSearchCriteria = cr.copy(category = cat, reduction = red, customer = customer,
                    saleParameters = saleParameters)
            )
        }
        is TimetableSearchCriteria -> {
            OfferRequest(
                timetableSearchCriteria = cr.copy(category = cat, reduction = red, customer = customer,
                    saleParameters = saleParameters)
            )
        }
        else -> {
            // Any other OfferSearchCriteria implementation gives an empty request, and cr and the
            // extras are dropped.
            OfferRequest()
        }
    }
}

/**
 * Checks the timetable slot, then zone, then path, and returns the first that is not null. It
 * returns null when or is null or all three slots are empty.
 */
fun getCriteriaFromTicket(or:OfferRequest?) : OfferSearchCriteria? {
    return (or?.timetableSearchCriteria
        ?: or?.zoneOfferSearchCriteria) ?: or?.pathOfferSearchCriteria
}
