package com.android.losanna.networking

/**
 * Action to do on a 2xx http response
 */
internal object GetFairtQNoOpSuccess: (String?) -> Unit {
    /**
     * Does nothing with the value; a null string is accepted and ignored.
     */
    override fun invoke(qrCodeValue: String?) {
    }
}
