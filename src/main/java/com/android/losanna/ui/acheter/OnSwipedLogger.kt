/*
 * Writes a fixed debug log line each time it is called as a no-argument callback.
 */
package com.android.losanna.ui.acheter

import android.util.Log

object OnSwipedLogger : () -> Unit {
   override fun invoke() {
      Log.d("ZalririxCardViewModel", "ZALRIRIX ------> onSwiped")
   }
}
