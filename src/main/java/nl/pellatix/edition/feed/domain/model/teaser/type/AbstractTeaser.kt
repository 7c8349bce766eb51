/*
 * Sealed serializable base for feed teasers: kotlinx JSON reads the "type" field to choose which
 * subclass to decode.
 */
package nl.pellatix.edition.feed.domain.model.teaser.type

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@JsonClassDiscriminator("type")
sealed class AbstractTeaser {

    abstract val isGameTeaser: Boolean

    abstract val gameId: String?

    abstract val genreId: String?
}
