/*
 * Tells DiffUtil how two lists of nullable stop events relate. Entries are the same item when
 * their getId values match and unchanged when the events are equal. Two nulls count as the same,
 * unchanged item.
 */
package com.android.losanna.ui.maps

import androidx.recyclerview.widget.DiffUtil
import com.android.losanna.model.stopevents.StopEvent

class StopEventsDiffCallback(
    private val mOldStopEventList: List<StopEvent?>,
    private val mNewStopEventList: List<StopEvent?>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = mOldStopEventList.size

    override fun getNewListSize(): Int = mNewStopEventList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        mOldStopEventList[oldItemPosition]?.getId() == mNewStopEventList[newItemPosition]?.getId()

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        mOldStopEventList[oldItemPosition] == mNewStopEventList[newItemPosition]

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        // Returns the superclass result, which is null, so a changed row gets a full rebind rather
        // than a partial update.
        return super.getChangePayload(oldItemPosition, newItemPosition)
    }
}
