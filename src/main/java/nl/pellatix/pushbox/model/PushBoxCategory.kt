/*
 * Serializable push box category: an id paired with its title.
 */
package nl.pellatix.pushbox.model

import kotlinx.serialization.Serializable

@Serializable
data class PushBoxCategory(
    val id: String,
    val title: String
)
