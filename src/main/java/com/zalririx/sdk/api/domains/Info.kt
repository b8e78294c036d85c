/*
 * Holds four nullable URL strings: a download page and three metadata URLs.
 */
package com.zalririx.sdk.api.domains

data class Info (
  val downloadPageUrl: String?,
  val gtcMetaUrl: String?,
  val ppMetaUrl: String?,
  val wrwMetaUrl: String?
)
