/*
 * Loads a remote image into an ImageView through Picasso, either blurred or with rounded corners.
 */
package be.pellatix.podcast.extensions

import android.util.TypedValue
import android.widget.ImageView

import com.squareup.picasso.Picasso

import jp.wasabeef.picasso.transformations.BlurTransformation
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation

fun ImageView.setBlurredImageUrl(src: String?) {
    if (src.isNullOrBlank()) return
    try {
        Picasso.get()
            .load(src)
            .transform(BlurTransformation(context, 8, 5))
            .into(this)
    } catch (exception: Exception) {
        error("Somthing went wrong", exception)
    }
}


fun ImageView.setImageUrl(src: String?, cornerRadiusDp: Float? = 0f) {
    // Only null or empty is skipped here, unlike the blank check above, so a whitespace-only URL
    // still goes to Picasso.
    if (src.isNullOrEmpty()) return
    // The dp radius is scaled to pixels by screen density, then truncated: 4 dp at density 2.75
    // gives 11 px, and a null radius gives 0.
    val radius =
        cornerRadiusDp?.let { TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, it, context.resources.displayMetrics) } ?: 0f
    Picasso.get()
        .load(src)
        .transform(RoundedCornersTransformation(radius.toInt(), 0))
        .into(this)
}
