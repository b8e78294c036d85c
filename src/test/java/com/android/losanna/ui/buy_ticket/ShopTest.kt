/*
 * Walks the ticket shop in MainActivity under Robolectric, against the servers that
 * AppRun.servers() starts. It covers picking a best seller or a past ticket, pricing offers per
 * traveller and class, the payment form and page, what follows an unpaid or paid payment, and then
 * my tickets and the co-travellers. The helpers chain in a fixed order: buyTheOneZoneBestSeller
 * opens the carousel and taps buy, chooseTheOneZoneTicket adds the wait for a priced offer, and
 * payAndOpenThePaymentPage continues from that choice screen to a loaded payment WebView. Tests
 * check state in the shared BigViewModel, the billing server's payments and TicketManager. They
 * leave the payment page by handing the WebView's client the exit link that pageExit reads.
 */
package com.android.losanna.ui.buy_ticket

import android.app.AlertDialog
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.android.losanna.MainActivity
import com.android.losanna.R
import com.android.losanna.model.Ticket
import com.android.losanna.model.UserTL
import com.android.losanna.model.Voyager
import com.android.losanna.model.common.ReductionType
import com.android.losanna.model.login.Customer
import com.android.losanna.model.login.Details
import com.android.losanna.model.login.Login
import com.android.losanna.model.offers.createOfferRequest
import com.android.losanna.model.trips.SearchCriteria
import com.android.losanna.networking.NetworkManager
import com.android.losanna.networking.awaitCall
import com.android.losanna.stubs.StubServers
import com.android.losanna.ui.AppRun
import com.android.losanna.ui.AppRun.idle
import com.android.losanna.ui.AppRun.nav
import com.android.losanna.ui.AppRun.rows
import com.android.losanna.ui.AppRun.screen
import com.android.losanna.ui.AppRun.waitUntil
import com.android.losanna.ui.TicketsFragment
import com.android.losanna.ui.view_models.BigViewModel
import com.android.losanna.utils.Resource
import com.android.losanna.utils.TicketManager
import com.android.losanna.utils.UserManagerTL
import com.android.losanna.utils.VoyagerManager
import com.google.android.material.textfield.TextInputLayout
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.time.LocalDate
import java.time.LocalDateTime
import java.util.Locale

/**
 * The best sellers, buying a ticket (offer, class, travellers, payment), my tickets,
 * the co-travellers. The user is "demo" of the sign-in stand-in (Alex Martin, adult, customer
 * 50001 of the sales stand-in); the billing stand-in leaves a payment unpaid until the test marks it paid.
 */
@RunWith(RobolectricTestRunner::class)
class ShopTest {

    /**
     * Clearing userTL after the AppRun setup makes every test start as a guest; tests that need a
     * user log in themselves.
     */
    @Before
    fun setUp() {
        AppRun.onboarded()
        AppRun.servers()
        UserManagerTL.userTL = null
    }

    /** The state logging in leaves: the user signed in through the sign-in stand-in. */
    private fun logInDemo() {
        // Both calls go over the network through awaitCall and the results are force-unwrapped, so
        // a failed login or customer fetch throws here before doLogin runs.
        val login = awaitCall<Login?> { ok, err -> NetworkManager.getLogin("demo", "demo-pass-1", ok, err) }.value()!!
        val customer = awaitCall<Customer?> { ok, err -> NetworkManager.getCustomer(login.access_token!!, AppRun.app, ok, err) }.value()!!
        UserManagerTL.doLogin(UserTL(login, customer))
    }

    private fun view(activity: MainActivity) = screen(activity).requireView()

    /**
     * activityViewModels scopes the model to the activity, so this is the same BigViewModel
     * instance that every shop screen of that activity uses.
     */
    private fun bigViewModel(activity: MainActivity): BigViewModel {
        val vm by screen(activity).activityViewModels<BigViewModel>()
        return vm
    }

