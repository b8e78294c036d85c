/*
 * Wraps a dashed ten-digit SwissPass number and rejects, with IllegalArgumentException, any string
 * failing the pattern or the modulo-97 check.
 */
package com.zalririx.sdk.api.domains.pass.swisspass

import kotlin.jvm.JvmInline
import kotlin.jvm.JvmStatic

import kotlinx.serialization.Serializable

/** A SwissPass number, validated on creation. */
@JvmInline
@Serializable
value class CkmNumber(val value: String) {
  init {
    require(Regex("""\d{3}-\d{3}-\d{3}-\d""").matches(value)) {
      "'$value' does not match the SwissPassNumber format (xxx-xxx-xxx-x)"
    }

    // Runs after the pattern check, so the string always holds exactly ten digits and the
    // eight-digit prefix fits in an Int.
    checkModulo97(value)
  }

  companion object {

    @JvmStatic
    @Throws(IllegalArgumentException::class)
    fun create(value: String): CkmNumber = CkmNumber(value)

    // The first eight digits modulo 97 must equal the last two digits.
    private fun checkModulo97(value: String) {
      val valueWithoutDashes = value.replace("-", "")
      // For 123-456-780-3, 12345678 % 97 is 3, matching the last two digits 03.
      val firstPart = valueWithoutDashes.substring(0, 8).toInt()
      val secondPart = valueWithoutDashes.substring(8, valueWithoutDashes.length).toInt()
      require(firstPart % 97 == secondPart) {
        "Modulo 97 validation of SwissPassNumber '$value' failed. "
      }
    }
  }

  /**
   * Returns the dashed form as given.
   */
  override fun toString(): String = value
}
