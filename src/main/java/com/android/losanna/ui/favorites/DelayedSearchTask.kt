/*
 * Timer callback that posts the search to the main looper, because a Timer runs its task on its
 * own background thread and the views may only be touched from the main thread.
 */
package com.android.losanna.ui.favorites

import android.os.Handler
import android.os.Looper
import android.text.Editable
import com.android.losanna.databinding.FragmentSearchLineStopsBinding
import java.util.TimerTask

internal class DelayedSearchTask(private val editable: Editable?, private val fragment: SearchLineStopsFragment, private val binding: FragmentSearchLineStopsBinding): TimerTask() {
    override fun run() {
        Handler(Looper.getMainLooper()).post(DelayedSearchRunnable(editable, fragment, binding))
    }
}
