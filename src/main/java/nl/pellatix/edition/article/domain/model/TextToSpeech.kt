/*
 * Carries the article identifiers, title and image address used for text-to-speech.
 */
package nl.pellatix.edition.article.domain.model

data class TextToSpeech(
    val articleUrn: String,
    val articleUrl: String,
    val title: String,
    val imageUrl: String,
)
