/*
 * Builds tracking events for adding an audio series to the "favorieten" list or removing it from
 * that list. Both start from the shared UI defaults, then add the list fields, the series id as
 * content_id and the origin screen. Only the add event records whether it came through a follow.
 */
package nl.garnolin.mcdpg.amalia.analytics.audio.ui

internal object AudioUiInteractionFavoriteFactory {

    fun createAddEvent(
        screenName: AudioUiInteractionAmaliaAudioOrigin,
        seriesId: String,
        viaFollow: Boolean
    ) = mutableMapOf<String, Any>().apply {
        DefaultAudioUiInteractionProvider.applyParams(this)
        put("content_type", "audio-series")
        put("list_name", "favorieten")
        put("content_id", seriesId)
        put("screen_name", screenName.value)
        // The Boolean is stored as the string "true" or "false", matching the string-valued
        // defaults such as is_tablet.
        put("via_follow", viaFollow.toString())
    }.let {
        AudioUiInteractionGenCodeTrackingEvent(
            "add_to_list",
            it
        )
    }

    fun createRemoveEvent(
        screenName: AudioUiInteractionAmaliaAudioOrigin,
        seriesId: String
    ) = mutableMapOf<String, Any>().apply {
        DefaultAudioUiInteractionProvider.applyParams(this)
        put("content_type", "audio-series")
        put("list_name", "favorieten")
        put("content_id", seriesId)
        put("screen_name", screenName.value)
    }.let {
        AudioUiInteractionGenCodeTrackingEvent(
            "remove_from_list",
            it
        )
    }
}
