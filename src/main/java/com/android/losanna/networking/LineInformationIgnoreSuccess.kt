/*
 * Shared no-op success callback; the body, even when null, is discarded without effect.
 */
package com.android.losanna.networking

import com.android.losanna.model.lines.LineInformationResp

internal object LineInformationIgnoreSuccess : (LineInformationResp?) -> Unit {
    override fun invoke(response: LineInformationResp?) {}
}
