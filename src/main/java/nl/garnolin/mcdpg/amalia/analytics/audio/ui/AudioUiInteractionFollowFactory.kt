/*
 * Builds tracking events for following or unfollowing an audio series, using the list name
 * "follow". Both start from the shared UI defaults, then add the series id as content_id and the
 * origin screen. Only the remove event records whether it came through a favorite.
 */
package nl.garnolin.mcdpg.amalia.analytics.audio.ui

internal object AudioUiInteractionFollowFactory {

    fun createAddEvent(
        screenName: AudioUiInteractionAmaliaAudioOrigin,
        seriesId: String
    ) = mutableMapOf<String, Any>().apply {
        DefaultAudioUiInteractionProvider.applyParams(this)
        put("content_type", "audio-series")
        put("list_name", "follow")
        put("content_id", seriesId)
        put("screen_name", screenName.value)
    }.let {
        AudioUiInteractionGenCodeTrackingEvent(
            "add_to_list",
            it
        )
    }

    fun createRemoveEvent(
        screenName: AudioUiInteractionAmaliaAudioOrigin,
        seriesId: String,
        viaFavorite: Boolean
    ) = mutableMapOf<String, Any>().apply {
        DefaultAudioUiInteractionProvider.applyParams(this)
        put("content_type", "audio-series")
        put("list_name", "follow")
        put("content_id", seriesId)
        put("screen_name", screenName.value)
        // The Boolean is stored as "true" or "false", and the add event never carries this key.
        put("via_favorite", viaFavorite.toString())
    }.let {
        AudioUiInteractionGenCodeTrackingEvent(
            "remove_from_list",
            it
        )
    }
}
