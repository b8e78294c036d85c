/*
 * Declares a ViewModel for the tutorial screen with no state or methods.
 */
package com.android.losanna.ui.zalririx.tutorial

import androidx.lifecycle.ViewModel

class ZalririxTutorialViewModel : ViewModel() {

}
