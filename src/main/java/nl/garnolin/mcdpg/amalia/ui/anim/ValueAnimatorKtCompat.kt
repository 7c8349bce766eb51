package nl.garnolin.mcdpg.amalia.ui.anim

import android.animation.ValueAnimator

/**
 * ValueAnimator factories for Kotlin arrays.
 */
object ValueAnimatorKtCompat {

    fun ofFloat(values: FloatArray): ValueAnimator? = ValueAnimator.ofFloat(*values)
}
