/*
 * Shows a bottom sheet where the user picks one of the logged-in account's cards, and hands the
 * chosen card to cardCallback on validation. The alias LiveData refills a list shared with the
 * adapter, picks the preselected card or else the last one, and triggers a full rebind. Radio
 * clicks then update selectedCard and rebind the two changed rows. The adapter is created in
 * onViewCreated, before the observer first delivers data at start.
 */
package com.android.losanna.ui.buy_ticket

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.android.losanna.databinding.FragmentBottomSheetSelectCardBinding
import com.android.losanna.firebase.FirebaseAnalytics
import com.android.losanna.firebase.getAnalytics
import com.android.losanna.login.LoginViewModel
import com.android.losanna.model.login.AliasItem
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class SelectCardBottomSheetFragment(
    private val cardCallback: CardInterface? = null,
    private val preselection: AliasItem? = null
) :
    BottomSheetDialogFragment() {
    private val loginViewModel: LoginViewModel by activityViewModels()
    private val binding by lazy { FragmentBottomSheetSelectCardBinding.inflate(layoutInflater) }


    private var cardList = mutableListOf<AliasItem>()
    /**
     * The card passed to cardCallback on validation; it stays null while no list has arrived.
     */
    private var selectedCard: AliasItem? = null

    private lateinit var choicesAdapter: SelectCardBottomSheetAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system (rotation, process restore) without what its caller gave it: it
        // closes, and the user opens it again.
        if (savedInstanceState != null) dismiss()

        getAnalytics()?.logEvent(FirebaseAnalytics.Event.CLICK_FINALIZE_BUY_INSERT_CARD)
        loginViewModel.alias.observe(this) { aliases ->
            cardList.clear()
            cardList.addAll(aliases)

            // Example: with three cards and a preselection not among them, indexOfFirst gives -1,
            // so the last index, 2, is chosen.
            val choiceIndex = cardList.indexOfFirst { it == preselection }.takeIf { it != -1 }
                ?: cardList.lastIndex
            choicesAdapter.apply {
                // Recording the old index before overwriting it keeps both adapter fields in line
                // with what was checked last.
                previousRadioSelection = currentRadioSelected
                currentRadioSelected = choiceIndex
            }
            selectedCard = cardList[choiceIndex]

            // A full rebind is needed because the whole list may have changed, not just the
            // selected rows.
            choicesAdapter.notifyDataSetChanged()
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

        binding.btnCloseBuyBottomSheet.setOnClickListener {
            dismiss()
        }

        binding.recyclerView.apply {
            layoutManager = GridLayoutManager(context, 1)

            // mutableListOf builds an ArrayList on the JVM, and the adapter keeps this same
            // instance, so the observer's clear and addAll change the rows it shows.
            choicesAdapter = SelectCardBottomSheetAdapter(cardList as ArrayList<AliasItem>)
            choicesAdapter.apply {
                // The index comes from the adapter's click handler, which has already moved
                // current to the new row and previous to the old one, so rebinding both unchecks
                // one row and checks the other.
                listenerCurrentRadioSelected = { index ->
                    selectedCard = cardList[index]

                    notifyItemChanged(choicesAdapter.previousRadioSelection)
                    notifyItemChanged(choicesAdapter.currentRadioSelected)
                }
            }

            adapter = choicesAdapter
        }

        // getOrNull leaves selectedCard null when the list is still empty at this point.
        selectedCard = cardList.getOrNull(choicesAdapter.currentRadioSelected)

        binding.fabValidateCard.setOnClickListener {
            Log.d(TAG, "Card selected")
            getAnalytics()?.logEvent(FirebaseAnalytics.Event.CLICK_FINALIZE_BUY_CHOOSE_CARD)
            // With no card selected, the callback is skipped but the sheet still closes.
            selectedCard?.also {
                cardCallback?.getCard(it)
            }
            dismiss()
        }

        // Consume events to prevent them from "going through" the bottom sheet
        binding.mcvSelectCard.setOnClickListener { }
    }

    companion object {
        const val TAG = "SelectCardBottomSheetFragment"
    }
}
