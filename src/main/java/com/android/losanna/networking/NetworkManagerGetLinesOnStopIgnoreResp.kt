/*
 * A no-op response callback that accepts a possibly null LinesOnStopResp and does nothing with it.
 */
package com.android.losanna.networking

import com.android.losanna.model.lines.LinesOnStopResp

object NetworkManagerGetLinesOnStopIgnoreResp: (LinesOnStopResp?) -> Unit {
    override fun invoke(resp: LinesOnStopResp?) {
        //Ignore response
    }
}
