/*
 * Lets the user reorder home view sections and toggle their visibility, then saves the result.
 * setUpView copies the view model's list into preferencesLocalList, which the adapter shows and
 * edits in place. Drags swap entries in that list and push it back to the view model at once. Eye
 * taps and drags enable the apply button. Pressing apply writes the list as JSON to shared
 * preferences and sends three enable flags to the view model.
 */
package com.android.losanna.ui.home_view_preferences

import android.content.Context
import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.android.losanna.R
import com.android.losanna.databinding.FragmentHomeViewPreferencesBinding
import com.android.losanna.ui.view_models.HomeViewPreferencesViewModel
import com.android.losanna.utils.goBack
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Collections

class HomeViewsPreferencesFragment : Fragment(), PreferencesAdapter.OnEyeClickListener {

    /**
     * Inflated once on first access and returned from every onCreateView call.
     */
    private val binding by lazy {FragmentHomeViewPreferencesBinding.inflate(layoutInflater)}
    private val viewModelHVPreferences: HomeViewPreferencesViewModel by activityViewModels()
    /**
     * Working copy shared by reference with the adapter, so eye toggles and swaps all land here.
     */
    private val preferencesLocalList: ArrayList<Preference> = ArrayList()
    lateinit var disablePanel: Drawable
    lateinit var enablePanel: Drawable
    private lateinit var adapterPreferences: PreferencesAdapter
    private var dragHelper: ItemTouchHelper? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setUpView()
    }

    private fun setUpView() {
        // Loaded here rather than at construction because resources need the fragment to be
        // attached.
        disablePanel = resources.getDrawable(R.drawable.ic_disable_panel, null)
        enablePanel = resources.getDrawable(R.drawable.ic_enable_panel, null)

        // Appends to the list without clearing it first.
        preferencesLocalList.addAll(viewModelHVPreferences.homeViewPreferences)

        adapterPreferences = PreferencesAdapter(
            preferencesLocalList, disablePanel, enablePanel, this
        )

        binding.rvHomePref.adapter = adapterPreferences

        binding.ibBack.setOnClickListener { goBack(this) }

        // The button is enabled only after an eye tap or a drag, through onEyeClick or onMove.
        binding.btApp.setOnClickListener {
            goBack(this)
            val sharedPref: SharedPreferences =
                requireActivity().getSharedPreferences("com.android.losanna", Context.MODE_PRIVATE)
            val gson = Gson()
            // Captures the generic element type so Gson serializes the list as Preference entries.
            val listPref = object : TypeToken<ArrayList<Preference?>?>() {}.type
            val json = gson.toJson(preferencesLocalList, listPref)
            // The key is removed synchronously with commit, then the new JSON is written
            // asynchronously with apply.
            sharedPref.edit().remove("preferences").commit()
            sharedPref
                .edit()
                .putString("preferences", json)
                .apply()
            // Each of the three keys must be in the list; a missing one makes the lookup null and
            // the !! throws.
            val bMessage =
                preferencesLocalList.find { it.key == viewModelHVPreferences.HV_MESSAGE }?.enable!!
            val bTableau =
                preferencesLocalList.find { it.key == viewModelHVPreferences.HV_TABLEAU }?.enable!!
            val bFai = preferencesLocalList.find { it.key == viewModelHVPreferences.HV_FAI }?.enable!!
            viewModelHVPreferences.sendHomeViewPreferences(bMessage, bTableau, bFai)
        }

        setAdapterActions()
    }

    /**
     * The position is ignored; any toggle just makes the apply button opaque and clickable.
     */
    override fun onEyeClick(position: Int) {
        binding.btApp.alpha = 1F
        binding.btApp.isEnabled = true
    }

    private fun setAdapterActions() {
        // Rows can be dragged up and down, and the swipe mask of 0 turns swiping off, so onSwiped
        // is never called.
        dragHelper = ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(
            ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0
        ) {
            override fun onMove(
                recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder
            ): Boolean {
                viewHolder.itemView.elevation = 16F
                // Each onMove covers one step past a neighbour. For example, dragging row 0 over
                // row 1 swaps indices 0 and 1, and a longer drag repeats the swap.
                val from = viewHolder.absoluteAdapterPosition
                val to = target.absoluteAdapterPosition
                Collections.swap(preferencesLocalList, from, to)
                // The view model's list is cleared and refilled with the new order on every step,
                // before apply is pressed.
                viewModelHVPreferences.deleteHomeViewPreferences()
                viewModelHVPreferences.setHomeViewPreferences(preferencesLocalList)
                // Tells the RecyclerView the row moved, without rebinding it.
                adapterPreferences.notifyItemMoved(from, to)
                binding.btApp.alpha = 1F
                binding.btApp.isEnabled = true
                return true
            }

            // Clears the 16dp elevation raised during the move. A null holder at drag end leaves
            // nothing to reset here, so clearView resets the dropped row.
            override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
                super.onSelectedChanged(viewHolder, actionState)
                viewHolder?.itemView?.elevation = 0F
            }

            // Runs when the drag ends and resets the dropped row's elevation.
            override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                super.clearView(recyclerView, viewHolder)
                viewHolder.itemView.elevation = 0F
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
        })
        dragHelper!!.attachToRecyclerView(binding.rvHomePref)
    }
}
