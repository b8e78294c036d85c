package com.android.losanna.ui.location_disclosure

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ScrollView
import androidx.fragment.app.viewModels
import com.android.losanna.R
import com.android.losanna.databinding.FragmentLocationDisclosureBinding
import com.android.losanna.ui.shared.FullScreenDialogFragment

/**
 * Shows the disclosure regarding our usage of the user's location.
 */
class LocationDisclosureDialogFragment : FullScreenDialogFragment() {

    companion object {
        /**
         * Tag identifying this dialog.
         */
        const val TAG = "LocationDisclosureDialogFragment"
    }

    private val viewModel: LocationDisclosureViewModel by viewModels()

    /**
     * Stays null until the host calls setListener, and a recreated fragment starts with null
     * again, so any decision made before then reaches no one.
     */
    private var listener: LocationDisclosureListener? = null

    /**
     * Propagates the user's feedback to the surrounding views,
     * which will catch the result through this interface.
     */
    interface LocationDisclosureListener {
        fun onUserAction(accepted: Boolean)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val disclosureBinding = FragmentLocationDisclosureBinding.inflate(
            inflater,
            container,
            false
        )

        // button listeners
        disclosureBinding.buttonDisclosureDeny.setOnClickListener { viewModel.onDenyClicked() }
        disclosureBinding.buttonDisclosureAccept.setOnClickListener { viewModel.onAcceptClicked() }

        return disclosureBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers go on before the UI is set up, so a stored decision is delivered as soon as
        // the view exists.
        setUpObservers()
        setUpUI(view)
    }

    private fun setUpObservers() {
        // observers for user's feedback regarding disclosure
        viewModel.userAccepted.observe(viewLifecycleOwner) {
            // LiveData replays its last value to each new observer, so after the view is recreated
            // the listener receives the earlier decision again.
            listener?.onUserAction(it)
        }
    }

    /**
     * Helper method that handles scrolling/enabling of disclosure accept button.
     */
    private fun setUpUI(view: View) {
        val acceptButton = view.findViewById<Button>(R.id.button_disclosure_accept)
        val disclosureTextScrollView = view.findViewById<ScrollView>(R.id.sv_text)

        // get enabled state
        disclosureTextScrollView.post {
            // Posting waits until after layout, so the scroll range is known; text that fits
            // without scrolling enables accept at once.
            acceptButton.isEnabled = !disclosureTextScrollView.canScrollVertically(
                1
            )
        }

        // handle dynamic enabling - only enable, never disable
        disclosureTextScrollView.setOnScrollChangeListener { _, _, _, _, _ ->
            acceptButton.isEnabled = acceptButton.isEnabled ||
                    !disclosureTextScrollView.canScrollVertically(
                        1
                    )
        }
    }

    /**
     * Set this from the host every time the fragment is created or recreated.
     */
    fun setListener(listener: LocationDisclosureListener) {
        this.listener = listener
    }
}
