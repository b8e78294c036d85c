/*
 * Debounces edits to the search field, so a search runs only once typing pauses for the given
 * delay.
 */
package com.android.losanna.ui.favorites

import android.text.Editable
import android.text.TextWatcher
import com.android.losanna.databinding.FragmentSearchLineStopsBinding
import com.android.losanna.utils.handlerDelayTimer
import java.util.Timer

internal class DelayedTextWatcher(private val delay: Long, private val fragment: SearchLineStopsFragment,private val binding: FragmentSearchLineStopsBinding) :
    TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        // A cancelled Timer cannot schedule again, so a fresh one replaces it. With 1000 ms, quick
        // keystrokes each drop the pending task and only the last one searches.
        handlerDelayTimer.cancel()
        handlerDelayTimer = Timer()
        handlerDelayTimer.schedule(DelayedSearchTask(s, fragment, binding), delay)
    }

}
