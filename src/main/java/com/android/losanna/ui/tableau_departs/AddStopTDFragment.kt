package com.android.losanna.ui.tableau_departs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.android.losanna.databinding.FragmentAddStopTDBinding
import com.android.losanna.ui.HomeFragmentDirections
import com.android.losanna.utils.safeNavigate

/*  Class that creates the fragment for a simple option "Add to the list of departures".
*   This card fragment is just a dummy button that is used to launch a navigation action
*   to the HomeFragmentDirections.actionHomeFragmentToTableauDepartsBottomSheetFragment()
*/

class AddStopTDFragment : Fragment() {

    /**
     * The lazy binding is created once per fragment instance, so every onCreateView call returns
     * this same root view.
     */
    private val binding by lazy { FragmentAddStopTDBinding.inflate(layoutInflater) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The whole card is the click target; safeNavigate is used instead of calling the
        // navigation controller directly.
        view.setOnClickListener {
            val action =
                HomeFragmentDirections.actionHomeFragmentToTableauDepartsBottomSheetFragment()
            safeNavigate(action)
        }
    }
}
