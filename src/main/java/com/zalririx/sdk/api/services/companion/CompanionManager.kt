/*
 * Declares suspend operations to create, fetch, list, update and delete companions, each returning
 * a Result, plus a companions Flow and a nested manager for their passes.
 */
package com.zalririx.sdk.api.services.companion

import com.zalririx.sdk.api.domains.companion.Companion
import com.zalririx.sdk.api.domains.companion.CompanionDraft
import kotlinx.coroutines.flow.Flow

interface CompanionManager {
    val passManager: CompanionPassManager

    suspend fun createCompanion(draft: CompanionDraft): Result<Companion>

    suspend fun getCompanion(id: String): Result<Companion>

    suspend fun getCompanions(): Result<Set<Companion>>

    /**
     * Failures reach collectors as Result values inside the stream.
     */
    val companions: Flow<Result<Set<Companion>>>

    suspend fun updateCompanion(
        id: String,
        draft: CompanionDraft,
    ): Result<Companion>

    suspend fun deleteCompanion(id: String): Result<Unit>
}
