/*
 * Checks the check-in card's layout without starting an activity: it is inflated in a context
 * themed with Theme_Tl. The first test drives the stopwatch built by buildStopwatch across the
 * one-hour mark by advancing the paused main looper and reading the timer's TextView. The second
 * measures and lays out the swipe button by hand, then checks where its knob ends up.
 */
package com.android.losanna.ui.zalririx

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ContextThemeWrapper
import com.android.losanna.R
import com.android.losanna.databinding.LayoutZalririxActiveBinding
import com.android.losanna.ui.AppRun
import com.android.losanna.ui.acheter.StopwatchConfigurer
import com.android.losanna.zalririxTimer.buildStopwatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The check-in card's running time (the stopwatch the card builds when it checks in) and its swipe button. */
@RunWith(RobolectricTestRunner::class)
class CardStopwatchTest {

    @Test
    fun theCardsTimerGoesOnFromTheTrackersTimeAndShowsHoursAfterTheFirstHour() {
        // The ContextThemeWrapper gives the inflated views the app theme, which a plain
        // application context would not supply.
        val card = LayoutZalririxActiveBinding.inflate(LayoutInflater.from(ContextThemeWrapper(AppRun.app, R.style.Theme_Tl)))
        val timer = card.zalririxBillingButton.binding.tvTimer
        val stopwatch = buildStopwatch(StopwatchConfigurer(card))

        // 59 × 60000 + 58000 = 3598000 ms, two seconds before an hour, which shows as 59:58 once
        // started.
        stopwatch.setTime(59 * 60_000L + 58_000L, TimeUnit.MILLISECONDS)
        stopwatch.start()
        assertEquals("59:58", timer.text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        assertEquals("59:59", timer.text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        // At 3600 s the format gains an hours field; 61 more seconds make 3661 s, shown as
        // 01:01:01.
        assertEquals("01:00:00", timer.text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(61, TimeUnit.SECONDS)
        assertEquals("01:01:01", timer.text.toString())

        // After reset, five more seconds leave the label unchanged while the stopwatch's time
        // reads 0.
        stopwatch.reset()
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS)
        assertEquals("stopped", "01:01:01", timer.text.toString())
        assertEquals(0L, stopwatch.currentTimeInMillis)
    }

    @Test
    fun aCardOpenedCheckedInShowsTheKnobAtTheEndOnceLaidOut() {
        val card = LayoutZalririxActiveBinding.inflate(LayoutInflater.from(ContextThemeWrapper(AppRun.app, R.style.Theme_Tl)))
        val button = card.zalririxBillingButton
        // isChecked is set before any measure or layout, so the knob's position has to be applied
        // once the button is laid out.
        button.isChecked = true // as the card does for a running tracker, before the screen is laid out
        // Exactly 1000 px wide and up to 200 px high.
        button.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST))
        button.layout(0, 0, 1000, button.measuredHeight)
        val knob = button.binding.slidingButtonIv
        // The knob sits at the far end: its translation is the button's width minus the knob's
        // width.
        assertEquals((1000 - knob.width).toFloat(), knob.translationX)
    }
}
