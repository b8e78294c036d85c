/*
 * Supplies the tutorial pages to a ViewPager2, creating a new page fragment each time the pager
 * asks for a position.
 */
package com.android.losanna.ui.zalririx.tutorial

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.android.losanna.ui.zalririx.tutorial.page.ZalririxOneFragment
import com.android.losanna.ui.zalririx.tutorial.page.ZalririxThirdFragment
import com.android.losanna.ui.zalririx.tutorial.page.FairtqTwoFragment

private const val NUM_PAGES = 3

class ScreenSlidePagerAdapter(fa: Fragment) : FragmentStateAdapter(fa) {

    override fun createFragment(position: Int): Fragment {
        // Positions 0, 1 and 2 map to the three pages, and any other position yields a blank
        // Fragment. With a count of three, the pager only requests 0 to 2.
        return when (position) {
            0 -> ZalririxOneFragment()
            1 -> FairtqTwoFragment()
            2 -> ZalririxThirdFragment()
            else -> { Fragment() }
        }
    }

    override fun getItemCount(): Int  = NUM_PAGES

}
