/*
 * Turns stored fare display names in several languages back into FareType values by exact text
 * lookup.
 */
package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.services.tracking.domain.FareType

/**
 * Maps a legacy fare type display name to its [FareType].
 * Names that are not known fall back to [FareType.full].
 */
internal fun String.toFareType(): FareType {
    // The map is rebuilt on every call. Matching is exact and case-sensitive, so "reduced fare" in
    // lower case does not match the "Reduced fare" entry.
    val fullFareDisplayNameMapping = mapOf(
        FareType.full to listOf(
            "Vol tarief",
            "Full fare",
            "Vollpreis",
            "Plein tarif",
            "Prezzo intero"
        ),
        FareType.reduced to listOf(
            "Verminderd tarief",
            "Reduced fare",
            "Ermässigt",
            "Tarif réduit",
            "Prezzo ridotto"
        ),
        FareType.child to listOf(
            "Kind tarief",
            "Child fare",
            "Kind",
            "Tarif enfant",
            "Tariffa bambini"
        ),
        FareType.youth to listOf(
            "Youth ticket",
            "Youth ticket",
            "Jugendticket",
            "Tarif jeune",
            "Tariffa giovani"
        ),
        FareType.senior to listOf(
            "Senior tarief",
            "Senior fare",
            "Seniorentarif",
            "Tarifs seniors",
            "Tariffa senior"
        )
    )

    // Entries are checked in insertion order, and the first list that holds the receiver wins. For
    // example, "Kind" gives child and "Tarif réduit" gives reduced.
    return fullFareDisplayNameMapping.entries.find { it.value.contains(this) }?.key ?: FareType.full
}
