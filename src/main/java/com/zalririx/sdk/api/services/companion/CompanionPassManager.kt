/*
 * Declares suspend operations to list, fetch, create and delete passes scoped to one companion id,
 * each returning a Result.
 */
package com.zalririx.sdk.api.services.companion

import com.zalririx.sdk.api.domains.pass.Pass

interface CompanionPassManager {
    suspend fun getCompanionPasses(companionId: String): Result<List<Pass>>

    suspend fun getCompanionPass(
        companionId: String,
        passId: String,
    ): Result<Pass>

    suspend fun createCompanionPass(
        companionId: String,
        pass: Pass,
    ): Result<Pass>

    suspend fun deleteCompanionPass(
        companionId: String,
        passId: String,
    ): Result<Unit>
}
