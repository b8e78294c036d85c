/*
 * Keeps a local companion cache in step with a remote source. Creates, updates and deletes go to
 * the remote source first. Only a successful Right reply is written into the local cache, so a
 * failed call leaves the cache untouched. Single and whole-set reads are served from the cache and
 * fall back to the remote source when it has no entry or is empty, storing what they fetch.
 * Suspending calls run on the IO dispatcher.
 */
package com.zalririx.sdk.internal

import arrow.core.Either
import com.zalririx.sdk.api.domains.companion.Companion
import com.zalririx.sdk.api.domains.companion.CompanionDraft
import com.zalririx.sdk.api.services.companion.CompanionManager
import com.zalririx.sdk.api.services.companion.CompanionPassManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

internal class CompanionManagerImpl(
    private val localDataSource: LocalDataSource,
    private val remoteDataSource: RemoteDataSource,
    override val passManager: CompanionPassManager,
) : CompanionManager {

    override suspend fun createCompanion(draft: CompanionDraft): Result<Companion> =
        withContext(Dispatchers.IO) {
            remoteDataSource.createCompanion(draft).also {
                (it as? Either.Right)?.let { localDataSource.addCompanion(it.value) }
            }.toResult()
        }

    override suspend fun deleteCompanion(id: String): Result<Unit> =
        withContext(Dispatchers.IO) {
            remoteDataSource.deleteCompanion(id).also {
                (it as? Either.Right)?.let { localDataSource.removeCompanion(id) }
            }.toResult()
        }

    override suspend fun getCompanion(id: String): Result<Companion> =
        withContext(Dispatchers.IO) {
            // A cache hit returns without a network call. A null lookup falls through to the
            // remote fetch, which also caches a successful result.
            localDataSource.findCompanion(id).takeIf { it != null }?.let {
                Result.success(it)
            } ?: run {
                remoteDataSource.getCompanion(id).also {
                    (it as? Either.Right)?.let { localDataSource.addCompanion(it.value) }
                }.toResult()
            }
        }

    /**
     * When the cache emits an empty set, a remote fetch and publish runs first, and the empty set
     * is still emitted as a success. Exceptions thrown upstream, including during that fetch,
     * become one failure value, and then the flow completes.
     */
    override val companions: Flow<Result<Set<Companion>>>
        get() = localDataSource.companions
            .onEach {
                // An empty local cache triggers a refresh from the remote source
                if (it.isEmpty()) fetchAndStoreCompanions()
            }
            .map { Result.success(it) }
            .catch { emit(Result.failure(it)) }

    override suspend fun getCompanions(): Result<Set<Companion>> =
        withContext(Dispatchers.IO) {
            // Only the first cached value is read. An empty set counts as a miss, so the remote
            // result is returned instead.
            localDataSource.companions.first()
                .takeIf { it.isNotEmpty() }
                ?.let { Result.success(it) }
                ?: fetchAndStoreCompanions()
        }

    override suspend fun updateCompanion(id: String, draft: CompanionDraft): Result<Companion> =
        withContext(Dispatchers.IO) {
            remoteDataSource.updateCompanion(id, draft)
                .also { (it as? Either.Right)?.let { localDataSource.addCompanion(it.value) } }
                .toResult()
        }

    private suspend fun fetchAndStoreCompanions(): Result<Set<Companion>> =
        withContext(Dispatchers.IO) {
            // The remote list is turned into a set, so duplicate entries merge. The whole set
            // replaces the cached one only on success.
            remoteDataSource.listCompanions()
                .map { it.toSet() }
                .also { (it as? Either.Right)?.let { localDataSource.publishCompanions(it.value) } }
                .toResult()
        }
}
