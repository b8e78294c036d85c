/*
 * Lets the user build the list of voyagers for a ticket purchase, keeping a local mutable list
 * that mirrors the voyagers held by the activity-scoped BigViewModel. SavedVoyagersAdapter shows
 * that same list, and its row clicks come back through the listener methods here. Those methods
 * open bottom sheets whose callbacks replace a row or set its subscription. On validation, typed
 * fields are read from the visible rows and written into each Voyager, checked ones are also
 * stored in VoyagerManager, and copies marked saved are pushed to the view model before navigating
 * back. The observer in onCreate calls rvAdapter, so it relies on setupView having assigned it
 * before any update arrives.
 */
package com.android.losanna.ui.buy_ticket

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.get
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.losanna.R
import com.android.losanna.databinding.FragmentBuyTicketVoyagersBinding
import com.android.losanna.model.Voyager
import com.android.losanna.model.common.ReductionType
import com.android.losanna.ui.view_models.BigViewModel
import com.android.losanna.utils.VoyagerManager
import com.android.losanna.utils.goBack
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.textfield.TextInputLayout
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class VoyagersBuyTicketFragment : Fragment(),
    VoyagerBottomSheetInterface,
    SubscriptionBottomSheetInterface,
    SavedVoyagersAdapter.OnSelectVoyagerClickListener {

    /**
     * Inflated once on first access and reused, so view recreation gets the same binding instance.
     */
    private val binding: FragmentBuyTicketVoyagersBinding by lazy {
        FragmentBuyTicketVoyagersBinding.inflate(layoutInflater)
    }

    /**
     * Scoped to the activity, so the confirmed voyager list outlives this fragment.
     */
    private val viewModel: BigViewModel by activityViewModels()

    /**
     * Assigned in setupView; touching it earlier throws because it is lateinit.
     */
    private lateinit var rvAdapter: RecyclerView.Adapter<*>

    /**
     * The adapter receives this exact list, so changing it and then calling notifyDataSetChanged
     * is enough to refresh the rows.
     */
    private val voyagerList = arrayListOf<Voyager>()
    /**
     * Remembers which row opened the subscription sheet, because getSubscription only receives the
     * chosen reduction.
     */
    private var subscriptionPosition: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each update replaces the local contents. An empty result adds one blank voyager, whose
        // isSaved is true when VoyagerManager holds any voyager not already listed. For example,
        // two stored voyagers and an empty list give true.
        viewModel.voyagers.observe(this) {
            voyagerList.clear()
            voyagerList.addAll(it)
            if(voyagerList.isEmpty()) {
                val availableForAutoLogin = VoyagerManager.voyagerList.filter {
                    !voyagerList.contains(it)
                }.size > 0
                voyagerList.add(Voyager(isSaved = availableForAutoLogin))
                rvAdapter.notifyDataSetChanged()
                // Posting waits for the next layout pass so the new last row has a view holder,
                // then clicks its dropdown to open it; if the row is still not laid out, nothing
                // happens.
                requireView().post {
                    binding.rvSavedVoyager.findViewHolderForAdapterPosition(rvAdapter.itemCount - 1)?.itemView?.findViewById<View>(R.id.dropdown_menu)?.performClick()
                }
            }
            else {
                rvAdapter.notifyDataSetChanged()
            }
        }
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

    private fun setupView() {
        binding.ibClose.setOnClickListener {
            goBack()
        }

        rvAdapter = SavedVoyagersAdapter(
            voyagerList = voyagerList,
            listener = this
        )

        binding.rvSavedVoyager.layoutManager = LinearLayoutManager(requireContext())
        binding.rvSavedVoyager.adapter = rvAdapter

        // Appends a blank row with the same isSaved rule, then auto-opens its dropdown as the
        // observer does.
        binding.ibAddVoyager.setOnClickListener {
            val availableForAutoLogin = VoyagerManager.voyagerList.filter {
                !voyagerList.contains(it)
            }.size > 0
            voyagerList.add(Voyager(isSaved = availableForAutoLogin))
            rvAdapter.notifyDataSetChanged()
            requireView().post {
                binding.rvSavedVoyager.findViewHolderForAdapterPosition(rvAdapter.itemCount - 1)?.itemView?.findViewById<View>(R.id.dropdown_menu)?.performClick()
            }
        }

        // Stops at the first voyager that fails the check, and pushes to the view model and
        // navigates back only when every row passes. The check also writes typed values into the
        // listed voyagers.
        binding.fabValidateVoyagers.setOnClickListener {
            var correctVoyagers = true
            for ((index, voyager) in voyagerList.withIndex()) {
                Log.d(TAG, voyager.toString())
                if (!checkNewVoyager(index, voyager)) {
                    correctVoyagers = false
                    break
                }
            }
            if (correctVoyagers) {
                viewModel.updateVoyagers(voyagerList.map {
                    it.copy(isSaved = true)
                })
                goBack()
            }
        }
    }

    // True if the voyager information is correct and user can go forward in buying the ticket
    private fun checkNewVoyager(index: Int, voyager: Voyager): Boolean {
        // The row's view type decides the check: type 1 rows are validated from their input
        // fields, type 0 rows only by their stored data, and any other type passes.
        return when (rvAdapter.getItemViewType(index)) {
            1 -> {
                var correctVoyager = true
                // Takes the row bound at adapter position index. A row that is not laid out falls
                // back to the voyager's stored fields.
                val clVoyager = binding.rvSavedVoyager.findViewHolderForAdapterPosition(index)?.itemView
                    ?: return voyager.checkSkipMail()
                val checkbox = clVoyager.findViewById<MaterialCheckBox>(R.id.checkbox)
                val tilFirstName = clVoyager.findViewById<TextInputLayout>(R.id.til_prenom)
                val tilLastName = clVoyager.findViewById<TextInputLayout>(R.id.til_nom)
                val tilBirthDate = clVoyager.findViewById<TextInputLayout>(R.id.til_date)

                voyager.surname = tilLastName.editText?.text.toString()
                voyager.name = tilFirstName.editText?.text.toString()
                // Accepts only the dd/MM/yyyy pattern, for example 05/03/1990; any parse failure
                // leaves the birth date null.
                voyager.birthDate = try {
                    LocalDate.parse(
                        tilBirthDate.editText?.text.toString(),
                        DateTimeFormatter.ofPattern("dd/MM/yyyy")
                    )
                }
                catch (e: Exception) {
                    null
                }
                // Marks every missing field and clears errors on filled ones. Focus is requested
                // in order, so the last failing field checked (first name) ends up focused. The
                // row fails even when all three fields are filled but checkSkipMail still rejects
                // it.
                if (!voyager.checkSkipMail()) {
                    if (voyager.birthDate == null) {
                        tilBirthDate?.error = getString(R.string.BUY_TICKET_CHECK_FIELD)
                        tilBirthDate.requestFocus()
                    }
                    else {
                        tilBirthDate?.isErrorEnabled = false
                    }
                    if(voyager.surname.isNullOrBlank()){
                        tilLastName?.error = getString(R.string.BUY_TICKET_CHECK_FIELD)
                        tilLastName.requestFocus()
                    }
                    else {
                        tilLastName?.isErrorEnabled = false
                    }
                    if(voyager.name.isNullOrBlank()){
                        tilFirstName?.error = getString(R.string.BUY_TICKET_CHECK_FIELD)
                        tilFirstName.requestFocus()
                    }
                    else {
                        tilFirstName?.isErrorEnabled = false
                    }
                    correctVoyager = false
                }
                // Only a valid row with its checkbox ticked is copied into VoyagerManager as
                // saved.
                if (correctVoyager && checkbox?.isChecked == true) {
                    VoyagerManager.addVoyager(voyager.copy(isSaved = true))
                }
                correctVoyager
            }
            0 -> {
                voyager.checkSkipMail()
            }
            else -> {
                true
            }
        }
    }

    override fun onAddSubscriptionClick(position: Int) {
        subscriptionPosition = position
        val subscriptionBottomSheetFragment =
            SelectSubscriptionBottomSheetFragment(this)
        subscriptionBottomSheetFragment.show(childFragmentManager, TAG)
    }

    override fun getSubscription(reduction: ReductionType) {
        // Writes to the row recorded by onAddSubscriptionClick.
        voyagerList[subscriptionPosition].subscription = reduction
        rvAdapter.notifyDataSetChanged()
    }

    override fun onVoyagerClick(position: Int) {
        // Offers only stored voyagers not already in the list; the comparison uses Voyager
        // equality.
        val voyagersAvailable = VoyagerManager.voyagerList.filter {
            !voyagerList.contains(it)
        }
        VoyagersChoiceModalBottomSheetDialog(
            voyagersAvailable,
            this,
            position
        ).show(childFragmentManager, "VoyagersChoiceModalBottomSheetDialog")
    }

    /**
     * A null voyager means nothing was chosen. Otherwise the clicked row is removed and the chosen
     * voyager is appended, so it ends up last rather than at positionClicked.
     */
    override fun getVoyager(voyager: Voyager?, positionClicked: Int) {
        if(voyager != null) {
            voyagerList.removeAt(positionClicked)
            voyagerList.add(voyager)
            rvAdapter.notifyDataSetChanged()
        }
    }

    override fun onSupprimerClick(position: Int) {
        voyagerList.removeAt(position)
        // Removing the last row re-adds a blank voyager, so the list is never left empty, matching
        // the observer's behaviour.
        if(voyagerList.isEmpty()) {
            val availableForAutoLogin = VoyagerManager.voyagerList.filter {
                !voyagerList.contains(it)
            }.size > 0
            voyagerList.add(Voyager(isSaved = availableForAutoLogin))
            rvAdapter.notifyDataSetChanged()
            requireView().post {
                binding.rvSavedVoyager.findViewHolderForAdapterPosition(rvAdapter.itemCount - 1)?.itemView?.findViewById<View>(R.id.dropdown_menu)?.performClick()
            }
        }
        else {
            rvAdapter.notifyDataSetChanged()
        }
    }

    companion object {
        /**
         * Used as the log tag and as the fragment tag for the subscription sheet.
         */
        const val TAG = "VoyagerBuyTicketFragment"
    }
}
