/*
 * Builds the screen where the user picks a ticket for the trip already chosen. The screen reacts
 * to state in the activity-scoped BigViewModel: the offer list, the selected offer, the
 * travellers, the total amount and travellers with no matching offer. Observers are registered in
 * onCreate and only switch views on and off or fill in text. The lazily inflated binding lets them
 * touch views before onCreateView returns its root. Click listeners are wired in setupView once
 * the view exists. They change the class, open the tariff picker, edit travellers or go on to
 * payment through the shared view model and navigation.
 */
package com.android.losanna.ui.buy_ticket

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.android.losanna.databinding.FragmentBuyTicketChooseTicketBinding
import com.android.losanna.firebase.FirebaseAnalytics
import com.android.losanna.firebase.getAnalytics
import com.android.losanna.model.Voyager
import com.android.losanna.model.offers.ClassType
import com.android.losanna.model.offers.respose.Offer
import com.android.losanna.model.offers.respose.TransactionLine
import com.android.losanna.ui.view_models.BigViewModel
import com.android.losanna.utils.Resource
import com.android.losanna.utils.getOfferValidityHours
import com.android.losanna.utils.goBack
import com.android.losanna.utils.safeNavigate
import com.android.losanna.utils.setZonesValidityText
import java.text.DecimalFormat
import java.text.NumberFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.math.abs

class BuyChooseTicketFragment : Fragment() {

    /**
     * Shared with the activity, so offers, travellers and totals survive navigation to the
     * travellers screen and back.
     */
    private val bigViewModel: BigViewModel by activityViewModels()
    /**
     * One binding per fragment instance, created on first access, which can happen inside an
     * onCreate observer before onCreateView; onCreateView then hands back this same root.
     */
    private val binding: FragmentBuyTicketChooseTicketBinding by lazy { FragmentBuyTicketChooseTicketBinding.inflate(layoutInflater) }

    /**
     * Created once and reused. Each problematicVoyagers update replaces its message and shows or
     * dismisses it.
     */
    private val problematicDialog: AlertDialog by lazy {AlertDialog.Builder(requireContext()).create()}

    companion object {
        const val TAG = "BuyChooseTicketFragment"
        /**
         * setupOffer keeps only the text before the first '|', so "A|B" becomes "A".
         * substringBefore returns the whole title when there is no delimiter.
         */
        const val OFFER_TITLE_DELIMITER = '|'
        val dateTimeFormatter: DateTimeFormatter =
            DateTimeFormatter.ofPattern("dd/MM/yyyy")
    }

    // Aide : Ceci est appelé avant que la vue soit créée
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Observed with the fragment as owner, not the view lifecycle, so updates arrive while the
        // fragment is at least started.
        bigViewModel.visibleOffers.observe(this) {
            when (it) {
                is Resource.Success -> {
                    // First class is offered only if at least one offer's travel pass class code
                    // equals FirstClass.value; second class is re-enabled on every success.
                    val firstClassAvailable =
                        it.data!!.offers.any { offer -> offer.transactionLine.travelPass?.travelPassClass?.code == ClassType.FirstClass.value }
                    binding.radioButtonSecondClassRadio.isEnabled = true
                    binding.radioButtonSecondClassRadio.visibility = View.VISIBLE
                    binding.radioButtonFirstClassRadio.isEnabled = firstClassAvailable
                    binding.radioButtonFirstClassRadio.visibility =
                        if (firstClassAvailable) View.VISIBLE else View.GONE
                    // Called on every success; setOnClickListener replaces the earlier listener,
                    // so clicks never fire twice.
                    setupRadioButton()
                    // With an empty offer list the card's clickable state and the "modifier" label
                    // are left as they were.
                    if (it.data!!.offers.isNotEmpty()) {
                        binding.mcvTicket.isClickable = true
                        binding.mcvTicket.isFocusable = true
                        binding.tvModifier.visibility = View.VISIBLE
                    }
                    binding.fabProgress.visibility = View.GONE
                }
                is Resource.Loading -> {
                    binding.fabProgress.visibility = View.VISIBLE
                    binding.radioButtonSecondClassRadio.isEnabled = false
                    binding.radioButtonSecondClassRadio.visibility = View.INVISIBLE
                }
                is Resource.Error -> {
                    binding.radioButtonSecondClassRadio.visibility = View.GONE
                    binding.radioButtonFirstClassRadio.visibility = View.GONE
                    binding.fabProgress.visibility = View.GONE
                }
            }
        }

