/*
 * Serializable push box holding a title, description and its push categories.
 */
package nl.pellatix.pushbox.model

import kotlinx.serialization.Serializable

@Serializable
data class PushBox(
    val title: String,
    val description: String,
    val pushCategories: List<PushBoxCategory>
)
