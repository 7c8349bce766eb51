/*
 * Sealed base for audio sources that fixes the content type to Audio. Its metadata check and its
 * title, subtitle and image getters all throw IllegalStateException unless a subtype overrides
 * them.
 */
package nl.garnolin.mcdpg.amalia.mediasource.types

import androidx.annotation.Keep
import nl.garnolin.mcdpg.amalia.mediasource.types.contentype.Audio

@Keep
sealed class AudioAmaliaMediaSource(
    type: String = "undefined"
) : AmaliaMediaSource(
    type = type,
    contentType = Audio()
) {
    open fun isMetaDataAvailable(): Boolean = throw IllegalStateException("Needs to be implemented")

    open val title: String? get() = throw IllegalStateException("Needs to be implemented")

    open val subtitle: String? get() = throw IllegalStateException("Needs to be implemented")

    open val imageUrl: String? get() = throw IllegalStateException("Needs to be implemented")
}
