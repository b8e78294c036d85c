/*
 * Models a connectivity snapshot as a tracking event, stored under the "connectivity" type name
 * next to the base event's source and timestamp. The nested enums give the allowed connection and
 * radio values, and equals and hashCode agree on the same five fields.
 */
package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.internal.SourcedTime
import com.zalririx.sdk.internal.domains.events.TrackingEvent
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("connectivity")
internal class ConnectivityEvent : TrackingEvent {
    val connection: Connection?
    val flightMode: Boolean
    val radioAccessTechnology: RadioAccessTechnology?
    val mobileCountryCode: String?
    val mobileNetworkCode: String?

    // A secondary constructor, so the serialized form holds the fields above next to the base
    // event's own.
    constructor(
        connection: Connection?,
        flightMode: Boolean,
        radioAccessTechnology: RadioAccessTechnology?,
        mobileCountryCode: String?,
        mobileNetworkCode: String?,
        source: TrackingEventSource,
        timestamp: SourcedTime
    ) : super(source, timestamp) {
        this.connection = connection
        this.flightMode = flightMode
        this.radioAccessTechnology = radioAccessTechnology
        this.mobileCountryCode = mobileCountryCode
        this.mobileNetworkCode = mobileNetworkCode
    }

    /**
     * Equality compares only the five connectivity fields; the base event's source and timestamp
     * are ignored, so the same state seen at different times is equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        other as ConnectivityEvent

        if (flightMode != other.flightMode) return false
        if (connection != other.connection) return false
        if (radioAccessTechnology != other.radioAccessTechnology) return false
        if (mobileCountryCode != other.mobileCountryCode) return false
        if (mobileNetworkCode != other.mobileNetworkCode) return false

        return true
    }

    override fun hashCode(): Int {
        var result = connection?.hashCode() ?: 0
        // Null fields add 0 and a true flightMode adds 1; with every nullable field null and
        // flight mode on, the steps give 1, 31, 961, 29791.
        result = 31 * result + (if (flightMode) 1 else 0)
        result = 31 * result + (radioAccessTechnology?.hashCode() ?: 0)
        result = 31 * result + (mobileCountryCode?.hashCode() ?: 0)
        result = 31 * result + (mobileNetworkCode?.hashCode() ?: 0)
        return result
    }

    @Serializable
    enum class RadioAccessTechnology {
        /**
         * These four serialize as "5G" down to "2G"; none and unknown keep their constant names.
         */
        @SerialName("5G")
        rat_5g,
        @SerialName("4G")
        rat_4g,
        @SerialName("3G")
        rat_3g,
        @SerialName("2G")
        rat_2g,
        none,
        unknown
    }

    @Serializable
    enum class Connection {
        none,
        cellular,
        wifi,
        other;

        /**
         * Only none returns false; cellular, wifi and other all count as connected.
         */
        fun hasConnection(): Boolean {
            return this != none
        }
    }

}
