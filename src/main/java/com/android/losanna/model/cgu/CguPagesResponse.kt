/*
 * Groups two CguUrlResponse values, one under fr and one under en.
 */
package com.android.losanna.model.cgu

data class CguPagesResponse(
    var fr: CguUrlResponse,
    var en: CguUrlResponse,
)
