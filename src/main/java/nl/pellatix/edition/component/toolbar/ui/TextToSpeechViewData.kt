/*
 * Text-to-speech state for the toolbar: enabled with an article's identifiers, title and image, or
 * absent.
 */
package nl.pellatix.edition.component.toolbar.ui

sealed class TextToSpeechViewData {

    data class Enabled(
        val articleUrn: String,
        val articleUrl: String,
        val title: String,
        val imageUrl: String,
    ) : TextToSpeechViewData()

    data object None : TextToSpeechViewData()
}
