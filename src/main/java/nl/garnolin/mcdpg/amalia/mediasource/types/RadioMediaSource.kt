/*
 * Everything it shows is passed in, so metadata is always available: the title is name and the
 * image is thumbnail.
 */
package nl.garnolin.mcdpg.amalia.mediasource.types

import androidx.annotation.Keep

/**
 * A live radio stream.
 */
@Keep
data class RadioMediaSource(
    val id: String,
    val stream: String,
    val thumbnail: String?,
    val name: String,
) : AudioAmaliaMediaSource(TYPE) {
    companion object {
        const val TYPE = "radio"
    }

    /**
     * For a Factory-made source this is "radio:" followed by the stream url.
     */
    override val uniqueIdentifier: String
        get() = "$TYPE:$id"

    override fun isMetaDataAvailable(): Boolean = true

    override val title: String?
        get() = name

    override val subtitle: String?
        get() = null

    override val imageUrl: String?
        get() = thumbnail

    /**
     * Passes stream twice, as both id and stream.
     */
    class Factory {
        /**
         * The stream url is the radio's id.
         */
        fun create(name: String, stream: String, thumbnail: String?): RadioMediaSource =
            RadioMediaSource(stream, stream, thumbnail, name)
    }
}
