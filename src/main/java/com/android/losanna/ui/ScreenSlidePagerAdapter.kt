/*
 * Supplies the onboarding pages as child fragments: a WelcomeFragment at 0 and an InfoFragment at
 * 1. The count is fixed at two.
 */
package com.android.losanna.ui

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

internal class ScreenSlidePagerAdapter(fa: OnBoardingFragment) : FragmentStateAdapter(fa) {
    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> WelcomeFragment()
            1 -> InfoFragment()

            else -> Fragment()
        }
    }
}