    /**
     * Formats the pay button's label with two decimals in the English locale, so 4.5 becomes Payer
     * CHF 4.50 with a dot whatever the default locale.
     */
    private fun chf(amount: Double) = "Payer CHF " + String.format(Locale.ENGLISH, "%.2f", amount)

    /** A saved traveller aged ten, priced as a junior. */
    private val junior = Voyager(name = "Léa", surname = "Rochat", birthDate = LocalDate.now().minusYears(10), isSaved = true)

    /** Best sellers → "Billet 1 zone" → the choice screen with the user's offer. */
    private fun chooseTheOneZoneTicket(activity: MainActivity) {
        buyTheOneZoneBestSeller(activity)
        assertEquals(R.id.buyChooseTicketFragment, nav(activity).currentDestination?.id)
        // The pay button's label only starts with Payer once an offer has been priced.
        waitUntil("the priced offer") { view(activity).findViewById<TextView>(R.id.fab_pay_ticket).text.startsWith("Payer") }
    }

    /** Best sellers → "Billet 1 zone" selected → its buy button. */
    private fun buyTheOneZoneBestSeller(activity: MainActivity) {
        nav(activity).navigate(R.id.ticketsFragment)
        idle()
        val carousel = view(activity).findViewById<ViewPager2>(R.id.carrousel)
        // The first child of ViewPager2 is its internal RecyclerView, which holds the laid-out
        // pages.
        val pages = carousel.getChildAt(0) as RecyclerView
        // Waits for all five best sellers and at least one laid-out page before reading the first.
        waitUntil("the best sellers") { carousel.adapter?.itemCount == 5 && rows(pages).isNotEmpty() }
        val first = rows(pages)[0]
        assertEquals("Billet 1 zone", first.findViewById<TextView>(R.id.title).text.toString())
        assertEquals("dès CHF 3.00", first.findViewById<TextView>(R.id.price).text.toString())
        // Selecting the card shows the buy button; for a guest, buy leads to the buy sheet, and
        // for a user without a Swiss Pass it leads to the Swiss Pass sheet, as later tests show.
        first.performClick()
        idle()
        val buy = view(activity).findViewById<View>(R.id.fab_buy_ticket)
        assertEquals(View.VISIBLE, buy.visibility)
        buy.performClick()
        idle()
    }

    /** Choice screen → pay → the payment form, filled from the user, sent to the billing stand-in. */
    private fun payAndOpenThePaymentPage(activity: MainActivity): WebView {
        view(activity).findViewById<View>(R.id.fab_pay_ticket).performClick()
        idle()
        assertEquals(R.id.finalizeBuyTicketFragment, nav(activity).currentDestination?.id)
        val form = view(activity)
        // The form is ready only once the pay button is visible and the saved card reads VISA,
        // which takes asynchronous calls.
        waitUntil("the offers added to the transaction and the saved card") {
            form.findViewById<View>(R.id.fab_pay_ticket).visibility == View.VISIBLE &&
                form.findViewById<TextView>(R.id.tv_card_name).text.toString() == "VISA"
        }
        // The first name and birth date are filled in from the logged-in customer.
        assertEquals("Alex", form.findViewById<TextInputLayout>(R.id.til_prenom).editText!!.text.toString())
        assertEquals("12/04/1990", form.findViewById<TextInputLayout>(R.id.til_date).editText!!.text.toString())
        // Ticks the checkbox, then taps pay, which loads the payment page into the WebView.
        form.findViewById<View>(R.id.checkbox).performClick()
        form.findViewById<View>(R.id.fab_pay_ticket).performClick()
        val web = form.findViewById<WebView>(R.id.webView)
        // Needs both a visible WebView and a loaded URL, because the page comes only after the
        // billing request returns.
        waitUntil("the payment page") { web.visibility == View.VISIBLE && shadowOf(web).lastLoadedUrl != null }
        return web
    }

