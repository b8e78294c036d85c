/*
 * Shows the current user's SwissPass number and the travelcards stored in the activity-shared
 * settings view model. Once the view exists, setupView fills in the header and the back button.
 * setupAdapter then builds the list from swissPassCardsList and whatever tariffs are already
 * loaded.
 */
package com.android.losanna.ui.zalririx.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.android.losanna.R
import com.android.losanna.databinding.ZalririxSwisspassFragmentBinding
import com.android.losanna.ui.stop_time.fragment_stop_time_new.SpacesItemDecoration
import com.android.losanna.utils.UserManagerTL
import com.android.losanna.utils.goBack

class ZalririxSwissPassFragment : Fragment() {
    private val viewModel: ZalririxSettingsViewModel by activityViewModels()
    /**
     * The binding is inflated once per fragment instance, so the same views, including the
     * RecyclerView, come back if onCreateView runs again.
     */
    private val binding by lazy {
        ZalririxSwisspassFragmentBinding.inflate(layoutInflater)
    }

    private lateinit var adapterSwissPassCards: ZalririxSwissPassAdapter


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
        setupAdapter()
    }

    private fun setupAdapter() {
        // This takes a one-time snapshot without observing. If the tariffs have not arrived yet,
        // the rows show raw tariff ids.
        val list = viewModel.cardTypes.value ?: emptyList()
        adapterSwissPassCards = ZalririxSwissPassAdapter(viewModel.swissPassCardsList, list)

        val rvCardsSwiss = binding.rvCardsSwiss
        rvCardsSwiss.adapter = adapterSwissPassCards
        rvCardsSwiss.layoutManager = GridLayoutManager(rvCardsSwiss.context, 1)

        run {
            val verticalSpacing = rvCardsSwiss.context?.resources?.getDimension(R.dimen.space_3x)
            if (verticalSpacing != null) {
                // Because the lazy binding can hand back this same RecyclerView, this check keeps
                // the spacing from being added again each time the view is set up.
                if (rvCardsSwiss.itemDecorationCount < 1) {
                    rvCardsSwiss.addItemDecoration(
                        SpacesItemDecoration(
                            verticalSpacing.toInt(),
                            true
                        )
                    )
                }
            }
        }
    }

    private fun setupView() {
        binding.tvNumSwiss.text =
            UserManagerTL.userTL?.loginInfo?.user_swisspass_ckm as String
        binding.buttonBack.setOnClickListener { goBack(this) }
    }

    companion object {
        const val TAG = "ZalririxSwissPassFragment"
    }
}
