package nl.garnolin.mcdpg.amalia.mediasource.types

import androidx.annotation.Keep
import nl.garnolin.mcdpg.amalia.model.Image

/**
 * A video at a plain url, as React Native passes it.
 */
@Keep
data class UrlMediaSource(
    var contentUri: String = "",
    var thumbnail: String? = null,
    var thumbnailImage: Image? = null,
    var duration: Long = -1L,
    var isLive: Boolean = false,
) : VideoAmaliaMediaSource(TYPE) {
    companion object {
        const val TYPE = "url"
    }

    override val uniqueIdentifier: String
        get() = "$TYPE:$contentUri"
}