        // Drives the tariff area: Loading shows the shimmer, Success fills it through setupOffer,
        // Error hides it along with the pay button and shows the message.
        bigViewModel.selectedOffer.observe(this) {
            when (it) {
                is Resource.Success -> {
                    binding.radioButtonSecondClassRadio.isEnabled = true
                    binding.radioButtonSecondClassRadio.visibility = View.VISIBLE
                    binding.tariffLayout.visibility = View.VISIBLE
                    binding.shimmerTariff.stopShimmer()
                    binding.shimmerTariff.visibility = View.GONE
                    setupOffer(it.data!!.transactionLine)
                }

                is Resource.Error -> {
                    // The pay button is shown again only by a later totalAmount success or by
                    // checkVoyagers.
                    binding.fabPayTicket.visibility = View.GONE
                    binding.shimmerTariff.stopShimmer()
                    binding.tariffLayout.visibility = View.GONE
                    binding.shimmerTariff.visibility = View.GONE
                    binding.errorTariff.text = it.message
                }

                is Resource.Loading -> {
                    binding.tariffLayout.visibility = View.GONE
                    binding.shimmerTariff.startShimmer()
                    binding.shimmerTariff.visibility = View.VISIBLE
                    binding.radioButtonSecondClassRadio.isEnabled = false
                    binding.radioButtonSecondClassRadio.visibility = View.INVISIBLE
                }
            }
        }

        bigViewModel.voyagers.observe(this) { voyagers ->
            checkVoyagers(voyagers)
        }


        bigViewModel.totalAmount.observe(this) {
            totalAmount(it)
        }

