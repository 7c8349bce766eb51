/*
 * Implements the advertising library's ImageLoader with Glide. loadImage fetches the URL as a
 * Drawable into a custom target and hands the drawable to imageLoaded once it is ready.
 */
package nl.pellatix.edition.ui.shared.reactcomponent

import android.content.Context
import android.graphics.drawable.Drawable
import be.pellatix.advertising.banner.base.ImageLoader
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class AdvertisementImageLoader(
    private val context: Context,
) : ImageLoader {
    override fun loadImage(url: String, imageLoaded: (Drawable) -> Unit) {
        Glide.with(context)
            .asDrawable()
            .load(url)
            .into(
                object : CustomTarget<Drawable>() {
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?,
                    ) = imageLoaded(resource)

                    // Nothing keeps the drawable, so clearing needs no cleanup. No failure
                    // callback is overridden, so imageLoaded runs only on success.
                    override fun onLoadCleared(placeholder: Drawable?) = Unit
                },
            )
    }
}
