/*
 * Holds the state of a ticket purchase: offer search, the chosen offer, the travellers, the total
 * price, adding offers to a transaction, payment and ticket download. initVM must run first,
 * because it sets the lateinit search criteria and starts the first offer request. updateVoyagers
 * then fetches offers for each traveller into a map keyed by traveller id. maybeUpdateAmount and
 * checkForProblematicVoyagers compare that map with the selected offer, matching offers by title
 * and class. putAddOfferOnTransaction, processPayment and downloadTickets then run in that order,
 * each using state left by the one before: offersMap, transactionId, totalAmount and
 * offersOnTransaction.
 */
package com.android.losanna.ui.view_models

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.android.losanna.model.Ticket
import com.android.losanna.model.TravelPassKeys
import com.android.losanna.model.Voyager
import com.android.losanna.model.addoffers.request.AddOffers
import com.android.losanna.model.addoffers.request.TransactionLine
import com.android.losanna.model.addoffers.response.OffersOnTransaction
import com.android.losanna.model.common.Category
import com.android.losanna.model.common.CategoryType
import com.android.losanna.model.common.Customer
import com.android.losanna.model.common.Reduction
import com.android.losanna.model.common.ReductionType
import com.android.losanna.model.common.SaleParameters
import com.android.losanna.model.eticket.TravelPassResp
import com.android.losanna.model.login.AliasItem
import com.android.losanna.model.offers.ClassType
import com.android.losanna.model.offers.OfferSearchCriteria
import com.android.losanna.model.offers.createOfferRequest
import com.android.losanna.model.offers.respose.Offer
import com.android.losanna.model.offers.respose.OffersResp
import com.android.losanna.model.payment.request.Amount
import com.android.losanna.model.payment.request.Payment
import com.android.losanna.model.payment.request.RequestPayment
import com.android.losanna.model.payment.responsePayment.ResponsePayment
import com.android.losanna.networking.NetworkManager
import com.android.losanna.utils.Resource
import com.android.losanna.utils.TicketManager
import com.android.losanna.utils.UserManagerTL
import com.android.losanna.utils.VoyagerManager

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

import kotlin.math.roundToInt

import kotlinx.coroutines.launch

private const val DATE_FORMAT: String = "yyyy-MM-dd"

/**
 * Every network call runs in viewModelScope and reports back through LiveData fields; callbacks
 * write those fields directly.
 */
class BigViewModel : ViewModel() {
//    Offers

    private fun postOfferRequest(voyager: Voyager? = null, commandingOffer: Boolean, inited: Boolean) {

        // Picks one of three request shapes: a logged-in user with a techId is sent as a Customer
        // reference; any other traveller is sent with birth date, names and subscription
        // reduction; with no traveller the request uses an adult category with half-fare
        // reduction.
        val offerRequest =
            searchCriteria.let { criteria ->
            val userTL = UserManagerTL.userTL
            if (voyager?.isUser != true || userTL?.techId == null) {
                if (voyager != null) {
                    val birthDate = voyager.birthDate?.format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
                    createOfferRequest(
                        criteria,
                        saleParameters = SaleParameters(
                            birthdate = birthDate,
                            lastName = voyager.name,
                            firstName = voyager.surname
                        ),
                        red = Reduction(code = (voyager.subscription ?: ReductionType.NoReduction).value)
                    )
                } else {
                    createOfferRequest(
                        criteria,
                        cat = Category(CategoryType.Adult.value),
                        red = Reduction(ReductionType.HalfFare.value)
                    )
                }
            } else {
                createOfferRequest(
                    criteria,
                    customer = Customer(userTL.techId)
                )
            }
        }

        // The total is shown as loading while this request is in flight; maybeUpdateAmount
        // replaces it once a callback fires.
        _totalAmount.value = Resource.Loading()

        viewModelScope.launch {
            NetworkManager.getOffers(
                offerRequest = offerRequest,
                onSuccess =  { offers ->
                    if ((voyager == null || voyager.isUser || commandingOffer) && offers.offers.isNotEmpty()) {
                        // When inited is false, the new list keeps the offer that matches the
                        // current selection by title and class, so the user's choice survives a
                        // reload.
                        if (!inited) {
                            _visibleOffers.value = Resource.Success(offers)
                            offers.offers.firstOrNull { it compareOffers selectedOffer.value!!.data }?.let {
                                _selectedOffer.value = Resource.Success(it)
                            }
                        } else {
                            _visibleOffers.value = Resource.Success(offers)
                            // On first load the cheapest offer is chosen. A null total counts as
                            // Double.MAX_VALUE, and the strict < keeps the earlier offer on ties.
                            // Example: totals [null, 5.0, 5.0] select the offer at index 1.
                            var cheapestOffer: Offer? = offers.offers.firstOrNull()
                            offers.offers.iterator().forEach { offer ->
                                try {
                                    cheapestOffer = when (
                                        (offer.transactionLine.amountCHFTotal
                                            ?: Double.MAX_VALUE) < (cheapestOffer?.transactionLine?.amountCHFTotal ?: Double.MAX_VALUE)
                                    ) {
                                        true -> offer
                                        false -> cheapestOffer
                                    }
                                } catch (e: Exception) { }
                            }
                            cheapestOffer?.let { _selectedOffer.value = Resource.Success(it) }
                        }
                    }
                    if (voyager != null) {
                        // The response is stored per traveller id, even when it did not touch the
                        // visible list.
                        offersMap[voyager.id] = Resource.Success(offers)
                    }
                    maybeUpdateAmount()
                },
                onError = {
                    if (voyager != null) {
                        // A failed request stores Error, so checkForProblematicVoyagers reports
                        // this traveller instead of skipping it as loading.
                        offersMap[voyager.id] = Resource.Error()
                    }
                    maybeUpdateAmount()
                }
            )
        }
    }

