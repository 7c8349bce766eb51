/*
 * Holds a title, a description and category items as one serializable UI model.
 */
package nl.pellatix.pushbox.model

import kotlinx.serialization.Serializable

@Serializable
data class PushBoxUiModel(
    val title: String,
    val description: String,
    val pushCategories: List<PushBoxCategoryItemUiModel>,
)
