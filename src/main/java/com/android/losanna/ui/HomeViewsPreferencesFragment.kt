/*
 * Lets the user reorder the home-screen panels by dragging rows and toggle each panel's
 * visibility, then saves both to the activity-scoped view model. onCreate copies the view model's
 * three visibility flags into local LiveData, so edits stay local until saved. setUpView splits
 * the stored order into a mutable list that the adapter, the drag helper and the save check all
 * share. Each row observes one local flag and flips it when its eye icon is tapped. Every drag or
 * toggle compares the flags with the view model and the list with oldList to enable the save
 * button, and saving logs analytics, pushes flags and order, then navigates back.
 */
package com.android.losanna.ui

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.losanna.R
import com.android.losanna.databinding.EditHomeItemBinding
import com.android.losanna.databinding.FragmentHomeViewPreferencesBinding
import com.android.losanna.firebase.FirebaseAnalytics
import com.android.losanna.firebase.getAnalytics
import com.android.losanna.ui.view_models.HomeViewPreferencesViewModel
import com.android.losanna.utils.goBack
import java.util.Collections

class HomeViewsPreferencesFragment : Fragment() {

    private val viewModelHVPreferences : HomeViewPreferencesViewModel by activityViewModels()

    /**
     * Maps each order token to the label shown on its row. A token that is not a key gets a null
     * label.
     */
    private lateinit var dict : Map<String, String>

    private lateinit var list : MutableList<String>
    /**
     * Snapshot of the order taken at setup, compared with list to tell whether the user reordered
     * anything.
     */
    private lateinit var oldList : List<String>

    /**
     * Local working copies of the panel flags. Rows flip these, and they reach the view model only
     * when the save button is pressed.
     */
    private lateinit var fai : MutableLiveData<Boolean>
    private lateinit var tab : MutableLiveData<Boolean>
    private lateinit var mes : MutableLiveData<Boolean>

    /**
     * Inflated on first access, which happens in onCreateView, and then kept in the field.
     */
    private val binding : FragmentHomeViewPreferencesBinding by lazy {FragmentHomeViewPreferencesBinding.inflate(layoutInflater)}

    private lateinit var adapterEditFavorites : RecyclerView.Adapter<*>

    private lateinit var dragHelper : ItemTouchHelper

    /**
     * Assigned in setUpView. Row observers read them whenever a flag value is delivered.
     */
    lateinit var enablePanel : Drawable
    lateinit var disablePanel : Drawable

    override fun onCreate(savedInstanceState : Bundle?) {

        super.onCreate(savedInstanceState)
        dict = mapOf(
            "tab" to getString(R.string.TABLEAU_DEPARTURES_LABEL),
            "info" to getString(R.string.INFO_TRAFIC),
            "fai" to getString(R.string.FAIRTI_Q)
        )

        // The row callbacks and the save handler apply !! to these values, so the view model's
        // flags are expected to be non-null by now.
        fai = MutableLiveData(viewModelHVPreferences.fai.value)
        tab = MutableLiveData(viewModelHVPreferences.tableauDepart.value)
        mes = MutableLiveData(viewModelHVPreferences.messagesInformation.value)

    }

    override fun onCreateView(inflater : LayoutInflater, container : ViewGroup?, savedInstanceState : Bundle?) : View {

        return binding.root

    }

    override fun onViewCreated(view : View, savedInstanceState : Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        setUpView()

    }

    private fun setUpView() {

        // The order is stored as tokens joined by "@@@", so "tab@@@info@@@fai" becomes [tab, info,
        // fai]. viewOrder must be non-null here.
        list = viewModelHVPreferences.viewOrder.value !!.split("@@@").toMutableList()
        // A separate copy, so later swaps in list leave this snapshot unchanged.
        oldList = list.toList()

        adapterEditFavorites = createAdapter()

        binding.rvHomePref.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = adapterEditFavorites
            // The divider is added only when the drawable resolves.
            ContextCompat.getDrawable(
                requireContext(), R.drawable.ic_separator
            )?.let {
                addItemDecoration(
                    DividerItemDecoration(
                        requireContext(),
                        DividerItemDecoration.VERTICAL
                    ).apply { setDrawable(it) }
                )
            }
        }


        disablePanel = resources.getDrawable(R.drawable.ic_disable_panel, null)
        enablePanel = resources.getDrawable(R.drawable.ic_enable_panel, null)



        binding.ibBack.setOnClickListener{goBack(this)}

        binding.btApp.setOnClickListener {

            // Runs before the send calls because it compares the local flags with the view model's
            // values, which those calls update.
            analytics()

            viewModelHVPreferences.sendHomeViewPreferences(mes.value !!, tab.value !!, fai.value !!)

            viewModelHVPreferences.sendHomeViewOrder(list)

            goBack(this)

        }



