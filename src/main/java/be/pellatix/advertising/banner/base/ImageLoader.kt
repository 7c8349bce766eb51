package be.pellatix.advertising.banner.base

import android.graphics.drawable.Drawable

/**
 * The app's image loader, for images that ads show natively.
 */
interface ImageLoader {
    fun loadImage(url: String, imageLoaded: (Drawable) -> Unit)
}
