/*
 * Hosts the menu list and turns a tapped position into a navigation action, plus a back button.
 * onViewCreated builds a new adapter, attaches it to a one-column grid, then installs the listener
 * that navigates.
 */
package com.android.losanna.ui.zalririx.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.android.losanna.R
import com.android.losanna.databinding.ZalririxFragmentBinding
import com.android.losanna.utils.goBack

class ZalririxMenuFragment : Fragment() {

    companion object {
        fun newInstance() = ZalririxMenuFragment()
    }

    /**
     * Inflated on first access and kept for the fragment's lifetime, so every onCreateView call
     * returns this same root view.
     */
    private val binding: ZalririxFragmentBinding by lazy {
        ZalririxFragmentBinding.inflate(
            layoutInflater
        )
    }
    /**
     * Null until onViewCreated, which replaces it each time the view is created.
     */
    var adapterZalririxMenu: AdapterZalririxMenu? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {


        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapterZalririxMenu = AdapterZalririxMenu()

        // A span count of 1 gives a single column, laid out like a vertical list.
        binding.rvZalririxMenu.layoutManager = GridLayoutManager(context, 1)
        binding.rvZalririxMenu.adapter = adapterZalririxMenu

        // The position-to-destination order here must stay aligned with the labels set in
        // AdapterZalririxMenu.bind.
        adapterZalririxMenu?.listenerCurrentSelected = {
            when (it) {
                // Each tap navigates with an action from this menu destination; a position outside
                // 0 to 3 matches no branch and does nothing.
                0 -> {
                    findNavController().navigate(R.id.action_zalririxMenuFragment_to_zalririxHistoryFragment)
                }
                1 -> {
                    findNavController().navigate(R.id.action_zalririxMenuFragment_to_zalririxPaymentFragment)
                }
                2 -> {
                    findNavController().navigate(R.id.action_zalririxMenuFragment_to_zalririxSettingsFragment)
                }
                3 -> {
                    findNavController().navigate(R.id.action_zalririxMenuFragment_to_zalririxTutorialFragment2)
                }
            }
        }

        binding.buttonBack.setOnClickListener { goBack(this) }
    }
}
