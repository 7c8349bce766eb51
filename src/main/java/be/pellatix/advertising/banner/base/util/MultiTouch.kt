package be.pellatix.advertising.banner.base.util

import android.view.MotionEvent

/**
 * Reports whether a multi-touch gesture (two or more fingers) is going on.
 */
interface MultiTouchGestureObserver {
    fun observe(onChange: (isMultiTouchDetected: Boolean) -> Unit)

    /** Forgets a detected gesture, so the next one is reported again. */
    fun reset()
}

class MultiTouchGestureObserverImpl : MultiTouchGestureObserver {
    private val observers = mutableListOf<(Boolean) -> Unit>()

    override fun observe(onChange: (isMultiTouchDetected: Boolean) -> Unit) {
        observers.add(onChange)
    }

    private var detected = false

    override fun reset() {
        detected = false
    }

    fun notify(isMultiTouchDetected: Boolean) {
        if (isMultiTouchDetected == detected) return
        detected = isMultiTouchDetected
        observers.forEach { it(isMultiTouchDetected) }
    }
}

/**
 * Intercepts the touches of a multi-touch gesture (the debug gesture) and reports it to its observer.
 */
interface MultiTouchEventInterceptor {
    val gestureObserver: MultiTouchGestureObserver

    fun onInterceptMultiTouchEvent(event: MotionEvent): Boolean
}

class MultiTouchEventInterceptorImpl(
    override val gestureObserver: MultiTouchGestureObserverImpl,
) : MultiTouchEventInterceptor {
    /**
     * True while two or more pointers are down; the observer hears of each start and end.
     */
    override fun onInterceptMultiTouchEvent(event: MotionEvent): Boolean {
        val isMultiTouch = (if (event.actionMasked == MotionEvent.ACTION_POINTER_UP) event.pointerCount - 1 else event.pointerCount) >= 2 &&
            event.actionMasked != MotionEvent.ACTION_UP && event.actionMasked != MotionEvent.ACTION_CANCEL
        if (event.actionMasked == MotionEvent.ACTION_POINTER_DOWN || event.actionMasked == MotionEvent.ACTION_POINTER_UP ||
            event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL
        ) {
            gestureObserver.notify(isMultiTouch)
        }
        return isMultiTouch
    }
}
