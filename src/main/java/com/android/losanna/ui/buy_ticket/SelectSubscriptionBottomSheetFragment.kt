package com.android.losanna.ui.buy_ticket

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.losanna.databinding.FragmentBottomSheetSelectSubscriptionBinding
import com.android.losanna.model.common.ReductionType
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The callback gets exactly one ReductionType each time the sheet closes. The close button, the
 * validate button and a cancel each report once, because dismiss() does not trigger onCancel. A
 * sheet rebuilt by the system has no callback and closes in onCreate.
 */
class SelectSubscriptionBottomSheetFragment(private val subscriptionCallback: SubscriptionBottomSheetInterface? = null) :
    BottomSheetDialogFragment() {

    private val binding by lazy {
        FragmentBottomSheetSelectSubscriptionBinding.inflate(layoutInflater)
    }

    private var subscriptionList =
        arrayListOf(
            ReductionType.HalfFare,
            ReductionType.SubscriptionAG1,
            ReductionType.SubscriptionAG2
        )
    private lateinit var choicesAdapter: SelectSubscriptionBottomSheetAdapter
    private lateinit var selectedSubscription: ReductionType

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system (rotation, process restore) without what its caller gave it: it
        // closes, and the user opens it again.
        if (savedInstanceState != null) dismiss()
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
        binding.btnCloseBuyBottomSheet.setOnClickListener {
            subscriptionCallback?.getSubscription(ReductionType.NoReduction)
            dismiss() }
        // Defaults to NoReduction, so validating without picking a row reports no reduction. It is
        // also set before any click listener can read the lateinit field.
        selectedSubscription = ReductionType.NoReduction
        setupRecyclerview()
        binding.fabValidateCard.setOnClickListener {
            subscriptionCallback?.getSubscription(selectedSubscription)
            dismiss() }
    }

    private fun setupRecyclerview() {
        val recyclerView: RecyclerView = binding.recyclerView

        val layoutManager = GridLayoutManager(recyclerView.context, 1)
        recyclerView.layoutManager = layoutManager

        // Impostazione adapter
        choicesAdapter = SelectSubscriptionBottomSheetAdapter(
            subscriptionList)
        choicesAdapter.listenerCurrentRadioSelected = {
            // A negative index means no row is selected. Otherwise it indexes subscriptionList, so
            // adapter positions must follow the list's order.
            val newReduction = if(it<0) ReductionType.NoReduction else subscriptionList[it]
            selectedSubscription = newReduction
            // Both the old and new rows are refreshed so the previous radio button visibly
            // unchecks.
            choicesAdapter.notifyItemChanged(choicesAdapter.previousRadioSelection)
            choicesAdapter.notifyItemChanged(choicesAdapter.currentRadioSelected)
        }
        recyclerView.adapter = choicesAdapter
    }

    /**
     * Back press or an outside tap reports NoReduction, the same as the close button.
     */
    override fun onCancel(dialog: DialogInterface) {
        subscriptionCallback?.getSubscription(ReductionType.NoReduction)
        super.onCancel(dialog)
    }

    companion object {
        const val TAG = "SelectSubscriptionBottomSheetFragment"
    }
}
