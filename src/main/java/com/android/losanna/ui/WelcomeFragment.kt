/*
 * Displays the welcome onboarding page. Its binding is inflated lazily through the fragment's
 * layoutInflater, and that root is returned as the view; onCreate adds nothing beyond the
 * superclass.
 */
package com.android.losanna.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.android.losanna.databinding.FragmentWelcomeBinding

class WelcomeFragment : Fragment() {
    private val binding: FragmentWelcomeBinding by lazy { FragmentWelcomeBinding.inflate(layoutInflater) }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
