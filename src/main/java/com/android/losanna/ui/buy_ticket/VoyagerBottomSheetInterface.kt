/*
 * Callback receiving a chosen voyager, possibly null, and the clicked position.
 */
package com.android.losanna.ui.buy_ticket

import com.android.losanna.model.Voyager

interface VoyagerBottomSheetInterface {
    fun getVoyager(voyager: Voyager?, positionClicked: Int)
}
