/*
 * Holds at most one partial wake lock per tag, obtained from the power service and acquired with a
 * 15-second timeout. Acquire and release synchronize on the object so map updates never
 * interleave.
 */
package com.zalririx.sdk.internal

import android.content.Context
import android.os.PowerManager
import android.os.PowerManager.WakeLock

object WakeLockManager {

  private var wakeLockFactory: (String, Context) -> WakeLock? = { tag, context ->
      (context.getSystemService(Context.POWER_SERVICE) as? PowerManager)
          ?.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, tag)
  }

  private val wakeLocks = mutableMapOf<String, WakeLock>()

  /**
   * If the power service is unavailable, nothing is stored or acquired. Acquiring a tag that is
   * already held replaces its map entry, so the earlier lock is freed only by its own timeout.
   */
  fun acquireWakeLock(tag: String, context: Context) = synchronized(this) {
      wakeLockFactory(tag, context)?.let {
          wakeLocks[tag] = it
          // The 15_000 ms timeout frees the lock on its own even if releaseWakeLock is never
          // called.
          it.acquire(15_000)
      }
  }

  fun releaseWakeLock(tag: String) = synchronized(this) {
      // An unknown or already-released tag is a no-op.
      wakeLocks.remove(tag)?.let {
          it.release()
      }
  }
}
