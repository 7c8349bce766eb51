/*
 * Describes which toolbar a screen shows: none, the default one, or an article toolbar.
 */
package nl.pellatix.edition.component.toolbar.ui

sealed class ToolbarState {
    data object DefaultToolbar : ToolbarState()
    data object NoToolbar : ToolbarState()
    /**
     * Share title, share URL and tracking data may be null, while the tracking title and
     * text-to-speech state are always present.
     */
    data class ArticleToolbar(
        val articleId: String,
        val articleShareTitle: String?,
        val articleShareUrl: String?,
        val articleTrackingTitle: String,
        val articleTrackingData: Map<String, Any?>?,
        val textToSpeech: TextToSpeechViewData,
        val canBeBookmarked: Boolean,
    ) : ToolbarState()
}
