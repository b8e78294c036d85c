package com.android.losanna.ui.zalririx.successPage

import androidx.lifecycle.ViewModel

/**
 * ZalririxSuccesPageFragment obtains this through ViewModelProvider, scoped to that fragment.
 */
class ZalririxSuccesPageViewModel : ViewModel() {

}
