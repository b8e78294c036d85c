/*
 * Shows a bottom-anchored, full-width dialog that lists stations in a single-column grid with one
 * radio choice per row. The adapter reports each radio tap back into selectedStation. Pressing the
 * activate button passes that index to listenerCurrentStationSelected and closes the sheet, while
 * the close button dismisses it without reporting anything.
 */
package com.android.losanna.ui.zalririx.stopSelection

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.Window
import com.android.losanna.databinding.LayoutZalririxSelectStopBinding
import com.android.losanna.utils.setFullWidth
import com.android.losanna.utils.setTransparentEdges
import androidx.recyclerview.widget.GridLayoutManager
import com.zalririx.sdk.api.domains.Station

class ZalririxStationsBottomSheet(
    context: Context,
    private var stationList: List<Station>,

) : Dialog(context) {

    private var choicesAdapter: ZalririxStopSelectionAdapter? = null
    private val binding: LayoutZalririxSelectStopBinding by lazy {
        LayoutZalririxSelectStopBinding.inflate(layoutInflater)
    }

    var listenerCurrentStationSelected: ((selectedStation: Int) -> Unit)? = null
    /**
     * Index into stationList, updated only by the adapter callback, so activating without any tap
     * reports index 0.
     */
    private var selectedStation: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.let { it.setGravity(Gravity.BOTTOM) }
        // Android requires window features to be requested before setContentView adds content, so
        // this call must stay above it.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)
        window?.let { setTransparentEdges(it) }
        window?.let { setFullWidth(it) }
        setUpChoisesAdapter()


        binding.btnClose.setOnClickListener {
            dismiss()
        }

        binding.btnActiver.setOnClickListener {
            listenerCurrentStationSelected?.invoke(selectedStation)
            dismiss()
        }


    }

    private fun setUpChoisesAdapter() {
        with(binding) {
            rvStops.layoutManager = GridLayoutManager(rvStops.context, 1)
            choicesAdapter = ZalririxStopSelectionAdapter(rvStops.context)
            choicesAdapter?.mList1 = stationList
            // Keeps the sheet's index in step with the row most recently tapped in the adapter.
            choicesAdapter?.listenerCurrentRadioSelected = { currentRadioSelectedIndex ->
                this@ZalririxStationsBottomSheet.selectedStation = currentRadioSelectedIndex
                Log.d("stationSelectedListener" , selectedStation.toString())
            }
            rvStops.adapter = choicesAdapter
        }
    }

    override fun dismiss() {
        super.dismiss()
        Log.d(TAG, "dismiss")
    }

    companion object {
        const val TAG = "StopDetailsModalBottom"
    }
}
