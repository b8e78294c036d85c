package com.android.losanna.ui.zalririx.tutorial.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.android.losanna.databinding.FragmentZalririxThirdBinding

/**
 * Bundle argument key. It is file-private, so it does not clash with the other pages' keys.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A page of the check-in tutorial (ZalririxTutorialFragment's pager); its picture and text are in
 * its layout.
 */
class ZalririxThirdFragment : Fragment() {
    private val binding: FragmentZalririxThirdBinding by lazy { FragmentZalririxThirdBinding.inflate(layoutInflater) }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return binding.root
    }
}
