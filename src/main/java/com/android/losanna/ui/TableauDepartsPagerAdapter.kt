/*
 * ViewPager2 adapter whose pages come from TableauDepartsPreferencesViewModel: the count, ids and
 * membership checks all delegate to it, and createFragment builds a fragment chosen by the item's
 * stop type and hands it the item through its arguments.
 */
package com.android.losanna.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.android.losanna.storing.TableauDepartsStopType
import com.android.losanna.ui.tableau_departs.AddStopTDFragment
import com.android.losanna.ui.tableau_departs.FixedStopTDFragment
import com.android.losanna.ui.tableau_departs.NearestStopTDFragment
import com.android.losanna.ui.view_models.TableauDepartsPreferencesViewModel

class TableauDepartsPagerAdapter(fragment: HomeFragment,
                                 private val items : TableauDepartsPreferencesViewModel ):
    FragmentStateAdapter(fragment)
{
    override fun createFragment(position: Int): Fragment {
        val stopTDFragmentModel = items.getItemByPosition(position)

        // Create a new Fragment instance for each position
        val fragment = when(stopTDFragmentModel?.stopType){
            TableauDepartsStopType.FIXED_STOP -> FixedStopTDFragment()
            TableauDepartsStopType.NEAREST_STOP -> NearestStopTDFragment()
            TableauDepartsStopType.ADD_STOP -> AddStopTDFragment()
            else -> Fragment()
        }

        //add the model to current fragment
        val args = Bundle()
        // The model, possibly null, is stored under the StopTDFragmentModel key.
        args.putParcelable("StopTDFragmentModel",stopTDFragmentModel)
        fragment.arguments = args
        return fragment
    }

    override fun getItemCount(): Int = items.getSize()

    override fun getItemId(position: Int): Long{
        return items.getItemId(position)
    }

    /**
     * Overriding getItemId together with containsItem lets FragmentStateAdapter keep or drop page
     * fragments by stable id when the list changes.
     */
    override fun containsItem(itemId: Long): Boolean {
        return items.containsItem(itemId)
    }
}
