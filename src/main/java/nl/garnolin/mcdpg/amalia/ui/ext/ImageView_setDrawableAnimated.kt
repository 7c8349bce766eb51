/*
 * Swaps an ImageView's drawable with a 150 ms fade-out followed by a 150 ms fade-in.
 */
package nl.garnolin.mcdpg.amalia.ui.ext

import android.graphics.drawable.Drawable
import android.view.animation.AlphaAnimation
import android.widget.ImageView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * A null drawable or the one already shown returns without animating. The swap runs in a new
 * main-thread coroutine after the fade-out, roughly 150 ms later. Its scope is not tied to any
 * lifecycle.
 */
internal fun ImageView.setDrawableAnimated(drawable: Drawable?) {
    if (drawable == null) return
    if (this.drawable == drawable) return

    val fadeOut = AlphaAnimation(this.alpha, 0f).also { it.duration = 150 }
    startAnimation(fadeOut)

    CoroutineScope(Dispatchers.Main).launch {
        delay(fadeOut.duration)
        this@setDrawableAnimated.setImageDrawable(drawable)

        val fadeIn = AlphaAnimation(0f, 1f).also { it.duration = 150 }
        startAnimation(fadeIn)
    }
}
