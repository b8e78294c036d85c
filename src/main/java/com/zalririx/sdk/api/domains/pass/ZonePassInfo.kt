package com.zalririx.sdk.api.domains.pass

import com.zalririx.sdk.api.domains.pass.zone.Zone
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.zalririx.sdk.internal.domains.passinfo.ZonePassInfoRest

import kotlin.jvm.JvmStatic

/** Information about a zone pass intended for displaying. */
interface ZonePassInfo : PassInfo {
  fun tariffName(): String?

  fun zoneIds(): List<String>?

  fun zones(): List<Zone>?

  /**
   * Every parameter except classLevel may be null, as may the getters above.
   */
  companion object {
    /** Creates a new ZonePassInfo instance */
    @JvmStatic
    public fun create(
        classLevel: ClassLevel,
        tariffId: String?,
        tariffName: String?,
        zoneIds: List<String>?,
        zones: List<Zone>?,
    ): ZonePassInfo = ZonePassInfoRest(classLevel, tariffId, tariffName, zones)
  }
}