    /**
     * Sums, for each traveller, the price of the offer in that traveller's response that matches
     * the selected offer. Example: two travellers at 3.0 and 1.5 give Success(4.5). If any
     * traveller has no matching offer, including one still loading, the total becomes Error.
     */
    private fun maybeUpdateAmount() {
        var res = 0.0
        var success = true
        _voyagers.value!!.forEachIndexed { index, voyager ->
            offersMap[voyager.id]?.data?.offers?.firstOrNull { it compareOffers _selectedOffer.value!!.data }?.let { offer ->
                if (voyager.isUser || index == 0) {
                    // Points the selection at the matching offer from the user's or the first
                    // traveller's response, so it refers to an object from that traveller's list.
                    _selectedOffer.value = Resource.Success(offer)
                }
                // A matching offer with a null total adds 0.0 rather than failing the sum.
                res += offer.transactionLine.amountCHFTotal ?: 0.0
            } ?: { success = false }()
        }
        if (success) {
            _totalAmount.value = Resource.Success(res)
        } else {
            _totalAmount.value = Resource.Error()
        }
        // The problem list is refreshed after every total update, so both always reflect the same
        // selection.
        checkForProblematicVoyagers()
    }

    /**
     * Offers offered for choice in the UI. Only commanding, user or traveller-less responses
     * replace it.
     */
    private val _visibleOffers = MutableLiveData<Resource<OffersResp>>(Resource.Loading())
    val visibleOffers: LiveData<Resource<OffersResp>> = _visibleOffers
    /**
     * Starts as Loading. Readers that use !! on the value and read data then get null until an
     * offer is chosen.
     */
    private val _selectedOffer = MutableLiveData<Resource<Offer>>(Resource.Loading())
    val selectedOffer: LiveData<Resource<Offer>> = _selectedOffer

    /**
     * Per-traveller offer state keyed by Voyager.id: Loading while requested, Success with the
     * response, or Error. resetOffers clears it. Entries for removed travellers stay.
     */
    private val offersMap: MutableMap<String, Resource<OffersResp>> = mutableMapOf()

    /**
     * Becomes true only after every needed add-offer call succeeds. Each failure path sets it
     * false.
     */
    private val _offersAdded = MutableLiveData(false)
    val offersAdded: LiveData<Boolean> = _offersAdded

    /**
     * Response of the last successful add-offer call. If both guest and customer lines are sent,
     * the customer response replaces the guest one. downloadTickets reads its travel passes.
     */
    private var offersOnTransaction: OffersOnTransaction? = null

    private val _payment = MutableLiveData<Resource<ResponsePayment>>()
    val payment: LiveData<Resource<ResponsePayment>> = _payment

    private val _voyagers = MutableLiveData<List<Voyager>>(ArrayList())
    val voyagers: LiveData<List<Voyager>> = _voyagers

    /**
     * Holds the travel pass ids of the download when any single ticket request fails.
     */
    private val _ticketsError = MutableLiveData<List<Int>>()
    val ticketsError = _ticketsError


