/*
 * Keeps the known companions as a state flow that collectors observe; lookups read the current
 * value, publishCompanions replaces the whole set, and add or remove change one entry by id.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.companion.Companion
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

internal class CompanionRepository {

    private val companionsState = MutableStateFlow<Set<Companion>>(setOf())
    val companions: StateFlow<Set<Companion>> = companionsState

    fun findCompanion(companionId: String): Companion? {
        return companionsState.value.firstOrNull { it.id == companionId }
    }

    suspend fun publishCompanions(companionsToPublish: Set<Companion>) {
        companionsState.emit(companionsToPublish.toSet())
    }

    fun removeCompanion(companionId: String) {
        companionsState.update { companions -> companions.filter { it.id != companionId }.toSet() }
    }

    fun addCompanion(companion: Companion) {
        // Dropping any entry with the same id first makes an add replace the old companion instead
        // of sitting beside it in the set.
        companionsState.update { companions -> companions.filter { it.id != companion.id }.toSet() + companion }
    }
}
