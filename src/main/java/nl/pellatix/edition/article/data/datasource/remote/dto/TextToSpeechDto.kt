/*
 * Serializable record of an article's identifiers, title and image; kotlinx.serialization requires
 * all four string fields when decoding.
 */
package nl.pellatix.edition.article.data.datasource.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class TextToSpeechDto(
    val articleUrn: String,
    val articleUrl: String,
    val title: String,
    val imageUrl: String,
)
