/*
 * A serializable REST model of a version-3 journey that also implements the domain JourneyV3
 * interface, so a decoded response can be handed out as the domain type. Most fields map one to
 * one. Legs and passes go through custom list serializers. Companions are converted from their
 * REST form on every read, and the pricing fields are grouped into a JourneyPricing view built on
 * access. Each Pass subclass takes its serial name from its own TYPE constant.
 */
package com.zalririx.sdk.internal.adapters.https.model

import com.zalririx.sdk.api.domains.Money
import com.zalririx.sdk.api.domains.journey.SoldTicket
import com.zalririx.sdk.api.domains.journey.UserFeedbackRest
import com.zalririx.sdk.api.domains.journey.v3.JourneyLeg
import com.zalririx.sdk.api.domains.journey.v3.JourneyPricing
import com.zalririx.sdk.api.domains.journey.v3.JourneyV3
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.zalririx.sdk.api.domains.user.TicketSettings
import com.zalririx.sdk.api.services.tracking.domain.Traveller
import com.zalririx.sdk.internal.JourneyLegListSerializer
import com.zalririx.sdk.internal.JourneyPassListSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The fields without override (currency, price, rawPrice, finalPrice, tickets, companionsRest) are
 * not members of JourneyV3, so domain callers reach the pricing ones only through priceInfo.
 */
@Serializable
internal data class JourneyV3Rest(
    override val id: String,
    override val userId: String?,
    override val trackerId: String?,
    override val supportPartnerId: String?,
    override val checkin: JourneyCheckinRest,
    override val checkout: JourneyCheckoutRest,
    @Serializable(with = JourneyLegListSerializer::class)
    override val legs: List<JourneyLeg>,
    override val clientOptions: List<String>,
    override val community: JourneyV3CommunityRest,
    val currency: String?,
    val price: Money?,
    val rawPrice: Money?,
    override val ticketOptions: TicketSettings,
    override val userFeedback: UserFeedbackRest?,
    private val finalPrice: Money?,
    override val paymentProfile: JourneyPaymentProfileRest?,
    @Serializable(with = JourneyPassListSerializer::class)
    override val passes: List<JourneyV3.Pass>,
    val tickets: List<SoldTicket>,
    override val zones: List<Zone>,
    @SerialName("companions")
    val companionsRest: List<TravelCompanionRest>,
) : JourneyV3 {

    override val companions: List<Traveller>
        get() = companionsRest.mapNotNull { it.toDomain() }

    /**
     * A plain id and name pair, serialized with those two keys, used for the journey's own zones
     * and for the zone lists inside the Zones and VvvCard passes.
     */
    @Serializable
    data class Zone(
        override val id: String,
        override val name: String,
    ) : JourneyV3.Zone

    // Built on each access from the journey's current pricing fields.
    override val priceInfo: JourneyPricing
        get() = object : JourneyPricing {
            // Each property is assigned once when the object is created. Because the journey's
            // fields are vals, the view always matches the journey it came from.
            override val price: Money? = this@JourneyV3Rest.price
            override val rawPrice: Money? = this@JourneyV3Rest.rawPrice
            // finalPrice is private on the journey, so this view is the only way outside code can
            // read it.
            override val finalPrice: Money? = this@JourneyV3Rest.finalPrice
            override val currency: String? = this@JourneyV3Rest.currency
            override val tickets: List<SoldTicket> = this@JourneyV3Rest.tickets
        }


    sealed class Pass {
        abstract val type: String
        abstract val classLevel: ClassLevel

        @Serializable
        @SerialName(HalfFare.TYPE)
        data class HalfFare(
            override val classLevel: ClassLevel,
        ) : Pass(), JourneyV3.Pass.HalfFare {
            override val type: String
                get() = TYPE
            companion object {
                /**
                 * Changing this constant also changes the serial name above, which alters how
                 * existing payloads of this pass are matched.
                 */
                const val TYPE = "halfFare"
            }
        }

        @Serializable
        @SerialName(Generic.TYPE)
        data class Generic(
            override val classLevel: ClassLevel,
            override val metaId: String,
            override val displayName: String,
        ) : Pass(), JourneyV3.Pass.Generic {
            override val type: String
                get() = TYPE
            companion object {
                const val TYPE = "generic"
            }
        }

        /**
         * Combines a tariff reference with the list of zones it covers, so it carries both tariff
         * fields and zones.
         */
        @Serializable
        @SerialName(Zones.TYPE)
        data class Zones(
            override val classLevel: ClassLevel,
            override val tariffId: String,
            override val tariffName: String,
            override val zones: List<Zone>,
        ) : Pass(), JourneyV3.Pass.Zones {
            override val type: String
                get() = TYPE

            companion object {
                const val TYPE = "zones"
            }
        }

        @Serializable
        @SerialName(Tariff.TYPE)
        data class Tariff(
            override val classLevel: ClassLevel,
            override val tariffId: String,
            override val tariffName: String,
        ) : Pass(), JourneyV3.Pass.Tariff {
            override val type: String
                get() = TYPE
            companion object {
                const val TYPE = "tariff"
            }
        }

        /**
         * ckmNumber is stored as a String, so any leading zeros in the value are kept as sent.
         */
        @Serializable
        @SerialName(SwissPass.TYPE)
        data class SwissPass(
            override val classLevel: ClassLevel,
            override val ckmNumber: String,
        ) : Pass(), JourneyV3.Pass.SwissPass {
            override val type: String
                get() = TYPE
            companion object {
                const val TYPE = "swissPass"
            }
        }

        /**
         * userImageId is nullable and may be absent, while zones and isMaximo are required for
         * this pass to decode.
         */
        @Serializable
        @SerialName(VvvCard.TYPE)
        data class VvvCard(
            override val classLevel: ClassLevel,
            override val zones: List<Zone>,
            override val isMaximo: Boolean,
            override val userImageId: String?,
        ) : Pass(), JourneyV3.Pass.VvvCard {
            override val type: String
                get() = TYPE
            /**
             * Must stay unique among the Pass subclasses so each serial name resolves to exactly
             * one class.
             */
            companion object {
                const val TYPE = "vvvCard"
            }
        }
    }
}
