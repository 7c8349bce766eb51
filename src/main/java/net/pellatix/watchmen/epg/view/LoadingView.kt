/*
 * An image view that plays its drawable's animation only while it is visible and attached, and
 * loops it by restarting the drawable 500 ms after each run ends. Attaching, detaching and
 * visibility changes start or stop the drawable. An end-of-animation callback posts runnable,
 * which checks visibility again before restarting.
 */
package net.pellatix.watchmen.epg.view

import android.content.Context
import android.graphics.drawable.Animatable
import android.graphics.drawable.Animatable2
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.vectordrawable.graphics.drawable.Animatable2Compat

class LoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : AppCompatImageView(context, attrs, defStyle) {

    /**
     * The check is repeated because the view may have been hidden during the 500 ms delay.
     */
    private val runnable = Runnable {
        if (visibility == View.VISIBLE) {
            (drawable as? Animatable)?.start()
        }
    }

    init {
        // Reads the drawable set from XML attributes by the superclass constructor; a drawable set
        // later gets no restart callback, so it plays once per start.
        val drawable = drawable
        setCallback(drawable)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        if (visibility == View.VISIBLE) {
            (drawable as? Animatable)?.start()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        (drawable as? Animatable)?.stop()
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)

        if (visibility == View.VISIBLE) {
            (drawable as? Animatable)?.start()
        } else {
            (drawable as? Animatable)?.stop()
        }
    }

    // restarts the animation shortly after each run ends
    private fun setCallback(drawable: Drawable) {
        (drawable as? Animatable2Compat)?.registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
            override fun onAnimationEnd(drawable: Drawable) {
                postOnAnimationDelayed(runnable, 500)
            }
        })

        // Animatable2 is only available from API 23, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            (drawable as? Animatable2)?.registerAnimationCallback(object : Animatable2.AnimationCallback() {
                override fun onAnimationEnd(drawable: Drawable) {
                    postOnAnimationDelayed(runnable, 500)
                }
            })
        }
    }

}