    /**
     * putAddOfferOnTransaction returns false, after a forced re-emit of this list, while it is
     * non-empty.
     */
    private val _tickets = MutableLiveData<List<Ticket>>(ArrayList())
    val tickets: LiveData<List<Ticket>> = _tickets


    private val _problematicVoyagers = MutableLiveData<List<Voyager>>(emptyList())
    val problematicVoyagers: LiveData<List<Voyager>> = _problematicVoyagers

    private val _totalAmount = MutableLiveData<Resource<Double>>(Resource.Loading())
    val totalAmount: LiveData<Resource<Double>> = _totalAmount

    /**
     * Transaction techId from the last created transaction. It is 0 until one is created, and
     * processPayment sends it as is.
     */
    var transactionId = 0
    /**
     * Set only by initVM. Reading it earlier, in postOfferRequest or travelPassToTicket, throws.
     */
    private lateinit var searchCriteria : OfferSearchCriteria
    /**
     * Source of the from and to stations copied onto downloaded tickets.
     */
    var ticket : Ticket? = null
    var skipToBuy = false

    /**
     * A traveller counts as problematic when its offers have finished loading, with either Success
     * or Error, and none of them matches the selected offer by title and class.
     */
    private fun checkForProblematicVoyagers() {
        val newProblematicVoyagers = mutableListOf<Voyager>()
        _voyagers.value!!.forEach { voyager ->
            // skip voyagers whose offers are still loading
            if (offersMap[voyager.id] is Resource.Loading) return@forEach
            if (offersMap[voyager.id]?.data?.offers?.firstOrNull {
                    it compareOffers _selectedOffer.value!!.data
                } != null) return@forEach
            newProblematicVoyagers.add(voyager)
        }
        // Assigns only when the list content changes, so observers are not notified for an
        // identical result.
        if (_problematicVoyagers.value != newProblematicVoyagers) {
            _problematicVoyagers.value = newProblematicVoyagers
        }
    }

    /**
     * Two offers match when their display titles are equal and their travel pass class codes are
     * equal; two null codes also match. A null other never matches.
     */
    private infix fun Offer.compareOffers(other: Offer?) : Boolean {
        other ?: return false
        return this.transactionLine.displayTitle == other.transactionLine.displayTitle &&
                this.transactionLine.travelPass?.travelPassClass?.code == other.transactionLine.travelPass?.travelPassClass?.code
    }

