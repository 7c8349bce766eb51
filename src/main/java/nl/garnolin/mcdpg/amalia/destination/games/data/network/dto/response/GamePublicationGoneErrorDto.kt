/*
 * Describes a serializable response body whose only field is a dialog holding title, message and
 * cta strings.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response

import kotlinx.serialization.Serializable

@Serializable
data class GamePublicationGoneErrorDto(val dialog: DialogData) {
    /**
     * With no defaults or nullable types, decoding fails if any of these three fields is missing
     * or null.
     */
    @Serializable
    data class DialogData(
        val title: String,
        val message: String,
        val cta: String,
    )
}
