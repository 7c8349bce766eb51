/*
 * Serializable enum whose only value is PARAGRAPH, decoded by that name.
 */
package nl.pellatix.edition.article.data.datasource.remote.dto

import kotlinx.serialization.Serializable

@Serializable
enum class ParagraphBlockInnerBlockTypeDto { PARAGRAPH }