    /**
     * Returns false at once if any traveller is problematic, or if a traveller has no matching
     * offer yet, for example one still loading. Returning true means only that the calls were
     * started; the outcome arrives through offersAdded.
     */
    fun putAddOfferOnTransaction() : Boolean {
        checkForProblematicVoyagers()
        if (_problematicVoyagers.value!!.isNotEmpty()) {
            // Re-assigns the same list so observers are notified again, even though the content
            // did not change.
            _problematicVoyagers.value = _problematicVoyagers.value!!
            return false
        }
        // Clears the result of any earlier attempt before a new transaction is created.
        _offersAdded.value = false
        offersOnTransaction = null
        transactionId = 0

        _voyagers.value?.let { voyagers ->

            val tsGuests = mutableListOf<TransactionLine>()
            // User lines go to a Customer-scoped call and guest lines carry sale parameters. A
            // user without a techId is sent as a guest.
            val tsCustomer = mutableListOf<TransactionLine>()
            voyagers.forEach { voyager ->
                offersMap[voyager.id]?.data?.offers?.firstOrNull { it.compareOffers(_selectedOffer.value!!.data) }?.let { offer ->
                    if (voyager.isUser && UserManagerTL.userTL?.techId != null) {
                        tsCustomer.add(TransactionLine("Offer", offer.transactionLine.offerId))
                    } else {
                        tsGuests.add(
                            TransactionLine(
                                "Offer",
                                offerId = offer.transactionLine.offerId,
                                saleParameters = SaleParameters(
                                    birthdate =
                                        voyager.birthDate?.format(
                                            DateTimeFormatter.ofPattern("yyyy-MM-dd")
                                        ),
                                    lastName = voyager.name,
                                    firstName = voyager.surname
                                )
                            )
                        )
                    }
                } ?: run {
                    _offersAdded.value = false
                    // Non-local return from putAddOfferOnTransaction: one traveller without a
                    // matching offer aborts before any network call is made.
                    return false
                }
            }

            // Order of calls: create the transaction, add the guest lines, then add the customer
            // lines. Each step runs only after the previous one succeeded.
            viewModelScope.launch {
                NetworkManager.getCreateTransaction(
                    onSuccess = { transaction ->
                        transaction?.techId?.let { transactionId ->
                            this@BigViewModel.transactionId = transactionId

                            // Guest lines are sent without a customer, and each line carries its
                            // own traveller's sale parameters.
                            val guestOffers = AddOffers(transactionLines = tsGuests)
                            val oCustomer =
                                UserManagerTL.userTL?.techId?.let {
                                    // Built only when a logged-in user has a techId; otherwise
                                    // oCustomer is null and the customer step is skipped.
                                    AddOffers(com.android.losanna.model.addoffers.request.Customer(it), tsCustomer)
                                }

                            // Final step, shared by the path with guests and the path without. It
                            // sets offersAdded.
                            val closureCustomer: () -> Unit = {
                                if (oCustomer?.transactionLines?.isNotEmpty() == true) {
                                    NetworkManager.putAddOfferOnTransaction(this@BigViewModel.transactionId, oCustomer!!, onSuccess = {
                                        it?.let {
                                            offersOnTransaction = it
                                            _offersAdded.value = true
                                        } ?: {
                                            _offersAdded.value = false
                                        }()
                                    }, onError = {
                                        _offersAdded.value = false
                                    })
                                } else {
                                    // With no customer lines there is nothing left to add, so the
                                    // guest step alone counts as success.
                                    _offersAdded.value = true
                                }
                            }

                            // With no guest lines the guest call is skipped and only the customer
                            // step runs.
                            if (guestOffers.transactionLines?.isNotEmpty() == true) {
                                NetworkManager.putAddOfferOnTransaction(
                                    this@BigViewModel.transactionId,
                                    addOffers = guestOffers,
                                    onSuccess = {
                                        if (it != null) {
                                            offersOnTransaction = it
                                            closureCustomer()
                                        } else {
                                            _offersAdded.value = false
                                        }
                                    },
                                    onError = {
                                        _offersAdded.value = false
                                    }
                                )
                            } else {
                                closureCustomer()
                            }

                        } ?: {
                            // A transaction response without a techId counts as failure;
                            // transactionId stays 0.
                            _offersAdded.value = false
                        }()
                    },
                    onError = {
                        _offersAdded.value = false
                    }
                )
            }
        }

        return true
    }


    /**
     * Requires totalAmount to hold Success data; otherwise the !! on its data throws.
     */
    fun processPayment(
        selectedCard: AliasItem,
        registerCard: Boolean
    ) {
        // The amount is sent in centimes as a string. Example: 12.345 becomes 1234.5, which rounds
        // to 1235, sent as "1235".
        val amount = Amount("CHF", (_totalAmount.value!!.data!! * 100).roundToInt().toString())
        val request = Payment(amount, "test payment", transactionId)
        // A logged-in user with registerCard set asks to register a new alias; without it, the
        // selected card's alias is used. With no logged-in user, only the payment is sent.
        val rp = UserManagerTL.userTL?.id?.let { id ->
            when (registerCard) {
                true -> {
                    RequestPayment(
                        CustomerId = id.toString(),
                        RegisterAlias = true,
                        Payment = request
                    )
                }
                false -> {
                    RequestPayment(
                        Alias = selectedCard.id,
                        CustomerId = id.toString(),
                        Payment = request
                    )
                }
            }
        } ?: RequestPayment(Payment = request)

        _payment.value = Resource.Loading()
        viewModelScope.launch {
            NetworkManager.getPayment(
                rp,
                onSuccess = { result ->
                    result?.let {
                        _payment.value = Resource.Success(it)
                    } ?: {
                        // Both failure paths carry the transaction id as the error message.
                        _payment.value = Resource.Error(transactionId.toString())
                    }()
                },
                onError = {
                    _payment.value = Resource.Error(transactionId.toString())
                }
            )
        }
    }

    /**
     * Starts one ticket request per travel pass id found in offersOnTransaction. Results arrive in
     * any order, and with nothing added to a transaction no requests run.
     */
    fun downloadTickets() {
        val ids = mutableListOf<Int>()
        // Starts from a fresh ArrayList, which the cast below relies on when it appends tickets in
        // place.
        _tickets.value = ArrayList()
        offersOnTransaction?.transactionLines?.forEach {
            it.travelPass?.techId?.let { travelPassId ->
                ids.add(travelPassId)
                viewModelScope.launch {
                    NetworkManager.getTicket(
                        travelPassId,
                        onSuccess = {
                            it?.let {
                                // Mutates the current list and assigns it back, so observers get
                                // the same list object with the new ticket added.
                                val list = _tickets.value!! as MutableList<Ticket>
                                travelPassToTicket(it).let { ticket ->
                                    TicketManager.addTicket(ticket)
                                    list.add(ticket)
                                }
                                _tickets.value = list
                            }
                        },
                        onError = {
                            _ticketsError.value = ids
                        }
                    )
                }
            }
        }
    }