    /** What the payment page sends the browser to: its cancel link while unpaid, its return address once paid. */
    private fun pageExit(url: String): String {
        // Redirects are not followed, so a Location header comes back as it stands; if there is
        // none, the first href in the page body is used.
        val client = OkHttpClient.Builder().followRedirects(false).build()
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            response.header("Location")?.let { return it }
            // Takes the first link in the body, so the exit link must come first on the page;
            // body!! and find()!! throw if either is missing.
            return Regex("href=\"([^\"]+)\"").find(response.body!!.string())!!.groupValues[1]
        }
    }

    /** The cards a stack lays out, the front card last (its adapter loops over the tickets without end). */
    private fun cards(stack: RecyclerView): List<View> {
        // Measures exactly 1080 wide and at most 4000 high so the stack lays out without a window;
        // because the adapter loops, only the laid-out children are returned, never the item
        // count.
        stack.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST)
        )
        stack.layout(0, 0, stack.measuredWidth, stack.measuredHeight)
        return (0 until stack.childCount).map { stack.getChildAt(it) }
    }

    private fun open(web: WebView, url: String) {
        // Calls the client's shouldOverrideUrlLoading as a tapped main-frame link would, so the
        // app reacts to the exit URL just as it does when the page leaves.
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, request(url))
        idle()
    }

    @Test
    fun aBestSellerIsBoughtUpToThePaymentWhichEndsUnpaid() {
        logInDemo()
        val activity = AppRun.startMain()
        chooseTheOneZoneTicket(activity)
        // One adult in second class pays 3.00 for the one-zone ticket.
        assertEquals(chf(3.0), view(activity).findViewById<TextView>(R.id.fab_pay_ticket).text.toString())

        val web = payAndOpenThePaymentPage(activity)
        val payment = AppRun.servers().billing.payments().last()
        // CHF 3.00 is sent to billing as 300 centimes, together with the customer id.
        assertEquals("the amount sent in centimes", 300, payment.amount)
        assertEquals("1001", payment.customerId)

        // While the payment is unpaid, the page's exit is its cancel link; following it brings up
        // the payment-failed dialog and keeps the user on the form with no ticket stored.
        open(web, pageExit(shadowOf(web).lastLoadedUrl))
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals(activity.getString(R.string.PAYMENT_FAILED), shadowOf(dialog).message.toString())
        assertEquals(R.id.finalizeBuyTicketFragment, nav(activity).currentDestination?.id)
        assertTrue(TicketManager.storedTickets.isEmpty())
    }

    @Test
    fun aPaymentMarkedPaidStoresTheTicketAndShowsItInMyTickets() {
        logInDemo()
        val activity = AppRun.startMain()
        chooseTheOneZoneTicket(activity)
        val web = payAndOpenThePaymentPage(activity)

        // Marking the last payment paid before the exit is read makes pageExit return the page's
        // return address, which leads to the ticket being downloaded and stored.
        AppRun.servers().billing.markPaid(AppRun.servers().billing.payments().last().id)
        open(web, pageExit(shadowOf(web).lastLoadedUrl))
        waitUntil("the downloaded ticket") { TicketManager.storedTickets.size == 1 }
        assertEquals(R.id.ticketCompletedPaymentFragment, nav(activity).currentDestination?.id)
        val ticket = TicketManager.storedTickets.single()
        assertEquals("Alex", ticket.userName)
        assertEquals(LocalDate.of(1990, 4, 12), ticket.userBirthdate)
        assertTrue(ticket.validTo!!.isAfter(LocalDateTime.now()))
        assertNotNull(ticket.qrcode)

        view(activity).findViewById<View>(R.id.btn_mes_billets).performClick()
        idle()
        assertEquals(R.id.myTicketsFragment, nav(activity).currentDestination?.id)
        val stack = view(activity).findViewById<RecyclerView>(R.id.csv_valid_tickets)
        assertEquals(View.VISIBLE, stack.visibility)
        // The stack lays out its front card last, so last() is the ticket just bought.
        val card = cards(stack).last()
        assertEquals(ticket.title, card.findViewById<TextView>(R.id.title).text.toString())
        card.performClick()
        idle()
        // Tapping the card opens a dialog fragment in the screen's child manager that shows the
        // ticket id and draws the QR code.
        val info = screen(activity).childFragmentManager.fragments.single { it is DialogFragment }.requireView()
        assertEquals(ticket.id, info.findViewById<TextView>(R.id.ticket_id).text.toString())
        assertNotNull("the QR code is drawn", (info.findViewById<android.widget.ImageView>(R.id.iv_qrcode)).drawable)
    }

    @Test
    fun aGuestBuysWithoutAnAccountAndEntersTheTravellersFirst() {
        val activity = AppRun.startMain()
        buyTheOneZoneBestSeller(activity)
        assertEquals(R.id.buyTicketBottomSheetFragment, nav(activity).currentDestination?.id)
        // button_buy_host continues the purchase without an account.
        AppRun.dialog(activity)!!.requireView().findViewById<View>(R.id.button_buy_host).performClick()
        idle()
        assertEquals(R.id.buyChooseTicketFragment, nav(activity).currentDestination?.id)
        // without a traveller the offer is the adult half-fare one, and the travellers come first
        val setUp = view(activity).findViewById<View>(R.id.fab_setup_traveler)
        waitUntil("the priced offer") { view(activity).findViewById<View>(R.id.tariff_layout).visibility == View.VISIBLE && setUp.visibility == View.VISIBLE }
        // With no traveller set yet, the offer shown is the adult half-fare one (1.5 against the
        // 3.00 full fare), and paying stays hidden until the travellers are set.
        assertTrue(view(activity).findViewById<TextView>(R.id.tv_price).text.startsWith("CHF 1.5, "))
        assertEquals(View.GONE, view(activity).findViewById<View>(R.id.fab_pay_ticket).visibility)
        setUp.performClick()
        idle()
        assertEquals(R.id.voyagersBuyTicketFragment, nav(activity).currentDestination?.id)
    }

    @Test
    fun travellersBelowTheScreenAreCheckedWhenTheTravellersAreValidated() {
        val activity = AppRun.startMain()
        buyTheOneZoneBestSeller(activity)
        AppRun.dialog(activity)!!.requireView().findViewById<View>(R.id.button_buy_host).performClick()
        idle()
        val setUp = view(activity).findViewById<View>(R.id.fab_setup_traveler)
        waitUntil("the priced offer") { setUp.visibility == View.VISIBLE }
        setUp.performClick()
        idle()
        // five saved travellers, then one typed in: its form lies below the screen
        val saved = (1..5).map { Voyager(name = "Léa$it", surname = "Rochat", birthDate = LocalDate.of(2013, 9, it), isSaved = true) }
        bigViewModel(activity).updateVoyagers(saved + Voyager(name = "Noé", surname = "Rochat", birthDate = LocalDate.of(2015, 4, 1)))
        idle()
        view(activity).findViewById<View>(R.id.fab_validate_voyagers).performClick()
        idle()
        assertEquals(R.id.buyChooseTicketFragment, nav(activity).currentDestination?.id)
        // Validation accepts the form below the screen and keeps all six travellers.
        assertEquals(6, bigViewModel(activity).voyagers.value?.size)
    }

    @Test
    fun aUserWithoutASwissPassIsAskedForASubscriptionWhichPricesTheTicket() {
        // This customer has no Swiss Pass, so buying opens the Swiss Pass sheet among the tickets
        // screen's child fragments.
        UserManagerTL.doLogin(UserTL(Login(access_token = "a", refresh_token = "r"),
            Customer(id = 1003, first_name = "Sam", last_name = "Favre", details = Details(birthdate = "1985-02-01"))))
        val activity = AppRun.startMain()
        buyTheOneZoneBestSeller(activity)
        val tickets = screen(activity)
        // Closing that sheet opens the subscription choice; choosing the first row and validating
        // gives the user half fare.
        tickets.childFragmentManager.fragments.single { it is AddSwissPassBottomSheetDialogFragment }
            .requireView().findViewById<View>(R.id.btn_close_buy_bottom_sheet).performClick()
        idle()
        val choice = tickets.childFragmentManager.fragments.single { it is SelectSubscriptionBottomSheetFragment }.requireView()
        rows(choice.findViewById(R.id.recyclerView))[0].findViewById<View>(R.id.radioButton).performClick()
        choice.findViewById<View>(R.id.fab_validate_card).performClick()
        idle()

        assertEquals(ReductionType.HalfFare, VoyagerManager.voyagerList.single { it.isUser }.subscription)
        assertEquals(R.id.buyChooseTicketFragment, nav(activity).currentDestination?.id)
        waitUntil("the priced offer") { view(activity).findViewById<TextView>(R.id.fab_pay_ticket).text.startsWith("Payer") }
        // Half fare prices the one-zone ticket at 1.50 instead of 3.00.
        assertEquals(chf(1.5), view(activity).findViewById<TextView>(R.id.fab_pay_ticket).text.toString())
    }

    @Test
    fun aSwissPassSheetOpenWhileTheDeviceRotatesClosesAndTheTicketsScreenStaysUsable() {
        UserManagerTL.doLogin(UserTL(Login(access_token = "a", refresh_token = "r"),
            Customer(id = 1003, first_name = "Sam", last_name = "Favre", details = Details(birthdate = "1985-02-01"))))
        var activity = AppRun.startMain()
        buyTheOneZoneBestSeller(activity)
        assertTrue(screen(activity).childFragmentManager.fragments.any { it is AddSwissPassBottomSheetDialogFragment })

        // rotate returns a new activity, which the test uses from then on; after rotating, no
        // dialog fragment is left, and buying opens the sheet again.
        activity = AppRun.rotate(activity)
        assertTrue(screen(activity) is TicketsFragment)
        assertTrue(screen(activity).childFragmentManager.fragments.none { it is DialogFragment })
        buyTheOneZoneBestSeller(activity)
        assertTrue("the sheet opens again", screen(activity).childFragmentManager.fragments.any { it is AddSwissPassBottomSheetDialogFragment })
    }

    @Test
    fun theLastBoughtTicketIsOfferedAgainAboveTheBestSellers() {
        logInDemo()
        // A stored two-zone ticket for zones 11 and 12, valid for another 55 minutes, is offered
        // again above the best sellers.
        TicketManager.addTicket(Ticket(title = "Billet 2 zone(s)", validFrom = LocalDateTime.now().minusMinutes(5),
            validTo = LocalDateTime.now().plusMinutes(55),
            offerRequest = createOfferRequest(SearchCriteria.zoneSearchCriteria(listOf(11, 12)))))
        val activity = AppRun.startMain()
        nav(activity).navigate(R.id.ticketsFragment)
        idle()
        val last = view(activity).findViewById<View>(R.id.last_bought_ticket)
        assertEquals(View.VISIBLE, last.visibility)
        assertEquals("Billet 2 zone(s)", last.findViewById<TextView>(R.id.title).text.toString())
        val buy = view(activity).findViewById<View>(R.id.fab_buy_ticket)
        // Each tap toggles the selection: the first shows buy, the second hides it, and the third
        // shows it again before buy is tapped.
        last.performClick()
        assertEquals(View.VISIBLE, buy.visibility)
        last.performClick()
        assertEquals("a second tap unselects it", View.GONE, buy.visibility)
        last.performClick()
        buy.performClick()
        idle()
        assertEquals(R.id.buyChooseTicketFragment, nav(activity).currentDestination?.id)
        waitUntil("the offer for the ticket's zones") { view(activity).findViewById<TextView>(R.id.fab_pay_ticket).text.startsWith("Payer") }
        // Two zones cost 3.80 for this adult.
        assertEquals(chf(3.8), view(activity).findViewById<TextView>(R.id.fab_pay_ticket).text.toString())
    }

    @Test
    fun eachTravellerIsPricedForTheChosenClassAndTheTotalAddsThemUp() {
        logInDemo()
        val activity = AppRun.startMain()
        chooseTheOneZoneTicket(activity)
        val vm = bigViewModel(activity)
        // At first the logged-in user is the only traveller.
        val user = vm.voyagers.value!!.single()

        vm.updateVoyagers(listOf(user, junior))
        val pay = view(activity).findViewById<TextView>(R.id.fab_pay_ticket)
        // The adult's 3.00 plus 1.50 for the ten-year-old junior gives Payer CHF 4.50.
        waitUntil("the junior's offers") { pay.text.toString() == chf(3.0 + 1.5) }
        assertEquals("Alex Martin +1", view(activity).findViewById<TextView>(R.id.tv_ticket_user).text.toString())

        view(activity).findViewById<View>(R.id.radio_button_first_class_radio).performClick()
        idle()
        // In first class the adult fare rises above 3.00, and the total is the adult's fare plus
        // half of it for the junior, within 0.11; with adultFirst = 5.30 the total is about 7.95.
        val adultFirst = vm.selectedOffer.value!!.data!!.transactionLine.amountCHFTotal!!
        assertEquals("CLASS_1", vm.selectedOffer.value!!.data!!.transactionLine.travelPass?.travelPassClass?.code)
        assertTrue(adultFirst > 3.0)
        assertEquals(vm.totalAmount.value!!.data!!, adultFirst + adultFirst / 2, 0.11)
        assertEquals(chf(vm.totalAmount.value!!.data!!), pay.text.toString())

        // without the junior the total is the user's alone again
        vm.updateVoyagers(listOf(user))
        idle()
        // With the junior removed, the total is exactly the adult's first-class fare.
        assertEquals(adultFirst, vm.totalAmount.value!!.data!!, 0.0)
    }

    @Test
    fun aTravellerWhoseOffersCannotBeFetchedIsReportedAndBlocksThePayment() {
        logInDemo()
        val activity = AppRun.startMain()
        chooseTheOneZoneTicket(activity)
        val vm = bigViewModel(activity)
        val user = vm.voyagers.value!!.single()

        // the gateway can no longer be reached when the junior's offers are asked for
        StubServers.stopShared()
        // The user's offer was priced before the servers stopped, so only the junior lands in
        // problematicVoyagers; the total becomes Resource.Error and the pay button is disabled.
        vm.updateVoyagers(listOf(user, junior))
        waitUntil("the junior reported") { vm.problematicVoyagers.value == listOf(junior) }
        assertTrue(vm.totalAmount.value is Resource.Error)
        assertFalse(view(activity).findViewById<View>(R.id.fab_pay_ticket).isEnabled)
    }

    @Test
    fun expiredTicketsAreKeptApartAndCanBeBoughtAgain() {
        logInDemo()
        // Both tickets use the same zone 11 and 12 criteria; one ended a day ago, the other ends
        // in 55 minutes.
        val criteria = SearchCriteria.zoneSearchCriteria(listOf(11, 12))
        val valid = Ticket(title = "Billet 2 zone(s)", validFrom = LocalDateTime.now().minusMinutes(5),
            validTo = LocalDateTime.now().plusMinutes(55), offerRequest = createOfferRequest(criteria))
        val expired = Ticket(title = "Carte journalière 2 zone(s)", validFrom = LocalDateTime.now().minusDays(2),
            validTo = LocalDateTime.now().minusDays(1), offerRequest = createOfferRequest(criteria))
        TicketManager.addTicket(expired)
        TicketManager.addTicket(valid)

        val activity = AppRun.startMain()
        nav(activity).navigate(R.id.action_homeFragment_to_myTicketsFragment3)
        idle()
        val validStack = view(activity).findViewById<RecyclerView>(R.id.csv_valid_tickets)
        val expiredStack = view(activity).findViewById<RecyclerView>(R.id.csv_expired_tickets)
        // My tickets opens on the valid stack, with the expired stack hidden.
        assertEquals(View.VISIBLE, validStack.visibility)
        assertEquals(View.GONE, expiredStack.visibility)
        assertEquals(setOf("Billet 2 zone(s)"), cards(validStack).map { it.findViewById<TextView>(R.id.title).text.toString() }.toSet())

        // The tab button inside first_tab_active switches from the valid stack to the expired
        // stack.
        view(activity).findViewById<View>(R.id.first_tab_active).findViewById<View>(R.id.stops_tab_button).performClick()
        idle()
        assertEquals(View.GONE, validStack.visibility)
        assertEquals(View.VISIBLE, expiredStack.visibility)
        val card = cards(expiredStack).last()
        assertEquals("Carte journalière 2 zone(s)", card.findViewById<TextView>(R.id.title).text.toString())
        // An expired card shows EXPIRED where the start date would be and hides its scan button.
        assertEquals(activity.getString(R.string.EXPIRED), card.findViewById<TextView>(R.id.valid_from).text.toString())
        assertEquals(View.GONE, card.findViewById<View>(R.id.scan).visibility)

        // Tapping valid_to on the expired card buys it again, priced for its zones at 3.80.
        card.findViewById<View>(R.id.valid_to).performClick()
        idle()
        assertEquals(R.id.buyChooseTicketFragment, nav(activity).currentDestination?.id)
        waitUntil("the offer for the ticket's zones") { view(activity).findViewById<TextView>(R.id.fab_pay_ticket).text.startsWith("Payer") }
        assertEquals(chf(3.8), view(activity).findViewById<TextView>(R.id.fab_pay_ticket).text.toString())
    }

    @Test
    fun aCoTravellerIsRenamedFromTheTravellersScreen() {
        VoyagerManager.addVoyager(Voyager(name = "Léa", surname = "Rochat", birthDate = LocalDate.of(2013, 9, 3), isSaved = true))
        val activity = AppRun.startMain()
        nav(activity).navigate(R.id.voyagersFragment)
        idle()
        val list = view(activity).findViewById<RecyclerView>(R.id.rv_comps)
        assertEquals(listOf("Léa Rochat"), rows(list).map { it.findViewById<TextView>(R.id.tv_comp_name).text.toString() })

        rows(list)[0].findViewById<View>(R.id.iv_edit_comp).performClick()
        idle()
        assertEquals(R.id.editVoyagerFragment, nav(activity).currentDestination?.id)
        val form = view(activity)
        // The birth date is shown as day/month/year, so 3 September 2013 reads 03/09/2013.
        assertEquals("03/09/2013", form.findViewById<TextInputLayout>(R.id.til_date).editText!!.text.toString())
        // The renamed first name must appear both in the list row and in VoyagerManager's stored
        // traveller.
        AppRun.type(form.findViewById<TextInputLayout>(R.id.til_prenom).editText!!, "Lea")
        form.findViewById<View>(R.id.btn_validate_comp).performClick()
        idle()

        assertEquals(R.id.voyagersFragment, nav(activity).currentDestination?.id)
        assertEquals(listOf("Lea Rochat"), rows(list).map { it.findViewById<TextView>(R.id.tv_comp_name).text.toString() })
        assertEquals(listOf("Lea"), VoyagerManager.voyagerList.map { it.name })
    }

    /**
     * A minimal request for a main-frame GET with a gesture and no headers, the form in which the
     * WebView client sees a link the user taps.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }
}
