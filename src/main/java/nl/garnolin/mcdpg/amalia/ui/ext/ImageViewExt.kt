/*
 * Glide helpers that load a URL into an ImageView, optionally through a blur transformation, and
 * cancel a pending load. Exceptions thrown while building or starting a load are swallowed, so the
 * call just returns. clear has no such guard.
 */
package nl.garnolin.mcdpg.amalia.ui.ext

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import jp.wasabeef.glide.transformations.BlurTransformation

internal fun ImageView.loadUrl(
    url: String
) {
    try {
        Glide
            .with(this)
            .load(url)
            .into(this)
    } catch (e: Exception) {
        // do nothing
    }
}

internal fun ImageView.loadBlurredUrl(
    url: String,
    radius: Int,
    sampling: Int
) {
    try {
        Glide
            .with(this)
            .load(url)
            .apply(RequestOptions.bitmapTransform(BlurTransformation(radius, sampling)))
            .into(this)
    } catch (e: Exception) {
        // do nothing
    }
}

internal fun ImageView.clear() {
    Glide.with(this).clear(this)
}
