/*
 * Implements the companion pass operations by passing each call, with its user token and arguments
 * unchanged, to a PassService and turning that service's response into a Result through toResult.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.pass.Pass
import com.zalririx.sdk.api.services.companion.CompanionPassManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CompanionPassManagerImpl(private val adapter: PassService) : CompanionPassManager {
    /**
     * Each method runs its adapter call on Dispatchers.IO, so the calling coroutine suspends
     * rather than running the service work on its own dispatcher.
     */
    override suspend fun createCompanionPass(userToken: String, pass: Pass): Result<Pass> = withContext(Dispatchers.IO) {
        adapter.savePass(userToken, pass).toResult()
    }

    override suspend fun deleteCompanionPass(userToken: String, passId: String): Result<Unit> = withContext(Dispatchers.IO) {
        adapter.deletePass(userToken, passId).toResult()
    }

    override suspend fun getCompanionPass(userToken: String, passId: String): Result<Pass> = withContext(Dispatchers.IO) {
        adapter.fetchPass(userToken, passId).toResult()
    }

    override suspend fun getCompanionPasses(userToken: String): Result<List<Pass>> = withContext(Dispatchers.IO) {
        adapter.getPasses(userToken).toResult()
    }
}