        // Detaches a helper left from an earlier view before replacing it, so the old helper does
        // not stay attached.
        if (::dragHelper.isInitialized) dragHelper.attachToRecyclerView(null)
        // Rows can be dragged up or down. A swipe direction mask of 0 disables swiping, so
        // onSwiped does nothing.
        dragHelper = ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(
            ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0
        ) {
            override fun onMove(
                recyclerView : RecyclerView,
                viewHolder : RecyclerView.ViewHolder,
                target : RecyclerView.ViewHolder
            ) : Boolean {

                // Lifts the dragged row visually while it moves.
                viewHolder.itemView.elevation = 16f
                val startPosition = viewHolder.absoluteAdapterPosition
                val endPosition = target.absoluteAdapterPosition
                // The helper reports each step as the dragged row passes a neighbour. For example,
                // dragging row 0 onto row 1 turns [tab, info, fai] into [info, tab, fai].
                Collections.swap(list, startPosition, endPosition)
                adapterEditFavorites.notifyItemMoved(startPosition, endPosition)


                // Swapping a row away and back restores equality with oldList, which disables the
                // button again unless a flag change is still pending.
                maybeUpdateSaveButton()

                // Returning true tells ItemTouchHelper that the move was applied to the data.
                return true

            }

            override fun onSelectedChanged(viewHolder : RecyclerView.ViewHolder?, actionState : Int) {

                super.onSelectedChanged(viewHolder, actionState)
                viewHolder?.itemView?.elevation = 0f

            }

            override fun onSwiped(viewHolder : RecyclerView.ViewHolder, direction : Int) {}


        })
        dragHelper.attachToRecyclerView(binding.rvHomePref)

    }

    /**
     * For each flag, the "customizing" event is logged only when that flag was switched on in this
     * session. Every other case logs the hidden event, including a flag that was already on and is
     * unchanged.
     */
    private fun analytics() {

        if (mes.value != viewModelHVPreferences.messagesInformation.value && mes.value == true)
            getAnalytics()?.logEvent(FirebaseAnalytics.Event.CLICK_MESSINFO_CUSTOMIZING)
        else getAnalytics()?.logEvent(FirebaseAnalytics.Event.CLICK_MESSINFO_CUSTOMIZING_HIDDEN)

        if (fai.value != viewModelHVPreferences.fai.value && fai.value == true)
            getAnalytics()?.logEvent(FirebaseAnalytics.Event.CLICK_FAIRTQ_CUSTOMIZING)
        else getAnalytics()?.logEvent(FirebaseAnalytics.Event.CLICK_FAIRTQ_CUSTOMIZING_HIDDEN)

        if (tab.value != viewModelHVPreferences.tableauDepart.value && tab.value == true)
            getAnalytics()?.logEvent(FirebaseAnalytics.Event.CLICK_TIMETABLE_CUSTOMIZING)
        else getAnalytics()?.logEvent(FirebaseAnalytics.Event.CLICK_TIMETABLE_CUSTOMIZING_HIDDEN)
    }

    /**
     * The adapter reads the fragment's list directly, so a swap shows as soon as notifyItemMoved
     * is called.
     */
    private fun createAdapter() : RecyclerView.Adapter<*> {

        return object : RecyclerView.Adapter<EditHomeViewHolder>() {

            override fun onCreateViewHolder(parent : ViewGroup, viewType : Int) : EditHomeViewHolder {

                val binding = EditHomeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

                return EditHomeViewHolder(binding)

            }

            override fun onBindViewHolder(holder : EditHomeViewHolder, position : Int) {

                holder.bind(list[position])

            }

            override fun getItemCount() : Int = list.size

        }

    }

    /**
     * List inequality is element-wise, so any reordering counts as a change. A flag that differs
     * from the view model also counts.
     */
    private fun maybeUpdateSaveButton() {
        val mesChanged = mes.value != viewModelHVPreferences.messagesInformation.value
        val faiChanged = fai.value != viewModelHVPreferences.fai.value
        val tabChanged = tab.value != viewModelHVPreferences.tableauDepart.value
        val listChanged = oldList != list

        binding.btApp.isEnabled = mesChanged || faiChanged || tabChanged || listChanged
    }


    /**
     * Declared as an inner class so it can reach the fragment's flags, labels, drawables and
     * viewLifecycleOwner.
     */
    inner class EditHomeViewHolder(val itemBinding : EditHomeItemBinding) : RecyclerView.ViewHolder(itemBinding.root) {

        private lateinit var callback : () -> Unit

        fun bind(str : String) {

            // LiveData delivers its current value to a newly registered observer once the
            // lifecycle is active, so the icon matches the flag as soon as the row is bound.
            val observer = Observer<Boolean> { visibility ->

                if (visibility == true) {
                    itemBinding.ivEye.setImageDrawable(enablePanel)
                    itemBinding.ivEye.alpha = 1.0f
                }

                else if (visibility == false) {
                    itemBinding.ivEye.setImageDrawable(disablePanel)
                    itemBinding.ivEye.alpha = 0.3f
                }

            }

            // A token other than these three leaves callback unset, so tapping that row's eye
            // would throw UninitializedPropertyAccessException.
            when (str) {

                "tab" -> {

                    tab.observe(viewLifecycleOwner, observer)

                    // Flipping the local flag triggers the observer, which swaps the icon and its
                    // alpha. The view model is not touched.
                    callback = {
                        tab.value = !tab.value !!
                    }

                }

                "fai" -> {

                    fai.observe(viewLifecycleOwner, observer)

                    callback = {
                        fai.value = !fai.value !!
                    }

                }

                "info" -> {

                    mes.observe(viewLifecycleOwner, observer)

                    callback = {
                        mes.value = !mes.value !!
                    }

                }

            }

            itemBinding.tvViewName.text = dict[str]

            // The save state is recomputed after the flip, so it reflects the new flag value.
            itemBinding.ivEye.setOnClickListener {
                callback()
                maybeUpdateSaveButton()
            }



        }

    }

    companion object {
        const val TAG = "HomeViewsPreferencesFragment"
    }


}
