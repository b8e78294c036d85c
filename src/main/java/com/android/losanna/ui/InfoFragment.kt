/*
 * Fragment that only displays the info layout: the binding is inflated lazily on first access in
 * onCreateView, and onCreate adds nothing beyond the default behavior.
 */
package com.android.losanna.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.android.losanna.databinding.FragmentInfoBinding

class InfoFragment : Fragment() {

    private val binding: FragmentInfoBinding by lazy {
        FragmentInfoBinding.inflate(
            layoutInflater
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
