/*
 * A single-line TextView that scrolls its text horizontally using a ValueAnimator. setText
 * measures the scroll range and, when the text is wider than the view, builds an animator from 0
 * to that range at 70 px per second, started after a delay. The update listener writes _currX, and
 * computeScroll copies it into scrollX. Taps toggle between pausing and resuming, saving and
 * restoring the animator's play time.
 */
package be.pellatix.podcast.ui.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ScrollableTextView : AppCompatTextView {
    private var _currentPlayTime: Long = 0L
    private var _isScrolling = false
    private var _isPaused = false

    internal var animator: ValueAnimator? = null

    internal var _currX = 0

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    init {
        setHorizontallyScrolling(true)
        setSingleLine()
    }

    /**
     * Applies the animated offset on every scroll computation and keeps requesting redraws while
     * the animation is running.
     */
    override fun computeScroll() {
        scrollX = _currX
        if (_isScrolling) {
            postInvalidate()
        }
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        super.setText(text, type)

        val range = computeHorizontalScrollRange()
        // Text that fits is not animated. It is offset by half the scroll range instead.
        if (range <= width) {
            scrollX = computeHorizontalScrollRange() / 2
            return
        }

        val scrollSpeedInPixelsPerSecond = 70
        // Whole seconds at 70 px per second. For example, a range of 350 gives 5 s, which is set
        // as 5000 ms below.
        val scrollDuration = range / scrollSpeedInPixelsPerSecond.toLong()

        animator?.cancel()
        animator = ValueAnimator.ofInt(0, range)
        animator!!.duration = scrollDuration * 1000
        animator!!.addUpdateListener { animation ->
            if (animation != null) {
                _currX = animation.animatedValue as Int
            }
        }
        animator!!.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
                _isScrolling = true
                invalidate()
            }

            // cancel() also triggers this callback. A tap-pause therefore keeps the current
            // offset, while a completed pass returns to 0.
            override fun onAnimationEnd(animator: Animator) {
                if (!_isPaused)
                    _currX = 0
                _isScrolling = false
            }

            override fun onAnimationCancel(animator: Animator) {
                _isScrolling = false
            }

            override fun onAnimationRepeat(animator: Animator) {}
        })

        // start scrolling after a one second pause
        GlobalScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                delay(1000)
                animator?.start()
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        super.onTouchEvent(event)
        performClick()
        // Returning false declines the rest of the gesture, so one press toggles scrolling once
        // rather than once per move event.
        return false
    }

    override fun performClick(): Boolean {
        super.performClick()
        if (_isScrolling) {
            _isPaused = true
            // Saves the play time before cancelling, so the next tap can seek back to it and
            // restart.
            _currentPlayTime = animator?.currentPlayTime ?: 0L
            animator?.cancel()
        } else {
            _isPaused = false
            animator?.currentPlayTime = _currentPlayTime
            animator?.start()
        }
        return true
    }
}
