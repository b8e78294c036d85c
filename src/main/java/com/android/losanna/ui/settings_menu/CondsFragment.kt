/*
 * A settings screen with a back button and three rows. Each row opens the same full-page web view
 * destination with a different page address and JavaScript allowed. The binding is created lazily
 * from the fragment's layoutInflater, and its root is returned by onCreateView. Listeners are
 * attached in onViewCreated, once that view exists.
 */
package com.android.losanna.ui.settings_menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import com.android.losanna.R
import com.android.losanna.databinding.FragmentCondsBinding
import com.android.losanna.utils.goBack

class CondsFragment : Fragment() {

    /**
     * Because lazy keeps the first binding, onCreateView returns that same root if the fragment's
     * view is created again.
     */
    private val binding : FragmentCondsBinding by lazy { FragmentCondsBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ibBack.setOnClickListener { goBack() }
        // Each row passes its page address and the JavaScript flag to fullPageWebViewFragment as
        // the "url" and "allowJS" arguments.
        binding.lytConds.setOnClickListener { findNavController().navigate(R.id.fullPageWebViewFragment, bundleOf("url" to "https://transit.example/app/cgu", "allowJS" to true)) } // Conditions
        binding.lytRegl.setOnClickListener { findNavController().navigate(R.id.fullPageWebViewFragment, bundleOf("url" to "https://www.transit.example/app/concours", "allowJS" to true)) }
        binding.lytDecla.setOnClickListener { findNavController().navigate(R.id.fullPageWebViewFragment, bundleOf("url" to "https://www.transit.example/app/lpd", "allowJS" to true)) } // Déclaration de protection de la vie privée
    }

}
