/*
 * Holds one stored telemetry row with its row id, type, creation time and serialized data.
 * Equality and hash cover all four fields, so two records with identical content but different row
 * ids are unequal.
 */
package com.zalririx.sdk.internal

internal class TelemetryEventRecord(
    private val rowId: Long,
    val type: String,
    val createdAt: Long,
    val data_: String,
) {

    /**
     * trimMargin removes each line's indentation up to and including the bar character.
     */
    override fun toString() = """
        |Telemetry_events [
        |  _id: $rowId
        |  type: $type
        |  createdAt: $createdAt
        |  data_: $data_
        |]
    """.trimMargin()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TelemetryEventRecord) return false

        if (rowId != other.rowId) return false
        if (type != other.type) return false
        if (createdAt != other.createdAt) return false
        if (data_ != other.data_) return false

        return true
    }

    override fun hashCode(): Int {
        // Fields are folded in declaration order using the multiplier 31, matching the fields
        // compared in equals.
        var result = rowId.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + createdAt.hashCode()
        result = 31 * result + data_.hashCode()
        return result
    }
}
