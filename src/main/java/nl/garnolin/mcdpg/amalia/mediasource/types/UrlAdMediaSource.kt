package nl.garnolin.mcdpg.amalia.mediasource.types

import androidx.annotation.Keep
import nl.garnolin.mcdpg.amalia.model.Ad

/**
 * An ad at a plain tag url, as React Native passes it.
 */
@Keep
data class UrlAdMediaSource(
    val adTag: Ad.Url?,
) : AdMediaSource(TYPE) {
    companion object {
        const val TYPE = "ad"
    }

    override val uniqueIdentifier: String
        get() = "rn:$TYPE:${adTag?.url}"
}
