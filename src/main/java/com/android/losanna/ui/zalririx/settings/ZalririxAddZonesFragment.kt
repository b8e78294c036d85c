/*
 * Lets the user pick zones from the activity-scoped settings view model in a four-column grid,
 * then writes the picks back when they confirm. zonesList holds the zones currently shown and
 * zonesSelected holds the picks. Both lists are handed to the adapter, which reports taps through
 * onZoneClick. Typing in the filter field restarts an 800 ms timer whose task rebuilds zonesList
 * on the main thread. onViewCreated must load the selection and build the adapter before
 * setupSelectAll runs, because that method reads adapterZones and compares the two list sizes.
 */
package com.android.losanna.ui.zalririx.settings

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import com.android.losanna.R
import com.android.losanna.databinding.ZalririxAddZonesBinding
import com.android.losanna.ui.stop_time.fragment_stop_time_new.SpacesItemDecoration
import com.android.losanna.utils.goBack
import com.android.losanna.utils.handlerDelayTimer
import java.util.Timer
import java.util.TimerTask

class ZalririxAddZonesFragment : Fragment(), ZalririxZonesAdapter.OnZoneClickListener {
    internal val binding by lazy { ZalririxAddZonesBinding.inflate(layoutInflater) }
    private val viewModel: ZalririxSettingsViewModel by activityViewModels()
    internal lateinit var adapterZones: ZalririxZonesAdapter
    private val args: ZalririxAddZonesFragmentArgs by navArgs()

    /**
     * Zones currently displayed. It is cleared and refilled in place and never reassigned, so the
     * object given to the adapter stays the same one.
     */
    internal val zonesList = ArrayList<String>()
    /**
     * The picks. They survive filtering because the filter only rewrites zonesList.
     */
    private val zonesSelected = ArrayList<String>()
    /**
     * Select-all toggle state. Only setupSelectAll sets it; single taps in onZoneClick leave it
     * unchanged.
     */
    private var allSelected = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            tvZalririxZonesTitle.text = viewModel.currentCardType?.name()
            // Starts disabled. setZoneSelected below re-enables it when the copied selection is
            // non-empty.
            btnConfirm.isEnabled = false
            zonesSelected.clear()
            zonesSelected.addAll(viewModel.zonesList)
            buttonBack.setOnClickListener {
                goBack()
            }
            btnConfirm.setOnClickListener {
                // Hands the view model this fragment's own list object, not a copy.
                viewModel.zonesList = zonesSelected
                goBack()
            }
            setupAdapter()
            setupFilter()
            setupSelectAll()
            setZoneSelected()
        }
    }

    override fun onDestroyView() {
        // Stops any pending filter task so it cannot post view updates after the view is
        // destroyed.
        handlerDelayTimer.cancel()
        super.onDestroyView()
    }

    private fun setupSelectAll() {
        with(binding) {
            // Opens in deselect mode when every zone is already picked, e.g. 12 of 12. With zero
            // zones and zero picks, 0 == 0 also takes this branch.
            if (zonesSelected.size == zonesList.size) {
                allSelected = true
                adapterZones.allSelected(true)
                tvSelectAll.text = resources.getString(R.string.deselectionner_tout)
            }
            tvSelectAll.setOnClickListener {
                if (allSelected) {
                    allSelected = false
                    adapterZones.allSelected(allSelected)
                    tvSelectAll.text = resources.getString(R.string.selectionner_tout)
                    zonesSelected.clear()
                    setZoneSelected()
                    btnConfirm.setImageResource(R.drawable.confirm_zones_off)
                    // The button is disabled here because setZoneSelected only ever enables it.
                    binding.btnConfirm.isEnabled = false
                } else {
                    allSelected = true
                    adapterZones.allSelected(allSelected)
                    tvSelectAll.text = resources.getString(R.string.deselectionner_tout)
                    zonesSelected.clear()
                    zonesSelected.addAll(zonesList)
                    setZoneSelected()
                }
                adapterZones.notifyDataSetChanged()
            }
        }
    }


    private fun setupFilter() {
        with(binding) {
            etFilterZones.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    val delay: Long = 800
                    // Each text change cancels the pending timer and schedules a new one, so the
                    // filter runs once, 800 ms after the last keystroke.
                    handlerDelayTimer.cancel()
                    handlerDelayTimer = Timer()
                    handlerDelayTimer.schedule(object : TimerTask() {
                        override fun run() {
                            // The TimerTask runs on the Timer's background thread, so view changes
                            // are posted to the main looper.
                            Handler(Looper.getMainLooper()).post {
                                val text = s?.toString() ?: ""
                                clearEtFilterZones.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE

                                // Resets to the full zone list first, so a shorter query widens
                                // the results again. The filter is a case-sensitive substring
                                // match: zones 10, 11 and 20 with text "1" keep 10 and 11, and
                                // empty text keeps all of them.
                                fillList()

                                // Apply filter
                                zonesList.removeIf { obj -> !obj.contains(text) }

                                checkFilteredList()
                                adapterZones.notifyDataSetChanged()
                            }
                        }
                    }, delay)
                }
            })

            clearEtFilterZones.setOnClickListener {
                binding.etFilterZones.text?.clear()
            }
        }
    }

    internal fun checkFilteredList() {
        with(binding) {
            // Shows the error layout instead of the grid when no zone matches.
            rvZones.visibility = if (zonesList.isNotEmpty()) View.VISIBLE else View.GONE
            layoutError.root.visibility = if (zonesList.isNotEmpty()) View.GONE else View.VISIBLE
        }
    }

    internal fun fillList() {
        zonesList.clear()
        zonesList.addAll(viewModel.zones)
    }

    private fun setupAdapter() {
        fillList()
        context?.let {
            adapterZones = ZalririxZonesAdapter(zonesList, zonesSelected, it, this)
        }
        val spacing = context?.resources?.getDimension(R.dimen.space_2x)

        with(binding.rvZones) {
            adapter = adapterZones
            layoutManager = GridLayoutManager(context, 4)
            spacing?.toInt()?.let {
                // The binding is created once per fragment instance, so the same RecyclerView
                // survives view recreation. This check keeps the spacing decoration from being
                // added more than once.
                if (itemDecorationCount < 1) {
                    addItemDecoration(SpacesItemDecoration(it, true))
                }
            }
        }
    }

    /**
     * position indexes the filtered zonesList, so it refers to the zone as currently shown. action
     * true adds that zone, and false removes its first occurrence.
     */
    override fun onZoneClick(position: Int, action: Boolean) {
        if (action) {
            zonesSelected.add(zonesList[position])
        } else {
            zonesSelected.remove(zonesList[position])
        }
        setZoneSelected()
        // Removing the last pick disables confirm, since setZoneSelected leaves the button
        // enabled.
        if (zonesSelected.size == 0) {
            with(binding) {
                btnConfirm.setImageResource(R.drawable.confirm_zones_off)
                btnConfirm.isEnabled = false
            }
        }
        // Close the keyboard
        with((activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)) {
            hideSoftInputFromWindow(activity?.currentFocus?.windowToken, 0)
        }
    }

    private fun setZoneSelected() {
        with(binding) {
            // Always rewrites the count label, e.g. "3 zones sélectionnées". The button step below
            // only ever enables it.
            tvZonesSelected.text = String.format("%d zones sélectionnées", zonesSelected.size)
            if (zonesSelected.isNotEmpty()) {
                btnConfirm.setImageResource(R.drawable.confirm_zones)
                btnConfirm.isEnabled = true
            }
        }
    }
}
