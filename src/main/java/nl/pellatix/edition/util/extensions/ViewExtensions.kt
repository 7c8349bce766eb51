package nl.pellatix.edition.util.extensions

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

// Written from its caller (the older View bottom bar, ui/view/shared/bottomnav BottomBarItemAdapter).

/**
 * While [touchedView] is pressed, [scaledView] is shown slightly smaller; the touch is not consumed, so clicks still
 * reach [touchedView]. With [scaleOnTouch] false the touch listener is removed.
 */
@SuppressLint("ClickableViewAccessibility")
fun setScaleOnTouch(touchedView: View, scaledView: View?, scaleOnTouch: Boolean) {
    if (!scaleOnTouch) {
        touchedView.setOnTouchListener(null)
        return
    }
    touchedView.setOnTouchListener { _, event ->
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> scaledView?.animate()?.scaleX(0.9f)?.scaleY(0.9f)?.setDuration(100)?.start()
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                scaledView?.animate()?.scaleX(1f)?.scaleY(1f)?.setDuration(100)?.start()
        }
        false
    }
}
