/*
 * Empty ViewModel subclass that holds no state or logic.
 */
package com.android.losanna.ui.zalririx

import androidx.lifecycle.ViewModel

class ZalririxWebViewViewModel : ViewModel() {

}
