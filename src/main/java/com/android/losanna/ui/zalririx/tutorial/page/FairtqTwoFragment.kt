package com.android.losanna.ui.zalririx.tutorial.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.android.losanna.databinding.FragmentZalririxTwoBinding

/**
 * Bundle argument key. File-private, like the same-named keys in sibling pages.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A page of the check-in tutorial (ZalririxTutorialFragment's pager); its picture and text are in
 * its layout.
 */
class FairtqTwoFragment : Fragment() {
    private val binding: FragmentZalririxTwoBinding by lazy { FragmentZalririxTwoBinding.inflate(layoutInflater) }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return binding.root
    }
}
