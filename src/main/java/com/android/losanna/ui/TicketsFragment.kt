/*
 * Shows the ticket purchase screen: a carousel of top sales loaded through TicketsViewModel, a
 * card for the last bought ticket, and a buy button. Selection is exclusive between the card and
 * the carousel, and either one is turned into an OfferSearchCriteria held in selectedCriteria. The
 * buy button hands that criteria to the activity-scoped BigViewModel, then picks a route from
 * login, swiss pass and subscription state. The swiss pass and subscription bottom sheets report
 * back through askSubscription and getSubscription, and both paths end by navigating to the
 * choose-ticket screen.
 */
package com.android.losanna.ui

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.android.losanna.R
import com.android.losanna.databinding.FragmentTicketsBinding
import com.android.losanna.model.common.Article
import com.android.losanna.model.common.ArticlesID
import com.android.losanna.model.common.ReductionType
import com.android.losanna.model.offers.OfferSearchCriteria
import com.android.losanna.model.offers.getCriteriaFromTicket
import com.android.losanna.model.salestop.Sale
import com.android.losanna.model.trips.SearchCriteria
import com.android.losanna.ui.buy_ticket.AddSwissPassBottomSheetDialogFragment
import com.android.losanna.ui.buy_ticket.SalesTopAdapter
import com.android.losanna.ui.buy_ticket.SelectSubscriptionBottomSheetFragment
import com.android.losanna.ui.buy_ticket.SubscriptionBottomSheetInterface
import com.android.losanna.ui.buy_ticket.SwissPassBottomSheetInterface
import com.android.losanna.ui.view_models.BigViewModel
import com.android.losanna.ui.view_models.TicketsViewModel
import com.android.losanna.utils.TicketManager
import com.android.losanna.utils.UserManagerTL
import com.android.losanna.utils.VoyagerManager
import com.android.losanna.utils.safeNavigate
import com.google.android.material.card.MaterialCardView
import com.google.android.material.snackbar.Snackbar

/**
 * Implementing the three interfaces lets it receive carousel clicks and results from both bottom
 * sheets opened below, each created with this fragment.
 */
