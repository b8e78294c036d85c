/*
 * Sets up a stopwatch callback that shows the elapsed time in the timer text of the active
 * layout's billing button.
 */
package com.android.losanna.ui.acheter

import com.android.losanna.databinding.LayoutZalririxActiveBinding
import com.android.losanna.zalririxTimer.StopwatchBuilder
import java.util.concurrent.TimeUnit

class StopwatchConfigurer(private val lytZalririx: LayoutZalririxActiveBinding) : (StopwatchBuilder) -> Unit {
   override fun invoke(builder: StopwatchBuilder) {
      builder.startFormat("MM:SS")
      // Once the elapsed time reaches one hour, the display pattern changes to one that includes
      // hours.
      builder.changeFormatWhen(1, TimeUnit.HOURS, "HH:MM:SS")
      // On each tick the formatted time is written to the button's timer view.
      builder.onTick { _, formattedTime ->
         lytZalririx.zalririxBillingButton.binding.tvTimer.text = formattedTime.toString()
      }
   }
}
