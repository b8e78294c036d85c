/*
 * Mutable record holding a revision list, pages, an integer calcTime and an updatedAt string.
 */
package com.android.losanna.model.cgu

data class CguResponse(
    var revisions: List<CguUpdateAtResponse>,
    var pages: CguPagesResponse,
    var calcTime: Int,
    var updatedAt: String,
)