class TicketsFragment : Fragment(), SalesTopAdapter.OnOfferClickListener, SubscriptionBottomSheetInterface,
    SwissPassBottomSheetInterface {

  companion object {
    const val TAG = "TicketsFragment"
    /**
     * Number of top sales requested from getSalesTop in setupObservable.
     */
    const val SIZE = 5

    const val MOBILIS_SHORT = "MOBILIS_SHORT_JOURNEY_TICKET"
  }

  // View model to recover the top sales
  private val ticketsViewModel: TicketsViewModel by viewModels()

  // View model to save the user travel inputs
  private val bigViewModel: BigViewModel by activityViewModels()

  // Data to be displayed in the Ticket carousel
  private val salesTopResult = ArrayList<Sale>()

  // Ticket Carousel
  private lateinit var viewPager: ViewPager2

  // Ticket Carousel adapter
  private lateinit var adapter: SalesTopAdapter

  // View binding
  private val binding: FragmentTicketsBinding by lazy {
    // Inflated once, on first access, with the fragment's own layoutInflater, so onCreateView
    // hands back this same root instead of using its inflater argument.
    FragmentTicketsBinding.inflate(layoutInflater)
  }

  // Whether the last ticket is selected or not
  private var isLastTicketSelected = false

  // Selected offer
  private var selectedCriteria: OfferSearchCriteria? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The observer is registered here with the fragment itself as lifecycle owner, so it stays
    // active until onDestroy and not just while the view exists.
    setupObservable()
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupView()
  }

  override fun onStop() {
    super.onStop()
    Log.d(TAG, "Lifecycle - onStop")
  }

  override fun onStart() {
    super.onStart()
    Log.d(TAG, "Lifecycle - onStart")
  }

  override fun onPause() {
    super.onPause()
    Log.d(TAG, "Lifecycle - onPause")
  }

  override fun onDestroyView() {
    super.onDestroyView()
    Log.d(TAG, "Lifecycle - onDestroyView")
  }

  override fun onDestroy() {
    super.onDestroy()
    Log.d(TAG, "Lifecycle - onDestroy")
    ticketsViewModel.onCleared()
  }

  // Setups the view
  private fun setupView() {
    // The last ticket card is wired before the adapter is assigned, but its click handler calls
    // clearTicketSelection, which only touches the adapter when the user taps, by which time the
    // assignment below has run.
    setupLastBoughtTicket()
    // Setup carousel
    adapter = SalesTopAdapter(salesTopResult, this)
    viewPager = binding.carrousel
    viewPager.adapter = adapter
    // With saving disabled, the pager does not store or restore its own state, such as the current
    // page, across recreation.
    viewPager.isSaveEnabled = false
    binding.dotsIndicator.setViewPager2(viewPager)

    // Setup journey planner redirection
    binding.useItinerarySearch.setOnClickListener {
      // The TravelPlanner flag in the bundle is read by the search favorites destination.
      findNavController().navigate(
          R.id.action_ticketsFragment_to_searchFavoritesFragment, bundleOf("TravelPlanner" to true))
    }

    // Setup promotion ticket webview redirection
    binding.cardPromo.setOnClickListener {
      Log.d(TAG, "Redirect to Promo webview!")
      Snackbar.make(it, "Redirect to Promo webview", Snackbar.LENGTH_LONG)
          .setAnchorView(R.id.bottom_navigation)
          .show()
    }

    // Stays hidden until a selection produces criteria; onOfferClick and the last ticket card
    // toggle it.
    binding.fabBuyTicket.visibility = View.GONE
    binding.fabBuyTicket.setOnClickListener {
      Log.d(TAG, "Buy your ticket!")

      // When no criteria is set, for example a sale that getCriteriaFromSale maps to null, the
      // click does nothing.
      selectedCriteria?.let { criteria ->
        // Setup bigButton ViewModel
        bigViewModel.initVM(criteria)

        // Go to buy your ticket flow
        if (UserManagerTL.isUserLogged()) {
          // Check whether user has swiss pass registered
          if (UserManagerTL.getUserTL()?.techId == null &&
              UserManagerTL.getUserTL()?.customerInfo?.ignorePopup == false) {
            // Checked first: a user with no techId and ignorePopup exactly false gets the swiss
            // pass sheet. If ignorePopup is null or true, the next branch is tried.
            AddSwissPassBottomSheetDialogFragment(this)
                .show(childFragmentManager, "VoyagerBuyTicketFragment")
          }
          // Check whether user travelers have a subscription
          else if (UserManagerTL.getUserTL()?.techId == null &&
              VoyagerManager.getVoyagerList().firstOrNull { it.isUser }?.subscription == null) {
            // With no techId, this opens when the voyager flagged isUser has no subscription, or
            // when no voyager has that flag.
            SelectSubscriptionBottomSheetFragment(this)
                .show(childFragmentManager, "VoyagerBuyTicketFragment")
          }
          // Redirect to choose ticket
          else {
            safeNavigate(TicketsFragmentDirections.actionTicketsFragmentToBuyChooseTicketFragment())
          }
        } else {
          // Go to buy ticket
          safeNavigate(
              TicketsFragmentDirections.actionTicketsFragmentToBuyTicketBottomSheetFragment())
        }
      }
    }
  }

  // Setups observable value to be fullfilled to populate list
  private fun setupObservable() {
    // Get the most popular travel to display
    ticketsViewModel.getSalesTop(SIZE)

    // Only a non-null results list replaces the carousel data, and the whole list is redrawn.
    ticketsViewModel.salesTop.observe(this) {
      it?.results?.let { response ->
        salesTopResult.clear()
        salesTopResult.addAll(response)
        adapter.notifyDataSetChanged()
      }
    }
  }

  // Setups the last ticket bought card
  private fun setupLastBoughtTicket() {
    // Setup the last ticket bought
    TicketManager.getLastTicket()?.let { ticket ->
      binding.lastBoughtTicketLabel.visibility = View.VISIBLE
      // The label and card are only made visible when TicketManager returns a last ticket;
      // otherwise they keep their layout visibility.
      binding.lastBoughtTicket.root.visibility = View.VISIBLE

      binding.lastBoughtTicket.title.text = ticket.title
      binding.lastBoughtTicket.price.text = ticket.priceText
      // A ticket without zones shows an empty zone line.
      binding.lastBoughtTicket.zone.text = ticket.zones ?: ""

      // Cardview
      binding.lastBoughtTicket.root.apply {
        isCheckable = true
        isSelected = true
        isClickable = true

        // Implement click behaviour
        setOnClickListener { card ->
          if (!isLastTicketSelected) {
            // Clear ticket selection of carousel if any
            clearTicketSelection()

            (card as MaterialCardView).apply {
              (card as MaterialCardView).isChecked = true
              isEnabled = true
            }

            // Refreshes the drawable state so the checked look is redrawn right away.
            binding.lastBoughtTicket.root.refreshDrawableState()

            isLastTicketSelected = true
            // Criteria come from the offer request stored with the bought ticket.
            selectedCriteria = getCriteriaFromTicket(ticket.offerRequest)

            // Display fab button
            binding.fabBuyTicket.visibility = View.VISIBLE
          } else {
            (card as MaterialCardView).apply { (card as MaterialCardView).isChecked = false }

            // selectedCriteria is left as it was, but the buy button is hidden, so it is only used
            // again after a new selection overwrites it.
            binding.lastBoughtTicket.root.refreshDrawableState()

            isLastTicketSelected = false

            // Hide fab button
            binding.fabBuyTicket.visibility = View.GONE
          }
        }
      }

      // Implement info button behaviour
      binding.lastBoughtTicket.infoButton.setOnClickListener {
        Log.d(TAG, "Info about ticket!")

        // Uses the same info_message key as the carousel info button, so both open the same bottom
        // sheet layout.
        val bundle = bundleOf("info_message" to ticket.description)
        val infoBottomSheetDialogFragment = InfoMessageBottomSheetFragment()
        infoBottomSheetDialogFragment.arguments = bundle
        infoBottomSheetDialogFragment.show(childFragmentManager, TAG)
      }
    }
  }

  // Implement OnOfferClickListener inteface for carousel OnClick event
  override fun onOfferClick(position: Int) {
    // Any carousel tap unchecks the last ticket card, keeping the selection exclusive.
    binding.lastBoughtTicket.root.apply {
      isChecked = false
    }
    binding.lastBoughtTicket.root.refreshDrawableState()
    isLastTicketSelected = false
    // Computed before the toggle check, so tapping the already selected item clears the highlight
    // while selectedCriteria keeps its value. Example: tap 2 sets checked and last to 2 and shows
    // the button; tapping 2 again resets both to -1 and hides it.
    selectedCriteria = getCriteriaFromSale(salesTopResult[position])

    // Update the selected index
    if (adapter.checkedPosition != position) {
      adapter.checkedPosition = position

      // Update last selected index
      if (adapter.lastCheckedPosition != -1) {
        // Redraws the previously checked item so its highlight is removed.
        adapter.notifyItemChanged(adapter.lastCheckedPosition)
      }
      adapter.lastCheckedPosition = position
      adapter.notifyItemChanged(position)
    } else {
      // Reset the last checked index
      clearTicketSelection()
      adapter.notifyItemChanged(position)
    }

    // Show the buy button only when an offer is selected
    if (adapter.checkedPosition != -1 && selectedCriteria != null) {
      binding.fabBuyTicket.visibility = View.VISIBLE
    } else {
      binding.fabBuyTicket.visibility = View.GONE
    }
  }

  // Clears the ticket selection in the carousel and resets the state
  private fun clearTicketSelection() {
    // -1 in both indices means nothing in the carousel is selected.
    adapter.checkedPosition = -1
    if (adapter.lastCheckedPosition != -1) {
      adapter.notifyItemChanged(adapter.lastCheckedPosition)
    }
    adapter.lastCheckedPosition = -1
  }

  // Implement OnOfferClickListener inteface for carousel Info Button
  override fun onInfoButtonClick(position: Int) {
    // position indexes salesTopResult directly, the same list the adapter displays.
    val infoMessage = salesTopResult[position].articleDescription.toString()
    Log.d(TAG, infoMessage)

    val bundle = bundleOf("info_message" to infoMessage)
    val infoBottomSheetDialogFragment = InfoMessageBottomSheetFragment()
    infoBottomSheetDialogFragment.arguments = bundle
    infoBottomSheetDialogFragment.show(childFragmentManager, TAG)
  }

  private fun getCriteriaFromSale(sale: Sale): OfferSearchCriteria? {
    return when {
      // For these articles, travel is a comma-separated list of zone numbers, and pieces that are
      // not numbers are dropped. Example: "11,12,x" gives zones [11, 12]; "x" gives an empty list
      // and so null; a null travel also gives null.
      sale.articleId == ArticlesID.MOBILIS.id || sale.articleId == ArticlesID.DAILY.id -> {
        sale.travel?.let {
          val list = it.split(',').mapNotNull { number -> number.toIntOrNull() }
          if (list.isNotEmpty()) {
            SearchCriteria.zoneSearchCriteria(
                zones = list, article = Article(techId = sale.articleId))
          } else {
            null
          }
        }
      }

      // No criteria, so this sale can be highlighted but the buy button stays hidden.
      sale.articleId == ArticlesID.OTHER.id -> {
        null
      }

      sale.articleId == ArticlesID.OTHER_2.id -> {
        // The first two comma-separated values are the start and end; a missing one yields null
        // and is passed on as null.
        val start = sale.travel?.split(',')?.getOrNull(0)?.toInt()
        val end = sale.travel?.split(',')?.getOrNull(1)?.toInt()
        SearchCriteria.pathSearchCriteria(start, end)
      }

      else -> null
    }
  }

  /**
   * Called by the subscription sheet with the chosen reduction, which is set on the user voyager
   * before the offers held in BigViewModel are cleared and navigation continues.
   */
  override fun getSubscription(reduction: ReductionType) {
    // Add subscription
    VoyagerManager.changeUserSubscription(reduction)

    // Reset offers
    bigViewModel.resetOffers()

    // Redirect to choose ticket
    safeNavigate(TicketsFragmentDirections.actionTicketsFragmentToBuyChooseTicketFragment())
  }

  /**
   * Called by the swiss pass sheet. When ask is true and the user voyager still has no
   * subscription, the subscription sheet opens; otherwise offers are reset and the user goes
   * straight to choose ticket.
   */
  override fun askSubscription(ask: Boolean) {
    if (ask &&
        VoyagerManager.getVoyagerList().firstOrNull { it.isUser }?.subscription == null) {
      SelectSubscriptionBottomSheetFragment(this)
          .show(childFragmentManager, "VoyagerBuyTicketFragment")
    } else {
      // Redirect to choose ticket
      bigViewModel.resetOffers()
      safeNavigate(TicketsFragmentDirections.actionTicketsFragmentToBuyChooseTicketFragment())
    }
  }
}