    /**
     * Maps a travel pass response to a Ticket. Most fields come from the values list, looked up by
     * TravelPassKeys; the first entry with a key wins, and a missing key gives null.
     */
    private fun travelPassToTicket(tp: TravelPassResp) : Ticket = tp.run {
        // Keeps the text before the first "description"; if that word is absent, the whole
        // description is kept.
        val displayText = travelPass?.article?.description?.substringBefore("description")
        val userName = travelPass?.customerFirstName?.toString()
        val lastName = travelPass?.customerLastName?.toString()
        // An unparsable birth date gives null instead of failing the ticket.
        val birthDate = try {
            travelPass?.customerBirthDate?.let {
                LocalDate.parse(it.toString(), DateTimeFormatter.ofPattern("yyyy-MM-dd"))
            }
        } catch (e: Exception) {
            null
        }
        val qrCode = values?.firstOrNull { it.key == TravelPassKeys.QR_CODE.value }?.uniformValue
        val price = values?.firstOrNull { it.key == TravelPassKeys.PRICE.value }?.uniformValue
        val currency = values?.firstOrNull { it.key == TravelPassKeys.CURRENCY.value }?.uniformValue
        val reduction = values?.firstOrNull { it.key == TravelPassKeys.REDUCTION.value }?.uniformValue
        val travelPassClass = travelPass?.travelPassClass?.displayText
        // Built even when parts are missing, so null parts appear as the text "null".
        val fullCost = "$currency $price, $travelPassClass, $reduction"
        // First and last day are parsed with the ISO local date-time format and are used for the
        // validity dates and texts below.
        val firstDay = LocalDateTime.parse(travelPass?.firstDay)
        val lastDay = LocalDateTime.parse(travelPass?.lastDay)
        val id = values?.firstOrNull { it.key == TravelPassKeys.TICKET_ID.value }?.uniformValue
        val reference = values?.firstOrNull { it.key == TravelPassKeys.REFERENCE.value }?.uniformValue
        val article =  values?.firstOrNull { it.key == TravelPassKeys.ARTICLE.value }?.uniformValue
        val allZones = travelPass?.validityArea?.isAllZones == true
        // Three cases: the all-zones text, null for an empty zone list, or the zone codes joined
        // with ", ".
        val zones =  if (allZones) {
            "Toutes les zones"
        } else if ( (travelPass?.validityArea?.zones?.isEmpty()) == true) {
            null
        } else {
            "Zones ${travelPass?.validityArea?.zones?.map { it.code?.toString() }?.joinToString(", ")}"
        }
        // An unparsable transaction time gives null.
        val creationDate = try {
            travelPass?.transactionDateTime?.let {
                LocalDateTime.parse(it)
            }
        } catch (e: java.lang.Exception) {
            null
        }
        // This and priceUncut are read from the VALID_FROM and VALID_TO entries and fill
        // ticketFrom and ticketTo.
        val description = values?.firstOrNull { it.key == TravelPassKeys.VALID_FROM.value }?.uniformValue
        val path = travelPass?.validityArea?.path
        val priceUncut = values?.firstOrNull { it.key == TravelPassKeys.VALID_TO.value }?.uniformValue
        // Pairs train codes with train numbers, each sorted by techId; zip stops at the shorter
        // list. Example: codes [IR, RE] and numbers [15, 3] give "IR15 RE3".
        val zippedTrains = values
            ?.filter { it.key == TravelPassKeys.TRAIN_CODES.value }
            ?.sortedBy { it.techId }
            ?.map { it.uniformValue }
            ?.zip(
                values
                    ?.filter { it.key == TravelPassKeys.TRAIN_NUMBERS.value }
                    ?.sortedBy { it.techId }
                    ?.map { it.uniformValue } ?: listOf("")
            )
            ?.joinToString(" ") { "${it.first}${it.second}" }
        val validFor = values?.firstOrNull { it.key == TravelPassKeys.VALID_FOR.value }?.uniformValue
        val validFromValue = values?.firstOrNull { it.key == TravelPassKeys.VALID_FROM.value }?.uniformValue
        // Dates shown as day.month.year hour:minute:second.
        val validFrom = firstDay.format(DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm:ss"))
        val validToValue = values?.firstOrNull { it.key == TravelPassKeys.VALID_TO.value }?.uniformValue
        val validTo = lastDay.format(DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm:ss"))
        val periodString = """$validFor $zippedTrains
$validFromValue dép. $validFrom
$validToValue arr. $validTo""".trimMargin()
        val validityZone = travelPass?.fqcode
        val descBrief = travelPass?.article?.description
        // Rebuilt from the current search criteria with default arguments only, so no traveller
        // data is attached to it.
        val offerRequest = createOfferRequest(searchCriteria)
        val fromSt = ticket?.from
        val toSt = ticket?.to

        Ticket(
            id = id ?: "Id PArsing Error",
            title = displayText,
            userName = userName,
            userSurname = lastName,
            userBirthdate = birthDate,
            priceText = fullCost,
            validFrom = firstDay,
            validTo = lastDay,
            zones = zones,
            from = fromSt,
            to = toSt,
            description = descBrief,
            qrcode = qrCode,
            articleNo = article,
            referenceNo = reference,
            transactionDateTime = creationDate,
            offerRequest = offerRequest,
            onlyValidFor = periodString,
            ticketFrom = description,
            ticketVia = path,
            ticketTo = priceUncut,
            fqcode = validityZone
        )
    }

    /**
     * Must be called before any other method. It stores the criteria and the source ticket, then
     * reloads offers.
     */
    fun initVM(cr: OfferSearchCriteria, tt: Ticket? = null) {
        searchCriteria = cr
        ticket = tt
        resetOffers()
    }

    /**
     * Starts over with only the user travellers from VoyagerManager. The first request is
     * commanding and first-load, so the cheapest offer becomes selected.
     */
    fun resetOffers() {

        offersMap.clear()
        _selectedOffer.value = Resource.Loading<Offer>()
        val voyagerList = VoyagerManager.voyagerList.filter { it.isUser }.toMutableList()
        _voyagers.value = voyagerList
        _problematicVoyagers.value = listOf()
        postOfferRequest(voyagerList.firstOrNull(), commandingOffer = true, inited = true)
    }

    /**
     * Merges a new traveller list. Travellers that were dropped leave the problem list; new ones
     * are marked Loading and fetched.
     */
    fun updateVoyagers(vs: List<Voyager>) {

        val list = _problematicVoyagers.value!!.toMutableList()
        // Removes from the problem list the travellers present before but absent from vs.
        list.removeAll(_voyagers.value!! - vs.toSet())
        if (list != _problematicVoyagers.value!!) {
            _problematicVoyagers.value = list
        }

        vs.forEach { voyager ->
            if (!offersMap.containsKey(voyager.id)) {
                offersMap[voyager.id] = Resource.Loading()
            }
        }
        // Only the first traveller needing a fetch sends a commanding request that may replace the
        // visible offers; the rest only fill offersMap.
        var doOverride = true
        vs.forEach { voyager ->
            if (offersMap[voyager.id] is Resource.Loading) {
                postOfferRequest(voyager, doOverride, false)
                doOverride = false
            }
        }
        _voyagers.value = vs.toMutableList()
        // Recomputes at once, so the total reads Error while any new traveller is still loading.
        maybeUpdateAmount()
    }

    /**
     * Looks for an offer with the same title and the requested class code; if none exists, the
     * selection stays as it was.
     */
    fun changeSelectedOfferClass(
        classType: ClassType
    ) {
        val offerName = _selectedOffer.value!!.data?.transactionLine?.displayTitle
        _visibleOffers.value!!.data?.offers?.firstOrNull {
            it.transactionLine.displayTitle == offerName &&
                    it.transactionLine.travelPass?.travelPassClass?.code == classType.value
        }?.let { foundOffer ->
            _selectedOffer.value = Resource.Success(foundOffer)
        }
        maybeUpdateAmount()
        checkForProblematicVoyagers()
    }

    /**
     * Picks from the visible list the offer matching desired by title and class, so the selection
     * refers to an object from that list.
     */
    fun selectOffer(desired: Offer) {
        _visibleOffers.value!!.data?.offers?.firstOrNull {
            desired compareOffers it
        }?.let { foundOffer ->
            _selectedOffer.value = Resource.Success(foundOffer)
        }
        maybeUpdateAmount()
        checkForProblematicVoyagers()
    }

}
