/*
 * Feeds hand-written JSON bodies to ApiSerialization.json and checks the api types that come out.
 * Passes take two steps: they are decoded with PassRestListSerializer, then turned into api types
 * by PassRestMapper.mapPasses. Journeys, transactions and payment profiles decode straight into
 * their api types. Every body includes one entry of an unknown type, and the test checks that this
 * entry is left out rather than failing the whole body. Amounts in the bodies are integers that
 * come out divided by 10000, so 34000 reads as 3.4.
 */
package com.zalririx.sdk.api

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.invoice.InvoiceTransaction
import com.zalririx.sdk.api.domains.invoice.JourneyInvoiceItem
import com.zalririx.sdk.api.domains.invoice.Transaction
import com.zalririx.sdk.api.domains.journey.v3.JourneyCheckoutReason
import com.zalririx.sdk.api.domains.journey.v3.JourneyNonPTLeg
import com.zalririx.sdk.api.domains.journey.v3.JourneyPTLeg
import com.zalririx.sdk.api.domains.journey.v3.JourneyV3
import com.zalririx.sdk.api.domains.journey.v3.NonPTTransportType
import com.zalririx.sdk.api.domains.pass.SwissPass
import com.zalririx.sdk.api.domains.pass.ZonePass
import com.zalririx.sdk.api.domains.pass.swisspass.SwissPassTravelcard
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodStatus
import com.zalririx.sdk.api.domains.user.payment.PaymentProfile
import com.zalririx.sdk.api.domains.user.payment.PaymentProviderType
import com.zalririx.sdk.api.domains.user.payment.TwintPaymentMethod
import com.zalririx.sdk.api.domains.user.payment.VisaPaymentMethod
import com.zalririx.sdk.internal.ApiSerialization
import com.zalririx.sdk.internal.PassRestListSerializer
import com.zalririx.sdk.internal.PassRestMapper
import kotlinx.serialization.decodeFromString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Response bodies of the user, journey, transaction and payment endpoints, read the way the SDK's
 * Retrofit converter reads them (ApiSerialization's Json and serializers module), come out as the
 * api types the app works with.
 */
@RunWith(RobolectricTestRunner::class)
class ApiDomainDecodingTest {

    /**
     * Parses an ISO-8601 timestamp with java.time into epoch milliseconds, so decoded times can be
     * compared as plain longs.
     */
    private fun at(text: String): Long = java.time.Instant.parse(text).toEpochMilli()

    @Test
    fun passesDecodeIntoSwissPassWithTravelcardsAndZonePass() {
        val body = """
            [
              {"type":"swissPass","id":"p-1","ckmNumber":"123-456-780-3","classLevel":"2",
               "validFrom":"2024-01-01T00:00:00.000Z","createdAt":"2024-01-02T10:00:00.000Z",
               "travelcards":[
                 {"type":"halfFare","id":"tc-1","tariffId":"T-CH-halfFare","classLevel":"2",
                  "displayValidFrom":"01.01.2024","displayValidTo":"31.12.2024",
                  "validFrom":"2024-01-01T00:00:00.000Z","validTo":"2024-12-31T23:59:59.000Z"},
                 {"type":"zones","id":"tc-2","tariffId":"T-CH-tl","classLevel":"1",
                  "displayValidFrom":"01.03.2024","displayValidTo":"31.03.2024",
                  "validFrom":"2024-03-01T00:00:00.000Z","validTo":"2024-03-31T23:59:59.000Z",
                  "zones":[{"id":"11","name":"Centre"},{"id":"12","name":"Ouest"}]}
               ]},
              {"type":"zones","id":"p-2","tariffId":"T-CH-tl","classLevel":"1","zoneIds":["11","12"],
               "validTo":"2024-06-30T23:59:59.000Z"},
              {"type":"futurePassKind","id":"p-3"}
            ]
        """.trimIndent()

        // The rest list keeps every entry, and mapPasses turns the known kinds into api passes.
        val passes = PassRestMapper.mapPasses(ApiSerialization.json.decodeFromString(PassRestListSerializer, body))

        // The pass of an unknown kind is left out.
        assertEquals(2, passes.size)
        val swissPass = passes[0] as SwissPass
        assertEquals("p-1", swissPass.id())
        assertEquals("123-456-780-3", swissPass.ckmNumber?.value)
        // The body carries no tariffId for this pass, so the tariff comes from the SwissPass
        // constant. Class level "2" reads as SECOND and "1" as FIRST.
        assertEquals(SwissPass.SWISS_PASS_TARIFF_ID, swissPass.tariffId().value())
        assertEquals(ClassLevel.SECOND, swissPass.classLevel())
        assertEquals(at("2024-01-02T10:00:00Z"), swissPass.createdAt()?.toEpochMilli())

        val travelcards = swissPass.travelcards!!
        val halfFare = travelcards[0] as SwissPassTravelcard.HalfFare
        assertEquals("T-CH-halfFare", halfFare.tariffId.value())
        assertEquals(at("2024-12-31T23:59:59Z"), halfFare.validUntil.toEpochMilli())
        assertEquals("31.12.2024", halfFare.displayValidityEnd)
        val zones = travelcards[1] as SwissPassTravelcard.Zones
        assertEquals(ClassLevel.FIRST, zones.classLevel)
        assertEquals(listOf("11" to "Centre", "12" to "Ouest"), zones.zones.map { it.id() to it.name() })

        val zonePass = passes[1] as ZonePass
        assertEquals("T-CH-tl", zonePass.tariffId().value())
        assertEquals(listOf("11", "12"), zonePass.zoneIds())
        // validFrom is absent from this body and comes out null, not as a default time.
        assertNull(zonePass.validFrom())
        assertEquals(at("2024-06-30T23:59:59Z"), zonePass.validTo()?.toEpochMilli())
    }

    @Test
    fun journeyDecodesWithItsLegsPriceAndPassesAndItsInvoiceWithTheJourneyItem() {
        val journeyBody = """
            {"id":"j-1","userId":"u-1","trackerId":"t-1",
             "checkin":{"timestamp":"2024-03-01T08:00:00.000Z"},
             "checkout":{"reason":"beOut","timestamp":"2024-03-01T08:21:00.000Z",
                         "trackerClosedAt":"2024-03-01T08:25:30.000Z"},
             "legs":[
               {"type":"PT",
                "routeInfo":{"agencyId":"tl","agencyName":"Transports publics","gtfsType":"1","name":"M1","shortName":"M1"},
                "stations":[
                  {"stationName":"Place du Marché","departAt":"2024-03-01T08:03:00.000Z"},
                  {"stationName":"Les Tilleuls","arriveAt":"2024-03-01T08:12:00.000Z","departAt":"2024-03-01T08:12:30.000Z"},
                  {"stationName":"Gare Centrale","arriveAt":"2024-03-01T08:18:00.000Z"}]},
               {"type":"NonPT","startTime":"2024-03-01T08:18:00.000Z","endTime":"2024-03-01T08:21:00.000Z",
                "transportType":"pedestrian"},
               {"type":"cableCar","startTime":"2024-03-01T08:18:00.000Z"}
             ],
             "clientOptions":["beOutEnabled"],
             "community":{"id":"CH-tl","name":"tl"},
             "currency":"CHF","price":38000,"rawPrice":40000,"finalPrice":34000,
             "ticketOptions":{"classLevel":"2","fareTypeDisplayName":"Demi-tarif"},
             "userFeedback":{"correct":true},
             "passes":[{"type":"halfFare","classLevel":"2"},
                       {"type":"zones","classLevel":"2","tariffId":"T-CH-tl","tariffName":"tl",
                        "zones":[{"id":"11","name":"Centre"}]}],
             "tickets":[{"extId":"tk-1","price":34000,"soldAt":"2024-03-01T08:25:30.000Z","zoneIds":["11","12"]}],
             "zones":[{"id":"11","name":"Centre"},{"id":"12","name":"Ouest"}],
             "companions":[]}
        """.trimIndent()

        val journey = ApiSerialization.json.decodeFromString<JourneyV3>(journeyBody)

        assertEquals("j-1", journey.id)
        assertEquals(at("2024-03-01T08:00:00Z"), journey.checkin.timestamp.toEpochMilli())
        // The wire value "beOut" maps to BE_OUT.
        assertEquals(JourneyCheckoutReason.BE_OUT, journey.checkout.reason)
        // The leg of an unknown type is left out.
        assertEquals(2, journey.legs.size)
        val ride = journey.legs[0] as JourneyPTLeg
        assertEquals("M1", ride.routeInfo.name)
        assertEquals(listOf("Place du Marché", "Les Tilleuls", "Gare Centrale"), ride.stations.map { it.stationName })
        // The first station has no arrival and the last has no departure, and both missing times
        // decode to null.
        assertNull(ride.stations.first().arriveAt)
        assertEquals(at("2024-03-01T08:18:00Z"), ride.stations.last().arriveAt?.toEpochMilli())
        assertNull(ride.stations.last().departAt)
        val walk = journey.legs[1] as JourneyNonPTLeg
        assertEquals(NonPTTransportType.PEDESTRIAN, walk.transportType)
        // The walk runs three minutes, from 08:18 to 08:21, which is 180000 ms.
        assertEquals(3 * 60_000L, walk.endTime.toEpochMilli() - walk.startTime.toEpochMilli())

        assertEquals("CHF", journey.priceInfo.currency)
        // rawPrice 40000 gives 4.0 and finalPrice 34000 gives 3.4, so the wire amount is divided
        // by 10000. The price field of 38000 is not checked.
        assertEquals(4.0, journey.priceInfo.rawPrice!!.amount, 0.0)
        assertEquals(3.4, journey.priceInfo.finalPrice!!.amount, 0.0)
        assertEquals(listOf("11", "12"), journey.priceInfo.tickets.single().zoneIds)
        assertEquals("Demi-tarif", journey.ticketOptions.fareTypeDisplayName())
        assertTrue(journey.userFeedback!!.correct())
        assertTrue(journey.passes[0] is JourneyV3.Pass.HalfFare)
        val zonesPass = journey.passes[1] as JourneyV3.Pass.Zones
        assertEquals(listOf("Centre"), zonesPass.zones.map { it.name })
        assertEquals(listOf("11", "12"), journey.zones.map { it.id })
        assertTrue(journey.companions.isEmpty())

        val invoiceBody = """
            {"type":"invoice","id":"tx-1","externalId":"INV-7","userId":"u-1","currency":"CHF","amount":34000,
             "community":"CH-tl","createdAt":"2024-03-01T23:00:00.000Z","openedAt":"2024-03-01T23:00:00.000Z",
             "transactionDate":"2024-03-01","status":"settled",
             "billingAccount":{"name":"Private","tags":["private"]},
             "items":[
               {"type":"journey","amount":34000,"journeyId":"j-1","journeyPrice":34000,
                "start":{"at":"2024-03-01T08:03:00.000Z","stationName":"Place du Marché"},
                "end":{"at":"2024-03-01T08:18:00.000Z","stationName":"Gare Centrale"},
                "ticketOptions":{"classLevel":"2"}},
               {"type":"voucher","amount":-5000,"voucherId":"v-1","campaignName":"Welcome"}]}
        """.trimIndent()

        // The "type":"invoice" field selects InvoiceTransaction when decoding as Transaction.
        val transaction = ApiSerialization.json.decodeFromString<Transaction>(invoiceBody) as InvoiceTransaction

        assertEquals(Transaction.Type.INVOICE, transaction.type())
        assertEquals(Transaction.Status.SETTLED, transaction.status())
        assertEquals("2024-03-01", transaction.date())
        // The body has no settledAt, so it stays null even though the status is settled.
        assertNull(transaction.settledAt())
        assertEquals("Private", transaction.billingAccount().name().value())
        assertEquals(2, transaction.items().size)
        val journeyItem = transaction.items()[0] as JourneyInvoiceItem
        // The invoice's journey item is cross-checked against the decoded journey: same id and
        // start station, its end time equal to the last arrival, and journeyPrice equal to
        // finalPrice, since both are 34000 on the wire.
        assertEquals(journey.id, journeyItem.journeyId())
        assertEquals(ride.stations.first().stationName, journeyItem.start().stationName())
        assertEquals(ride.stations.last().arriveAt?.toEpochMilli(), journeyItem.end().at().toEpochMilli())
        assertEquals(journey.priceInfo.finalPrice, journeyItem.journeyPrice())
        // The voucher's -5000 reads as -0.5, with the same division by 10000.
        assertEquals(-0.5, transaction.items()[1].amount().amount, 0.0)
    }

    @Test
    fun paymentProfileDecodesWithItsPaymentMethods() {
        val body = """
            {"id":"pp-1","name":"Private","tags":["default"],
             "billingAccount":{"name":"Private","tags":["private"],
               "ownerInfo":{"paymentMethods":[
                 {"type":"visa","id":"pm-1","displayName":"Visa 4242","createdAt":"2024-02-10T09:30:00.000Z",
                  "status":"authorized","expiry":{"month":6,"year":2027},"maskedCreditCard":"424242xxxxxx4242",
                  "paymentProviderType":"datatrans"},
                 {"type":"twint","id":"pm-2","displayName":"TWINT","createdAt":"2024-02-11T09:30:00.000Z",
                  "status":"pending","paymentProviderType":"datatrans"},
                 {"type":"futureWallet","id":"pm-3","displayName":"?","createdAt":"2024-02-12T09:30:00.000Z",
                  "status":"pending","paymentProviderType":"adyen"}]}}}
        """.trimIndent()

        val profile = ApiSerialization.json.decodeFromString<PaymentProfile>(body)

        assertEquals("pp-1", profile.id().value())
        assertEquals(listOf("default"), profile.tags().map { it.value() })
        val account = profile.billingAccount()
        // insolvent is absent from the body and decodes as false.
        assertEquals(false, account.insolvent())
        val methods = account.ownerInfo()!!.paymentMethods()
        // The method of an unknown type is left out.
        assertEquals(2, methods.size)
        val visa = methods[0] as VisaPaymentMethod
        assertEquals("pm-1", visa.id.value())
        assertEquals("Visa 4242", visa.displayName)
        assertEquals(PaymentMethodStatus.AUTHORIZED, visa.status)
        assertEquals(PaymentProviderType.DATATRANS, visa.paymentProviderType)
        assertEquals(6, visa.expiry.month)
        assertEquals(2027, visa.expiry.year)
        assertEquals("424242xxxxxx4242", visa.maskedCreditCard)
        // Wrapping the millis in the api Instant and reading them back checks that createdAt
        // survives that round trip.
        assertEquals(Instant.ofEpochMilli(at("2024-02-10T09:30:00Z")).toEpochMilli(), visa.createdAt.toEpochMilli())
        val twint = methods[1] as TwintPaymentMethod
        assertEquals(PaymentMethodStatus.PENDING, twint.status)
    }
}
