package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.services.tracking.flushing.workmanager.WorkManagerFacadeImpl

/**
 * The WorkManager flushing facade, under the name the flushing scheduler gives it.
 */
internal typealias WorkManagerFlushTrigger = WorkManagerFacadeImpl
