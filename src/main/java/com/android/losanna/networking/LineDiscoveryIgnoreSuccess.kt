/*
 * Stateless no-op success callback; it accepts and drops any body, null included.
 */
package com.android.losanna.networking

import com.android.losanna.model.lines.LinesDiscoveryResp

internal object LineDiscoveryIgnoreSuccess : (LinesDiscoveryResp?) -> Unit {
    override fun invoke(response: LinesDiscoveryResp?) {}
}
