package com.android.losanna.networking

import com.android.losanna.model.lines.GetLinesResp

/**
 * Action to do on a 2xx http response
 */
internal object GetLinesNoOpSuccess: (GetLinesResp?) -> Unit {
    /**
     * Does nothing with the response; a null value is accepted and ignored.
     */
    override fun invoke(resp: GetLinesResp?) {
    }
}
