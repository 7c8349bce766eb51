/*
 * Holds a role's function and its people, each with a name, an optional character list and an
 * order number.
 */
package net.pellatix.watchmen.epg.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Role(
    val function: String,
    val persons: List<Collaborator>
) {

    @JsonClass(generateAdapter = true)
    data class Collaborator(
        val name: String,
        val characters: List<String>?,
        val order: Int
    )
}
