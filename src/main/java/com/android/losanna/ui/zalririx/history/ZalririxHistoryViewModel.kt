/*
 * Holds no state or logic: an empty ViewModel for the history screen.
 */
package com.android.losanna.ui.zalririx.history

import androidx.lifecycle.ViewModel

class ZalririxHistoryViewModel : ViewModel() {

}
