/*
 * An empty ViewModel holding no state and defining no methods.
 */
package com.android.losanna.ui.zalririx.history.line

import androidx.lifecycle.ViewModel

class ZalririxLineViewModel : ViewModel() {}
