// Stand-in for the billing service behind the gateway (/gateway/services/payment, /card): a plain
// stand-in that answers unpaid. A payment stays INITIALIZED and its page (/pay/{id}) keeps waiting;
// a card registration page (/register/{id}) likewise. Only a test's own call (markPaid,
// completeRegistration) settles them, and the page then sends the app to its return address.
package com.android.losanna.stubs

import java.time.LocalDateTime
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.mockwebserver.MockResponse

internal class BillingStub(private val sales: GatewaySalesStub, private val accounts: Accounts) : StubRoutes {

    class Payment(
        val id: Int,
        val transactionId: Int,
        val amount: Int,
        val currency: String,
        val customerId: String?,
        val returnUrl: String,
        val registerAlias: Boolean,
        val expiration: String,
    ) {
        @Volatile var status = "INITIALIZED"
    }

    class Registration(val id: Int, val customerId: Int, val method: String, val returnUrl: String) {
        @Volatile var completed = false
    }

    private val ids = AtomicInteger(5000)
    private val payments = ConcurrentHashMap<Int, Payment>()
    private val registrations = ConcurrentHashMap<Int, Registration>()

    override fun handle(request: StubRequest): MockResponse? {
        val p = request.path
        return when {
            request.method == "POST" && p == "/gateway/services/payment" -> createPayment(request)
            request.method == "GET" && p.startsWith("/gateway/services/payment/") -> paymentStatus(p.substringAfterLast('/'))
            request.method == "POST" && p == "/gateway/services/card" -> createRegistration(request)
            request.method == "GET" && p.startsWith("/pay/") -> paymentPage(p.removePrefix("/pay/"))
            request.method == "GET" && p.startsWith("/register/") -> registrationPage(p.removePrefix("/register/"))
            else -> null
        }
    }

    // region test hooks

    /** The payments created so far, newest last. */
    fun payments(): List<Payment> = payments.values.sortedBy { it.id }

    fun registrations(): List<Registration> = registrations.values.sortedBy { it.id }

    /** Test hook: the payment is settled; its transaction becomes paid (and the card is saved if asked). */
    fun markPaid(paymentId: Int) {
        val payment = payments.getValue(paymentId)
        payment.status = "DONE"
        sales.markPaid(payment.transactionId)
        if (payment.registerAlias) {
            accounts.byCustomerId(payment.customerId?.toIntOrNull())?.let { accounts.addCard(it, "VISA") }
        }
    }

    /** Test hook: the card registration succeeds and the card is saved for the customer. */
    fun completeRegistration(registrationId: Int) {
        val registration = registrations.getValue(registrationId)
        registration.completed = true
        accounts.byCustomerId(registration.customerId)?.let { accounts.addCard(it, registration.method) }
    }

    // endregion

    private fun createPayment(request: StubRequest): MockResponse {
        val body = request.json()?.asJsonObject ?: return errorResponse(400, "body")
        val payment = body.obj("Payment") ?: return errorResponse(400, "Payment")
        val tx = sales.transaction(payment.int("OrderId")) ?: return errorResponse(404, "unknown order")
        if (tx.lines.isEmpty()) return errorResponse(400, "empty order")
        val amount = payment.obj("Amount")
        val value = amount?.str("Value")?.toIntOrNull() ?: return errorResponse(400, "Amount")
        val created = Payment(
            ids.incrementAndGet(), tx.techId, value, amount.str("CurrencyCode") ?: "CHF", body.str("CustomerId"),
            body.str("RedirectUrl") ?: "http://localhost/payment", body.get("RegisterAlias")?.takeUnless { it.isJsonNull }?.asBoolean ?: false,
            LocalDateTime.now().plusMinutes(15).withNano(0).toString(),
        )
        payments[created.id] = created
        val redirect = "${request.origin}/pay/${created.id}"
        return jsonResponse(
            mapOf(
                "Id" to created.id, "TransactionId" to created.transactionId, "Amount" to created.amount,
                "Currency" to created.currency, "Expiration" to created.expiration, "Status" to created.status,
                "RedirectUrl" to redirect, "calcTime" to nowSeconds(),
                "id" to created.id, "transactionId" to created.transactionId, "status" to created.status, "redirectUrl" to redirect,
            )
        )
    }

    private fun paymentStatus(id: String): MockResponse {
        val payment = id.toIntOrNull()?.let { payments[it] } ?: return errorResponse(404, "unknown payment")
        return jsonResponse(
            mapOf(
                "Id" to payment.id, "TransactionId" to payment.transactionId, "Amount" to payment.amount,
                "Currency" to payment.currency, "Expiration" to payment.expiration, "Status" to payment.status,
                "calcTime" to nowSeconds(),
            )
        )
    }

    private fun createRegistration(request: StubRequest): MockResponse {
        val body = request.json()?.asJsonObject ?: return errorResponse(400, "body")
        val customer = accounts.byCustomerId(body.int("CustomerId")) ?: return errorResponse(400, "unknown customer")
        val method = body.str("Method") ?: return errorResponse(400, "Method")
        val registration = Registration(ids.incrementAndGet(), customer.customerId, method, body.str("RedirectUrl") ?: "http://localhost/add_payment")
        registrations[registration.id] = registration
        val redirect = "${request.origin}/register/${registration.id}"
        return jsonResponse(mapOf("RedirectUrl" to redirect, "redirectUrl" to redirect, "calcTime" to nowSeconds()))
    }

    private fun paymentPage(id: String): MockResponse {
        val payment = id.toIntOrNull()?.let { payments[it] } ?: return errorResponse(404, "unknown payment")
        if (payment.status == "DONE") return redirectResponse(withAction(payment.returnUrl, "success"))
        return waitingPage("Paiement de CHF %.2f en attente".format(payment.amount / 100.0), withAction(payment.returnUrl, "cancel"))
    }

    private fun registrationPage(id: String): MockResponse {
        val registration = id.toIntOrNull()?.let { registrations[it] } ?: return errorResponse(404, "unknown registration")
        if (registration.completed) return redirectResponse(withAction(registration.returnUrl, "success"))
        return waitingPage("Enregistrement de la carte ${registration.method} en attente", withAction(registration.returnUrl, "cancel"))
    }

    private fun withAction(url: String, action: String) = url + (if ('?' in url) "&" else "?") + "action=$action"

    /** A page that reloads itself until the operation is settled, with a way out. */
    private fun waitingPage(title: String, cancelUrl: String) = textResponse(
        "<html><head><meta http-equiv=\"refresh\" content=\"3\"><title>$title</title></head><body>" +
            "<h1>$title</h1><p>Le paiement n'a pas encore été confirmé.</p>" +
            "<p><a href=\"$cancelUrl\">Annuler</a></p></body></html>",
        "text/html; charset=utf-8",
    )
}
