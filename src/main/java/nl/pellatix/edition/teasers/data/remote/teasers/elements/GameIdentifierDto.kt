/*
 * Models a game reference in serialized teaser data as one of two variants, picked during decoding
 * by its "V2" or "V1" serial name.
 */
package nl.pellatix.edition.teasers.data.remote.teasers.elements

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
@Suppress("unused")
sealed class GameIdentifierDto(val type: String) {

    /**
     * The gameId field has no default, so decoding a V2 entry without it fails.
     */
    @Serializable
    @SerialName("V2")
    @Keep
    data class GameIdentifier(
        val gameId: String,
        val publicationId: String? = null,
    ) : GameIdentifierDto("V2")

    /**
     * Both ids default to null, so a V1 entry decodes even with neither present.
     */
    @Serializable
    @SerialName("V1")
    @Keep
    data class LegacyGameIdentifier(
        val gameId: String? = null,
        val genreId: String? = null,
    ) : GameIdentifierDto("V1")

}
