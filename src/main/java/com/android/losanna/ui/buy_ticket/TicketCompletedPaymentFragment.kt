/*
 * Shows the tickets just bought in a ViewPager2 with a dots indicator, fed by the activity-scoped
 * BigViewModel. Observers registered in onCreate copy each tickets emission into validTicketList,
 * the same list instance handed to BigTicketsAdapter, and then refresh the adapter. LiveData
 * delivers only once the fragment is started, after onViewCreated has assigned the lateinit
 * adapter. Back presses and the home button return home, the other button opens the tickets
 * screen, and a ticket tap opens TicketInfoDialogFragment for that ticket.
 */
package com.android.losanna.ui.buy_ticket

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2

import com.android.losanna.R
import com.android.losanna.databinding.FragmentBuyTicketCompletedPaymentBinding
import com.android.losanna.model.Ticket
import com.android.losanna.ui.view_models.BigViewModel
import com.android.losanna.utils.backToHome
import com.android.losanna.utils.safeNavigate

/**
 * A [Fragment] subclass to handle the completed payment screen.
 */
class TicketCompletedPaymentFragment : Fragment(), TicketStackAdapter.OnTicketClickListener {
    // View binding instance
    private val binding: FragmentBuyTicketCompletedPaymentBinding by lazy {
        // Lazy, so one binding is created on first use and reused by the observers and every
        // onCreateView.
        FragmentBuyTicketCompletedPaymentBinding.inflate(layoutInflater)
    }
    // ViewModel instance
    private val viewModel: BigViewModel by activityViewModels()
    /**
     * Mutated in place only, because the adapter holds this exact list.
     */
    private var validTicketList = ArrayList<Ticket>()
    private lateinit var adapter: BigTicketsAdapter
    private lateinit var viewPager: ViewPager2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tied to this fragment's lifecycle; while active it replaces the default back behavior
        // with backToHome.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            // Handle the back button event
            backToHome(this@TicketCompletedPaymentFragment)
        }

        // Observe the tickets LiveData from the ViewModel
        viewModel.tickets.observe(this) { ticketList ->
            validTicketList.clear()
            validTicketList.addAll(ticketList)
            adapter.notifyDataSetChanged()
            // Dots are hidden with exactly one ticket and shown otherwise, including for an empty
            // list.
            binding.dotsIndicator.visibility =
                if (validTicketList.size == 1) View.GONE else View.VISIBLE
        }

        // Observe the ticketsError LiveData from the ViewModel
        viewModel.ticketsError.observe(this) {
            // IDs are joined with commas and no spaces, e.g. [12, 34] becomes "12,34", then
            // formatted into the string resource.
            val ticketsID = it.joinToString(",")
            binding.tvBoughtTicket.text =
                requireContext().getString(R.string.MY_TICKETS_IDS, ticketsID)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    private fun setupView() {
        adapter = BigTicketsAdapter(validTicketList, this)
        viewPager = binding.vpTicket.also { pager ->
            pager.adapter = adapter
            // The pager does not save or restore its own state, such as the current page.
            pager.isSaveEnabled = false
        }
        // Covers a list already filled before this view was created, e.g. when the view is rebuilt
        // and no new emission arrives.
        if (validTicketList.size == 1) {
            binding.dotsIndicator.visibility = View.GONE
        }
        binding.dotsIndicator.setViewPager2(viewPager)
        binding.btnHomepage.setOnClickListener {
            backToHome(this)
        }
        binding.btnMesBillets.setOnClickListener {
            safeNavigate(
                TicketCompletedPaymentFragmentDirections.actionTicketCompletedPaymentFragmentToMyTicketsFragment3()
            )
        }
    }

    override fun onTicketClick(position: Int) {
        Log.d(TAG, "Open ticket information")
        val bundle = Bundle()
        val ticketInfoDialogFragment = TicketInfoDialogFragment()
        // Position indexes validTicketList directly; the ticket is passed under the "ticket" key.
        bundle.putParcelable("ticket", validTicketList[position])
        ticketInfoDialogFragment.arguments = bundle
        ticketInfoDialogFragment.show(childFragmentManager, TAG)
    }

    override fun onBuyAgain(position: Int) {
    }

    companion object {
        /**
         * Used both as the log tag and as the dialog's fragment tag.
         */
        const val TAG = "TicketCompletedPaymentFragment"
    }

}
