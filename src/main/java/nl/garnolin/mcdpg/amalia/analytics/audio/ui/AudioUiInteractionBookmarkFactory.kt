/*
 * Builds tracking events for adding an audio item to the "mijn lijst" list or removing it from
 * that list. Each method starts a fresh map, merges in the shared UI defaults, adds the fixed list
 * fields, the content id and the origin screen, and then wraps the map under an event name. The
 * two methods differ only in that event name.
 */
package nl.garnolin.mcdpg.amalia.analytics.audio.ui

internal object AudioUiInteractionBookmarkFactory {

    fun createAddEvent(
        contentId: String,
        screenName: AudioUiInteractionAmaliaAudioOrigin
    ) = mutableMapOf<String, Any>().apply {
        // Defaults go in first, so any later put with the same key would replace the default
        // value.
        DefaultAudioUiInteractionProvider.applyParams(this)
        put("content_type", "audio-item")
        put("list_name", "mijn lijst")
        put("content_id", contentId)
        put("screen_name", screenName.value)
    }.let {
        AudioUiInteractionGenCodeTrackingEvent(
            "add_to_list",
            it
        )
    }

    fun createRemoveEvent(
        contentId: String,
        screenName: AudioUiInteractionAmaliaAudioOrigin
    ) = mutableMapOf<String, Any>().apply {
        DefaultAudioUiInteractionProvider.applyParams(this)
        put("content_type", "audio-item")
        put("list_name", "mijn lijst")
        put("content_id", contentId)
        put("screen_name", screenName.value)
    }.let {
        AudioUiInteractionGenCodeTrackingEvent(
            "remove_from_list",
            it
        )
    }
}
