/*
 * Defines a recorded journey as a read-only bundle of values: its own id and optional owner,
 * tracker and partner ids, check-in and check-out, legs, community, ticket options, optional
 * feedback and payment profile, the passes, zones and companions applied, and the pricing. Passes
 * come in six kinds nested under Pass, each adding its own fields to the class level they all
 * share.
 */
package com.zalririx.sdk.api.domains.journey.v3

import com.zalririx.sdk.api.domains.journey.UserFeedback
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.zalririx.sdk.api.domains.user.TicketSettings
import com.zalririx.sdk.api.services.tracking.domain.Traveller

/**
 * A recorded journey: check-in and check-out, the legs travelled, the passes and companions taken
 * into account, and the price.
 */
interface JourneyV3 {
    val id: String
    /**
     * These ids are nullable, while id is non-null on every journey.
     */
    val userId: String?
    val trackerId: String?
    val supportPartnerId: String?
    val checkin: JourneyCheckin
    val checkout: JourneyCheckout
    val legs: List<JourneyLeg>
    val clientOptions: List<String>
    val community: JourneyV3Community
    val ticketOptions: TicketSettings
    val userFeedback: UserFeedback?
    val paymentProfile: JourneyPaymentProfile?
    val passes: List<Pass>
    val zones: List<Zone>
    val companions: List<Traveller>
    val priceInfo: JourneyPricing

    interface Zone {
        val id: String
        val name: String
    }

    /**
     * A pass that applied to the journey.
     */
    interface Pass {
        val classLevel: ClassLevel

        interface HalfFare : Pass

        interface Generic : Pass {
            val metaId: String
            val displayName: String
        }

        /**
         * Zones and VvvCard passes list JourneyV3.Zone values, the same type as the journey's own
         * zones list.
         */
        interface Zones : Pass {
            val tariffId: String
            val tariffName: String
            val zones: List<Zone>
        }

        interface Tariff : Pass {
            val tariffId: String
            val tariffName: String
        }

        interface SwissPass : Pass {
            val ckmNumber: String
        }

        interface VvvCard : Pass {
            val zones: List<Zone>
            val isMaximo: Boolean
            val userImageId: String?
        }
    }
}
