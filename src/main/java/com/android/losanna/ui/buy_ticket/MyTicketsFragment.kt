/*
 * Shows the user's stored tickets as two swipeable card stacks, one for tickets that are still
 * valid and one for expired ones, with a two-tab selector that switches between them. The ticket
 * lists are split from TicketManager once in onCreate, and setupView then wires the tabs and
 * builds both stacks over those lists. Card taps come back through the adapter listener, which
 * uses whichever stack is currently visible to pick the list and index. Buying an expired ticket
 * again seeds the shared activity view model with the ticket's criteria. It can then detour
 * through the Swiss pass or subscription bottom sheets, whose callbacks resume navigation to
 * ticket selection.
 */
package com.android.losanna.ui.buy_ticket

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import com.android.losanna.R
import com.android.losanna.databinding.FragmentMyTicketsBinding
import com.android.losanna.model.Ticket
import com.android.losanna.model.isExpired
import com.android.losanna.model.common.ReductionType
import com.android.losanna.model.offers.getCriteriaFromTicket
import com.android.losanna.ui.view_models.BigViewModel
import com.android.losanna.utils.TicketManager
import com.android.losanna.utils.UserManagerTL
import com.android.losanna.utils.VoyagerManager
import com.android.losanna.utils.goBack
import com.android.losanna.utils.safeNavigate
import com.yuyakaido.android.cardstackview.CardStackLayoutManager
import com.yuyakaido.android.cardstackview.Direction
import com.yuyakaido.android.cardstackview.StackFrom

