/*
 * Copies the four URL fields of a REST info object, one by one, into the public Info domain type.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Info
import com.zalririx.sdk.internal.adapters.json.InfoRest

internal object InfoMapper {
    fun toInfo(infoRest: InfoRest): Info = Info(
        downloadPageUrl = infoRest.downloadPageUrl,
        gtcMetaUrl = infoRest.gtcMetaUrl,
        ppMetaUrl = infoRest.ppMetaUrl,
        wrwMetaUrl = infoRest.wrwMetaUrl
    )
}