        // Each problematic traveller is shown as "surname name", one per line, e.g. two travellers
        // give two lines. The pay button stays disabled while the list is non-empty, separately
        // from its visibility.
        bigViewModel.problematicVoyagers.observe(this) { problematicVoyagers ->
            if (problematicVoyagers.isNotEmpty()) {
                problematicDialog.setMessage("Aucune offre compatible n'a été trouvée pour:\n"+ problematicVoyagers.joinToString(",\n")
                { "${it.surname} ${it.name}" })
                problematicDialog.show()
                binding.fabPayTicket.isEnabled = false
            } else {
                problematicDialog.dismiss()
                binding.fabPayTicket.isEnabled = true
            }
        }
    }

    /**
     * Shows the pay button only on success while lytVoyagers is visible. That visibility is set by
     * checkVoyagers, so the result depends on the voyagers observer having run before this update.
     */
    private fun totalAmount(it: Resource<Double>) {
        when (it) {
            is Resource.Success -> {
                if (binding.lytVoyagers.visibility == View.VISIBLE) {
                    binding.fabPayTicket.visibility = View.VISIBLE
                    binding.fabProgress.visibility = View.GONE
                    // Always two decimals with English grouping, e.g. 12.5 gives "12.50" and
                    // 1234.5 gives "1,234.50".
                    val decimalFormat: NumberFormat = DecimalFormat.getInstance(Locale.ENGLISH).apply {
                                minimumFractionDigits = 2
                                maximumFractionDigits = 2
                            }
                    binding.fabPayTicket.text =  buildString {
                        append("Payer CHF ")
                        append(decimalFormat.format(it.data!!))
                    }
                    binding.fabSetupTraveler.visibility = View.GONE
                } else {
                    binding.fabPayTicket.visibility = View.GONE
                    binding.fabProgress.visibility = View.GONE
                    binding.fabSetupTraveler.visibility = View.VISIBLE
                }
            }
            is Resource.Error -> {
                binding.fabPayTicket.visibility = View.GONE
                binding.fabProgress.visibility = View.GONE
                binding.fabSetupTraveler.visibility = View.VISIBLE
            }
            is Resource.Loading -> {
                binding.fabPayTicket.visibility = View.GONE
                binding.fabProgress.visibility = View.VISIBLE
                binding.fabSetupTraveler.visibility = View.GONE
            }
        }
    }

    // Aide : C'est là que la vue du fragment est créée
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    // Aide : Cela est appelé juste après la méthode onCreateView.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    // Aide : Setup des différents composants composant le fragment
    private fun setupView() {
        binding.ibBuyChooseTicketBack.setOnClickListener { goBack() }
        binding.shimmerTariff.visibility = View.GONE
        setupPayTicketListener()
        // The trip summary is read once from bigViewModel.ticket when the view is created, not
        // observed.
        checkFromTripDetails()
        setupMcvUser()
        binding.mcvTicket.setOnClickListener {
            getAnalytics()?.logEvent(FirebaseAnalytics.Event.CLICK_CHOOSE_TICKET_MODIFICATION)
            // The tariff picker is shown through the child fragment manager under TAG. Its choice
            // comes back through selectedOffer.
            TariffFragment().show(childFragmentManager, TAG)
        }
        binding.fabSetupTraveler.setOnClickListener{
            BuyChooseTicketFragmentDirections.actionBuyChooseTicketFragmentToVoyagersBuyTicketFragment()
                .also { safeNavigate(it) }
        }
    }

    // Aide : setup du bouton pour payer le ticket
    private fun setupPayTicketListener() {
        binding.fabPayTicket.setOnClickListener {
            // putAddOfferOnTransaction runs on every click because it is evaluated first. The
            // first-class check and its event happen only when it returns true. Navigation happens
            // either way.
            if(bigViewModel.putAddOfferOnTransaction() && binding.radioButtonFirstClassRadio.isChecked) {
                getAnalytics()?.logEvent(FirebaseAnalytics.Event.CLICK_CHOOSE_TICKET_CLASS)
            }
            getAnalytics()?.logEvent(FirebaseAnalytics.Event.CLICK_CHOOSE_TICKET_PAY)
            BuyChooseTicketFragmentDirections.actionBuyChooseTicketFragmentToFinalizeBuyTicketFragment()
                .also { safeNavigate(it) }
        }
    }

    // Aide : Le card view de l'utilisateur
    private fun setupMcvUser() {
        binding.mcvUser.setOnClickListener {
            getAnalytics()?.logEvent(FirebaseAnalytics.Event.CLICK_CHOOSE_TICKET_TRAVELLER_MODIFICATION)
            BuyChooseTicketFragmentDirections.actionBuyChooseTicketFragmentToVoyagersBuyTicketFragment()
                .also { safeNavigate(it) }
        }
    }


    // Aide : Changer la classe de l'offre sélectionnée selon le bouton choisi
    private fun setupRadioButton() {
        binding.radioButtonFirstClassRadio.setOnClickListener {
            bigViewModel.changeSelectedOfferClass(ClassType.FirstClass)
        }

        binding.radioButtonSecondClassRadio.setOnClickListener {
            bigViewModel.changeSelectedOfferClass(ClassType.SecondClass)
        }
    }

    // Aide : Formater la date (jour, numéro, mois) en français
    private fun setupDate(date: LocalDate): String {
        // Weekday and month names in French with the first letter capitalised: weekday "lundi",
        // day 3 and month "mars" give "Lundi 3 Mars".
        return buildString {
            append(
                date.format(DateTimeFormatter.ofPattern("EEEE", Locale.FRENCH))
                    .replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString() }
            )
            append(" ")
            append(date.dayOfMonth)
            append(" ")
            append(
                date.format(DateTimeFormatter.ofPattern("MMMM", Locale.FRENCH))
                    .replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString() }
            )
        }
    }

    // Aide : Afficher les détails de l'offre
    private fun setupOffer(details: TransactionLine) {
        // Aide : Title
        val title = details.displayTitle?.substringBefore(OFFER_TITLE_DELIMITER)
        // Aide : price
        val price = details.amountCHFTotal
        // Aide : Class
        val ticketClass = details.travelPass?.travelPassClass?.displayText
        // Aide : Discount
        val discount = details.travelPass?.reduction?.displayText
        // Aide : Zones
        val zones = details.travelPass?.validityArea?.zones?.joinToString(", ") { "${it.code}" }.orEmpty()
        // Aide : Path
        val path = details.travelPass?.validityArea?.path
        // Aide : Offer zones validity hours
        val validityHoursZones = getOfferValidityHours(Offer(details))

        binding.tvTicketTitle.text = title
        binding.tvPrice.text = buildString {
            append("CHF ")
            // Uses default fraction digits rather than the fixed two of the pay button, so 3.0
            // shows as "3" and 3.5 as "3.5".
            append(DecimalFormat.getInstance(Locale.ENGLISH).format(price))
            append(", ")
            append(ticketClass)
            append(", ")
            append(discount)
        }

        // A null result from setZonesValidityText hides the zones line entirely.
        setZonesValidityText(zones, validityHoursZones)?.let {
            binding.tvZones.text = it
            binding.tvZones.visibility = View.VISIBLE
        } ?: run {
            binding.tvZones.visibility = View.GONE
        }

        binding.tvPath.text = path
    }

    // Aide : Afficher le récapitulatif du trajet si départ et arrivée sont connus
    private fun checkFromTripDetails() {
        val ticket = bigViewModel.ticket
        // Without a ticket, start or end, the recap card keeps its layout visibility and none of
        // its fields are filled.
        if( ticket == null || ticket.from == null || ticket.to == null ) return

        // The date line is filled only when startTime is present.
        ticket.startTime?.let {
            val tripStartDate = it.toLocalDate()
            binding.tvDate.text = setupDate(tripStartDate)
        }

        binding.textViewItemStartLocationName.text = ticket.from
        binding.textViewItemArrivalLocationName.text = ticket.to
        binding.textViewDepartureItemStartHour.text = ticket.startTime?.format(
            DateTimeFormatter.ofPattern("HH:mm"))
        binding.textViewItemEndHour.text = ticket.endTime?.format(
            DateTimeFormatter.ofPattern("HH:mm"))

        // abs makes a negative duration read as positive. Minutes are taken modulo 60, so 135
        // minutes give 2 h and 15 min, and -135 gives the same.
        val recapTotalDurationHours  = ticket.duration?.toHours()?.let { abs(it) }
        val recapTotalDurationMinutes = ticket.duration?.toMinutes()?.let { abs(it) % 60 }

        // When duration is null the duration text is left untouched. Under one hour only minutes
        // are shown, e.g. 45 minutes give "durée 45 min".
        if ((recapTotalDurationMinutes != null)) {
            if ((recapTotalDurationHours != null) && (recapTotalDurationHours > 0)) {
                binding.tvDuration.text = buildString {
                    append("durée ")
                    append(recapTotalDurationHours)
                    append(" h ")
                    append(recapTotalDurationMinutes)
                    append(" min")
                }
            } else {
                binding.tvDuration.text = buildString {
                    append("durée ")
                    append(recapTotalDurationMinutes)
                    append(" min")
                }
            }
        }

        binding.mcvTravelRecap.visibility = View.VISIBLE
    }

    // Aide : Afficher les voyageurs et les boutons selon leur présence
    private fun checkVoyagers(voyagers: List<Voyager>) {
        // The first traveller is named and the rest are counted, e.g. three travellers give "Name
        // Surname +2".
        if (voyagers.isNotEmpty()) {
            val firstVoyager = voyagers.first()
            var voyagerDescription = "${firstVoyager.name} ${firstVoyager.surname}"
            voyagerDescription = if (voyagers.size > 1) {
                "$voyagerDescription +${voyagers.size - 1}"
            } else {
                voyagerDescription
            }
            binding.tvTicketUser.text = voyagerDescription
            binding.mcvUser.visibility = View.VISIBLE
            binding.fabPayTicket.visibility = View.VISIBLE
            binding.fabSetupTraveler.visibility = View.GONE
        }

        // An empty list shows the add-traveller button but leaves the pay button's visibility as
        // it was.
        if(voyagers.isEmpty())
            binding.fabSetupTraveler.visibility = View.VISIBLE
        // This visibility is what totalAmount checks before showing the pay button.
        binding.lytVoyagers.visibility = if (voyagers.isNotEmpty()) View.VISIBLE else View.GONE
    }
}
