package com.android.losanna.networking

import com.android.losanna.model.message.GeneralMessages

/**
 * Action to do on a 2xx http response
 */
internal object GetGeneralMessagesNoOpSuccess : (GeneralMessages?) -> Unit {
    /**
     * Does nothing with the messages; a null value is accepted and ignored.
     */
    override fun invoke(messages : GeneralMessages?) {
    }
}
