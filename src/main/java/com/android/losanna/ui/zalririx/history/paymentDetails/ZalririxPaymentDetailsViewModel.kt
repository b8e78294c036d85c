/*
 * Empty ViewModel that holds no state and has no behaviour.
 */
package com.android.losanna.ui.zalririx.history.paymentDetails

import androidx.lifecycle.ViewModel

class ZalririxPaymentDetailsViewModel : ViewModel() {


}
