/*
 * Checks the sales calls of NetworkManager end to end against the StubServers gateway and billing
 * servers: best sellers, zone and path offers, a purchase carried from offer to ticket, and the
 * payment methods. Each call goes through awaitCall, which runs the main looper until the success
 * or error callback fires and hands back an Outcome. The purchase test needs its calls in this
 * order: offers, a new transaction, the offer added to it, and a payment on it. Only after that
 * does the ticket download succeed, once the billing server has marked the payment paid.
 */
package com.android.losanna.networking

import android.app.Application
import com.android.losanna.model.addoffers.request.AddOffers
import com.android.losanna.model.addoffers.request.TransactionLine
import com.android.losanna.model.addoffers.response.OffersOnTransaction
import com.android.losanna.model.common.Reduction
import com.android.losanna.model.common.ReductionType
import com.android.losanna.model.common.SaleParameters
import com.android.losanna.model.eticket.TravelPassResp
import com.android.losanna.model.offers.createOfferRequest
import com.android.losanna.model.offers.respose.OffersResp
import com.android.losanna.model.payment.request.Amount
import com.android.losanna.model.payment.request.Payment
import com.android.losanna.model.payment.request.RequestPayment
import com.android.losanna.model.payment.responsePayment.ResponsePayment
import com.android.losanna.model.salestop.SalesTop
import com.android.losanna.model.transaction.Transaction
import com.android.losanna.model.trips.SearchCriteria
import com.android.losanna.networking.error.TplError
import com.android.losanna.stubs.StubServers
import com.android.losanna.ui.zalririx.library.ServiceLocator
import com.android.losanna.ui.zalririx.payment.CardUrlRequest
import com.android.losanna.ui.zalririx.payment.CardUrlResponse
import com.android.losanna.ui.zalririx.payment.PaymentMethods
import java.time.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The sales calls, answered by the gateway's sales and billing stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkManagerSalesTest {

    @Before
    fun setUp() {
        // Robolectric gives each test a new Application, so ServiceLocator is pointed at this
        // test's one before every test.
        ServiceLocator.context = RuntimeEnvironment.getApplication()
        // Makes sure the shared servers are running before the first call; the returned instance
        // is not needed here.
        StubServers.shared()
    }

    @Test
    fun bestSellersComeWithTheirStartingPrice() {
        // Asks for three best sellers; value() fails the test on an error callback, and !! fails
        // it on a null success.
        val top = awaitCall<SalesTop?> { ok, err -> NetworkManager.getSalesTop(3, ok, err) }.value()!!

        assertEquals(3, top.results!!.size)
        // The second entry carries its price as display text rather than as a number.
        assertEquals("dès CHF 11.80", top.results!![1].articleTariffType)
    }

    @Test
    fun zoneOffersArePricedPerClassAndListTheirZonesInOrder() {
        // The zones are given out of order, 12 before 11, so the sorting checked below shows in
        // the result.
        val request = createOfferRequest(
            SearchCriteria.zoneSearchCriteria(zones = listOf(12, 11)),
            red = Reduction(ReductionType.NoReduction.value),
        )

        val offers = awaitCall<OffersResp> { ok, err -> NetworkManager.getOffers(request, ok, err) }.value().offers

        // One offer per class, first class first.
        assertEquals(listOf("CLASS_1", "CLASS_2"), offers.map { it.transactionLine.travelPass?.travelPassClass?.code })
        // Prices follow the same order: 6.3 CHF for class 1 and 3.8 CHF for class 2.
        assertEquals(listOf(6.3, 3.8), offers.map { it.transactionLine.amountCHFTotal })
        // the gateway lists the zones as asked; the offers handler sorts them by code
        assertEquals(listOf(11, 12), offers[0].transactionLine.travelPass?.validityArea?.zones?.map { it.code })
    }

    @Test
    fun aPurchasedTicketCanBeDownloadedOnlyOnceThePaymentIsSettled() {
        val request = createOfferRequest(
            SearchCriteria.pathSearchCriteria(8501002, 8501005),
            red = Reduction(ReductionType.HalfFare.value),
            saleParameters = SaleParameters("1980-02-01", "Eva", "Muller"),
        )
        // first throws if no class-2 offer comes back; only its transaction line, which holds the
        // offerId, is kept.
        val offer = awaitCall<OffersResp> { ok, err -> NetworkManager.getOffers(request, ok, err) }.value()
            .offers.first { it.transactionLine.travelPass?.travelPassClass?.code == "CLASS_2" }.transactionLine
        // The transaction's techId ties together the added offer and the payment, and through the
        // billing server the release of the ticket.
        val transaction = awaitCall<Transaction?> { ok, err -> NetworkManager.getCreateTransaction(ok, err) }.value()!!
        val added = awaitCall<OffersOnTransaction> { ok, err ->
            NetworkManager.putAddOfferOnTransaction(
                transaction.techId,
                AddOffers(transactionLines = listOf(TransactionLine("Offer", offer.offerId, SaleParameters("1980-02-01", "Eva", "Muller")))),
                ok, err,
            )
        }.value()
        // single() requires the transaction to hold exactly the one added line; its travel pass
        // techId is what the ticket download asks for.
        val travelPassId = added.transactionLines!!.single().travelPass!!.techId

        val payment = awaitCall<ResponsePayment?> { ok, err ->
            NetworkManager.getPayment(
                RequestPayment(
                    CustomerId = "1001",
                    Payment = Payment(Amount("CHF", "190"), "test payment", transaction.techId),
                ),
                ok, err,
            )
        }.value()!!
        // A new payment starts as INITIALIZED, which is not yet settled.
        assertEquals("INITIALIZED", payment.Status)
        assertEquals(transaction.techId, payment.TransactionId)
        // Before settlement the download ends in the error callback with REQUEST_ERROR;
        // Outcome.Err is a data class, so equality compares the error value.
        assertEquals(Outcome.Err(TplError.REQUEST_ERROR), awaitCall<TravelPassResp?> { ok, err -> NetworkManager.getTicket(travelPassId, ok, err) })

        // Settling the payment on the billing server by its Id is what releases the ticket; the
        // same download call then succeeds.
        StubServers.shared().billing.markPaid(payment.Id!!)
        val ticket = awaitCall<TravelPassResp?> { ok, err -> NetworkManager.getTicket(travelPassId, ok, err) }.value()!!

        val pass = ticket.travelPass!!
        // The first name given in the sale parameters comes back on the pass.
        assertEquals("Eva", pass.customerFirstName)
        // Both bounds must parse as ISO local date-times, so text with an offset, or a date alone,
        // would make the test throw rather than fail the assertion.
        assertTrue(LocalDateTime.parse(pass.lastDay).isAfter(LocalDateTime.parse(pass.firstDay)))
        // last rather than first: the last value under this key must be the trip's destination.
        assertEquals("Plateau", ticket.values!!.last { it.key == "LEISTUNG_WEGANGABE_BESTIMMUNG" }.uniformValue)
        assertNotNull(ticket.values!!.first { it.key == "LEISTUNG_SICHERHEITSELEMENT_BARCODE" }.uniformValue)
    }

    @Test
    fun paymentMethodsAndTheCardRegistrationPage() {
        val methods = awaitCall<PaymentMethods?> { ok, err -> NetworkManager.getPaymentMethods("", ok, err) }.value()!!
        // The methods are compared as an ordered list, so the server's order matters.
        assertEquals(listOf("VISA", "MASTERCARD", "TWINT", "POSTFINANCE"), methods.PaymentMethods!!.map { it.PaymentMethod })

        val page = awaitCall<CardUrlResponse> { ok, err ->
            NetworkManager.getPaymentCardUrl(CardUrlRequest(CustomerId = 1001, Method = "TWINT"), ok, err)
        }.value()
        // Only the path segment of the returned page is checked, not its host.
        assertTrue(page.RedirectUrl.contains("/register/"))
    }
}