class MyTicketsFragment : Fragment(), TicketStackAdapter.OnTicketClickListener, WebViewInterface,
    SwissPassBottomSheetInterface, SubscriptionBottomSheetInterface {
    private val bigViewModel: BigViewModel by activityViewModels()
    /**
     * The custom getter ignores the backing field, so reads always return the fixed store link and
     * any assignment has no visible effect.
     */
    override var url: String? = null
        get() = "https://play.google.com/store/apps/details?id=ch.tl.tlmobile&hl=fr&gl=US"

    private var validTicketList: ArrayList<Ticket> = arrayListOf()
    private lateinit var validTicketStackAdapter: TicketStackAdapter

    private var expiredTicketList: ArrayList<Ticket> = arrayListOf()
    private lateinit var expiredTicketStackAdapter: TicketStackAdapter

    /**
     * Inflated on first access from onCreateView and then reused, so every later binding access in
     * this fragment refers to the same view tree.
     */
    private val binding: FragmentMyTicketsBinding by lazy {
        FragmentMyTicketsBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both lists are snapshots taken once per fragment instance, so tickets added to or
        // expiring in TicketManager afterwards show up only when the fragment is created again.
        validTicketList = TicketManager.storedTickets.filterTo(ArrayList()) {
            !it.isExpired
        }
        validTicketStackAdapter = TicketStackAdapter(validTicketList, this)
        // Same source filtered on the opposite condition, so each stored ticket lands in exactly
        // one of the two lists.
        expiredTicketList = TicketManager.storedTickets.filterTo(ArrayList()) {
            it.isExpired
        }
        expiredTicketStackAdapter = TicketStackAdapter(expiredTicketList, this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        setupView()
    }


    /**
     * Initial state is the valid tab: the first selector row is shown and the expired stack is
     * hidden. The empty-wallet layout and the valid stack are toggled as opposites, so one of them
     * is always visible.
     */
    private fun setupView() {

        binding.selector.firstTabActive.linesTabButton.text = "Valables"
        binding.selector.firstTabActive.stopsTabButton.text = "Expirés"

        binding.selector.secondTabActive.linesTabButton.text = "Valables"
        binding.selector.secondTabActive.stopsTabButton.text = "Expirés"

        binding.selector.firstTabActive.root.visibility = View.VISIBLE
        binding.selector.secondTabActive.root.visibility = View.GONE

        if (true == validTicketList.isEmpty()) {
            binding.layoutEmptyWallet.visibility = View.VISIBLE
        } else {
            binding.layoutEmptyWallet.visibility = View.GONE

        }

        binding.csvValidTickets.visibility = if (true == validTicketList.isEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }

        binding.csvExpiredTickets.visibility = View.GONE

        // Both tab listeners must be attached before the user can switch tabs, because the hidden
        // selector row carries the button that switches back.
        expiredListener()

        validListener()

        binding.ibClose.setOnClickListener {
            goBack()
        }

        setupValidTicketCardStack()
        setupExpiredTicketCardStack()

        // Leaves a click listener that does nothing on the purchases entry.
        binding.mesAchats.setOnClickListener {

        }
    }

    private fun setupValidTicketCardStack() {
        // Stacks cards from the top with a 64 px offset between them, swipes only horizontally and
        // sets a maximum rotation of zero, so swiped cards slide without tilting.
        val layoutManager = CardStackLayoutManager(context)
        layoutManager.setStackFrom(StackFrom.Top)
        layoutManager.setTranslationInterval(64.0F)
        layoutManager.setCanScrollVertical(false)
        layoutManager.setDirections(Direction.HORIZONTAL)
        layoutManager.setMaxDegree(0.0F)

        /**
         * If wallet is empty -> visible count = 1
         * If wallet is not empty & list size >= visible cards count -> visible count  = visible cards count
         * If wallet is not empty & list size < visible cards count -> visible count  = list size
         */
        layoutManager.setVisibleCount(
            if (true == validTicketList.isEmpty()) {
                // A visible count of at least one is kept even for an empty list; for example 0
                // tickets gives 1, 2 give 2 and 5 give 3.
                1
            } else if (validTicketList.size >= VISIBLE_CARDS_COUNT) {
                VISIBLE_CARDS_COUNT
            } else {
                validTicketList.size
            }
        )
        binding.csvValidTickets.layoutManager = layoutManager
        binding.csvValidTickets.adapter = validTicketStackAdapter
    }

    private fun setupExpiredTicketCardStack() {
        // Uses the same card layout settings as the valid stack, so the two tabs look identical
        // apart from their data.
        val layoutManager = CardStackLayoutManager(context)
        layoutManager.setStackFrom(StackFrom.Top)
        layoutManager.setTranslationInterval(64.0F)
        layoutManager.setCanScrollVertical(false)
        layoutManager.setDirections(Direction.HORIZONTAL)
        layoutManager.setMaxDegree(0.0F)

        /**
         * If wallet is empty -> visible count = 1
         * If wallet is not empty & list size >= visible cards count -> visible count  = visible cards count
         * If wallet is not empty & list size < visible cards count -> visible count  = list size
         */
        layoutManager.setVisibleCount(
            if (true == expiredTicketList.isEmpty()) {
                1
            } else if (expiredTicketList.size >= VISIBLE_CARDS_COUNT) {
                VISIBLE_CARDS_COUNT
            } else {
                expiredTicketList.size
            }
        )

        binding.csvExpiredTickets.layoutManager = layoutManager
        binding.csvExpiredTickets.adapter = expiredTicketStackAdapter
    }

    /**
     * Attaches to the second selector row's first button, which returns the screen to the
     * valid-ticket stack and reshows the first selector row.
     */
    private fun expiredListener() {
        binding.selector.secondTabActive.linesTabButton.setOnClickListener {
            // Both tabs share one empty message, so the text is reset on every switch.
            binding.noFoundTicket.text = getString(R.string.MY_TICKETS_EMPTY)

            if (true == validTicketList.isEmpty()) {
                binding.layoutEmptyWallet.visibility = View.VISIBLE
            } else {
                binding.layoutEmptyWallet.visibility = View.GONE
            }

            binding.csvValidTickets.visibility =
                if (false == validTicketList.isEmpty()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            binding.csvExpiredTickets.visibility = View.GONE

            binding.selector.secondTabActive.root.visibility = View.GONE
            binding.selector.firstTabActive.root.visibility = View.VISIBLE
        }
    }

    /**
     * Attaches to the first selector row's second button, which shows the expired stack, hides the
     * valid one and swaps in the second selector row.
     */
    private fun validListener() {
        binding.selector.firstTabActive.stopsTabButton.setOnClickListener {
            binding.noFoundTicket.text = getString(R.string.MY_TICKETS_EMPTY)

            if (true == expiredTicketList.isEmpty()) binding.layoutEmptyWallet.visibility =
                View.VISIBLE
            else binding.layoutEmptyWallet.visibility = View.GONE

            binding.csvExpiredTickets.visibility =
                if (false == expiredTicketList.isEmpty()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            binding.csvValidTickets.visibility = View.GONE

            binding.selector.firstTabActive.root.visibility = View.GONE
            binding.selector.secondTabActive.root.visibility = View.VISIBLE
        }
    }

    /**
     * The adapter reports only a position, so the list is chosen by which stack is visible; with
     * neither visible, nothing happens.
     */
    override fun onTicketClick(position: Int) {
        Log.d(TAG, "Open ticket information")

        // Showing a dialog commits a fragment transaction, and committing after the state has been
        // saved throws, so taps are ignored unless the fragment is at least started.
        if (false == lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            return
        }

        if (binding.csvValidTickets.visibility == View.VISIBLE) {
            // The size check must run before the modulo below, since position % 0 would throw
            // ArithmeticException.
            if (validTicketList.size == 0) {
                return
            }

            val ticketInfoDialogFragment = TicketInfoDialogFragment()
            val bundle = Bundle()
            // The modulo keeps any reported position inside the list; for example position 4 with
            // 3 tickets selects index 1.
            bundle.putParcelable("ticket", validTicketList[position % validTicketList.size])
            ticketInfoDialogFragment.arguments = bundle

            ticketInfoDialogFragment.show(
                childFragmentManager, TAG
            )
        } else if (binding.csvExpiredTickets.visibility == View.VISIBLE) {
            if (expiredTicketList.size == 0) {
                return
            }

            val ticketInfoDialogFragment = TicketInfoDialogFragment()
            val bundle = Bundle()
            bundle.putParcelable(
                "ticket", expiredTicketList[position % expiredTicketList.size]
            )
            ticketInfoDialogFragment.arguments = bundle

            ticketInfoDialogFragment.show(
                childFragmentManager, TAG
            )
        }
    }

    /**
     * Only acts while the expired stack is visible, so a buy-again from the valid stack is
     * ignored.
     */
    override fun onBuyAgain(position: Int) {
        Log.d(TAG, "Buy again")

        if (false == lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            return
        }

        if (binding.csvExpiredTickets.visibility == View.VISIBLE) {
            if (expiredTicketList.size == 0) {
                return
            }

            val ticket = expiredTicketList[position % expiredTicketList.size]

            // Rebuilds search criteria from the ticket's stored offer request; a null result means
            // the ticket cannot be repurchased and is only logged.
            val criteria = getCriteriaFromTicket(ticket.offerRequest)
            if (null != criteria) {
                // The view model is seeded before any branch, so the bottom sheets and both
                // navigation targets all work from this ticket's criteria.
                bigViewModel.initVM(criteria)
                // A logged-out user goes straight to the purchase bottom sheet and skips both
                // checks.
                if (UserManagerTL.isUserLogged()) {
                    // Check swiss pass
                    if (UserManagerTL.userTL?.techId == null
                        && UserManagerTL.userTL?.customerInfo?.ignorePopup == false
                    ) {
                        // Only shown when there is no techId and ignorePopup is explicitly false;
                        // a null customerInfo does not equal false, so it skips this sheet.
                        AddSwissPassBottomSheetDialogFragment(this).show(
                            childFragmentManager, "VoyagerBuyTicketFragment"
                        )
                        return
                    }
                    // Check subscription
                    if (UserManagerTL.userTL?.techId == null
                        && VoyagerManager.voyagerList.find { it.isUser }?.subscription == null
                    ) {
                        // Reached when there is no techId and the voyager marked as the user has
                        // no subscription, or no voyager is marked as the user at all.
                        SelectSubscriptionBottomSheetFragment(this).show(
                            childFragmentManager, "VoyagerBuyTicketFragment"
                        )
                        return
                    }
                    // Continue
                    safeNavigate(MyTicketsFragmentDirections.actionMyTicketsFragmentToBuyChooseTicketFragment())
                } else {
                    safeNavigate(MyTicketsFragmentDirections.actionMyTicketsFragmentToBuyTicketBottomSheetFragment())
                }
            } else {
                Log.d(TAG, "No criteria were found, maybe try generating new tickets")
            }
        }
    }

    companion object {
        const val VISIBLE_CARDS_COUNT = 3
        const val TAG = "MyTicketsFragment"
    }

    override fun getResult(result: Any?) {
        TODO("Not yet implemented")
    }

    /**
     * Callback from the subscription sheet: it stores the chosen reduction, then clears cached
     * offers so ticket selection reloads them with the new subscription.
     */
    override fun getSubscription(reduction: ReductionType) {
        VoyagerManager.changeUserSubscription(reduction)
        bigViewModel.resetOffers()
        safeNavigate(MyTicketsFragmentDirections.actionMyTicketsFragmentToBuyChooseTicketFragment())
    }

    /**
     * With ask set and no subscription on the user voyager, the subscription sheet opens and
     * navigation waits for getSubscription. Otherwise offers are reset and the flow continues to
     * ticket selection.
     */
    override fun askSubscription(ask: Boolean) {
        if (ask &&
            VoyagerManager.voyagerList.find { it.isUser }?.subscription == null
        ) {
            SelectSubscriptionBottomSheetFragment(this).show(
                childFragmentManager,
                "VoyagerBuyTicketFragment"
            )
            return
        }
        // Continue
        bigViewModel.resetOffers()
        safeNavigate(MyTicketsFragmentDirections.actionMyTicketsFragmentToBuyChooseTicketFragment())
    }

}
