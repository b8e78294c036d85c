package com.android.losanna.swipeablebutton

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.core.view.doOnLayout
import com.android.losanna.databinding.ButtonSwipeBinding

/**
 * Tag strings for the start and end toggle sides.
 */
private const val TAG_TOGGLE_START = "TOGGLE START"
private const val TAG_TOGGLE_END = "TOGGLE END"

/** Part of the width the toggle must be dragged past to switch sides. */
private const val SWIPE_THRESHOLD = 0.5f
private const val DURATION_ANIMATION = 200L

/**
 * A two-sided switch moved by swiping its toggle: to the end side turns it on, back to the start
 * side turns it off. Each swipe that switches it, and each [setCheckedAnimated] that does, tells
 * the swiped listener and then the on or off listener; setting [isChecked] tells no one.
 */
class SwipeableButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    val binding: ButtonSwipeBinding = ButtonSwipeBinding.inflate(LayoutInflater.from(context), this, true)

    private var onSwipedListener: (() -> Unit)? = null
    private var onSwipedOnListener: (() -> Unit)? = null
    private var onSwipedOffListener: (() -> Unit)? = null
    private var downX = 0f

    private var checked = false

    var isChecked: Boolean
        get() = checked
        set(value) {
            checked = value
            showSide(value, animated = false)
        }

    init {
        showSide(false, animated = false)
    }

    fun setOnSwipedListener(listener: () -> Unit) {
        onSwipedListener = listener
    }

    fun setOnSwipedOnListener(listener: () -> Unit) {
        onSwipedOnListener = listener
    }

    fun setOnSwipedOffListener(listener: () -> Unit) {
        onSwipedOffListener = listener
    }

    /** Turns swiping on or off; a disabled button is shown faded. */
    fun isEnabled_(enabled: Boolean) {
        isEnabled = enabled
        alpha = if (enabled) 1f else 0.5f
    }

    fun setCheckedAnimated(checked: Boolean) {
        if (checked == isChecked) return
        switchTo(checked, animated = true)
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean = true

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        val travel = maxTravel()
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> downX = event.x
            MotionEvent.ACTION_MOVE -> {
                val start = if (isChecked) travel else 0f
                binding.slidingButtonIv.translationX = (start + event.x - downX).coerceIn(0f, travel)
            }
            MotionEvent.ACTION_UP -> {
                val dx = event.x - downX
                val threshold = width * SWIPE_THRESHOLD
                when {
                    !isChecked && dx > threshold -> switchTo(true, animated = true)
                    isChecked && -dx > threshold -> switchTo(false, animated = true)
                    else -> showSide(isChecked, animated = true)
                }
            }
            MotionEvent.ACTION_CANCEL -> showSide(isChecked, animated = true)
        }
        return true
    }

    private fun switchTo(on: Boolean, animated: Boolean) {
        checked = on
        showSide(on, animated)
        onSwipedListener?.invoke()
        if (on) onSwipedOnListener?.invoke() else onSwipedOffListener?.invoke()
    }

    private fun maxTravel(): Float = (width - binding.slidingButtonIv.width).coerceAtLeast(0).toFloat()

    private fun showSide(checked: Boolean, animated: Boolean) {
        val target = if (checked) maxTravel() else 0f
        binding.slidingButtonIv.tag = if (checked) TAG_TOGGLE_END else TAG_TOGGLE_START
        binding.buttonSwipeableView.isActivated = checked
        // Before the first layout the button has no width yet: the knob goes to its side once it has.
        if (!isLaidOut) doOnLayout { binding.slidingButtonIv.translationX = if (isChecked) maxTravel() else 0f }
        if (animated) {
            binding.slidingButtonIv.animate().translationX(target).setDuration(DURATION_ANIMATION).start()
        } else {
            binding.slidingButtonIv.translationX = target
        }
    }
}
