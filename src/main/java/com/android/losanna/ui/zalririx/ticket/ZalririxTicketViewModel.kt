package com.android.losanna.ui.zalririx.ticket

import androidx.lifecycle.ViewModel

/**
 * Declares no members. The ticket data comes from ZalririxUserManager.
 */
class ZalririxTicketViewModel : ViewModel() {

}
