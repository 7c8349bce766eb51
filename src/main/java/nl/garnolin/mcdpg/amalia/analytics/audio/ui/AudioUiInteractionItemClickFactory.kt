/*
 * Builds tracking events for clicks on the podcast player screen: opening the description,
 * sharing, tapping an episode in an embedded playlist, and opening or closing the full-screen
 * player. Each method merges the shared UI defaults into a fresh map first, then adds a
 * screen_name of "podcast_player" and any event-specific fields. The finished map is wrapped under
 * an event name.
 */
package nl.garnolin.mcdpg.amalia.analytics.audio.ui

internal object AudioUiInteractionItemClickFactory {

    /**
     * Unlike the other methods here, this one sends no type and no content id.
     */
    fun createPodcastPlaylistEmbedShowDescriptionEvent() = mutableMapOf<String, Any>().apply {
        DefaultAudioUiInteractionProvider.applyParams(this)
        put(
            "screen_name",
            "podcast_player"
        )
    }.let {
        AudioUiInteractionGenCodeTrackingEvent(
            "player_view_show_description",
            it
        )
    }

    fun createFullscreenPlayerShareEvent(contentId: String) = mutableMapOf<String, Any>().apply {
        DefaultAudioUiInteractionProvider.applyParams(this)
        put("screen_name", "podcast_player")
        put("type", "player")
        put("content_id", contentId)
    }.let {
        AudioUiInteractionGenCodeTrackingEvent(
            "share",
            it
        )
    }

    fun createPodcastPlaylistEpisodeClickEvent(contentId: String, positionAmong: Int) =
        mutableMapOf<String, Any>().apply {
            DefaultAudioUiInteractionProvider.applyParams(this)
            put("list", "embedded podcast playlist")
            put("screen_name", "podcast_player")
            put("type", "player")
            put("content_id", contentId)
            // The position stays an Int in the map rather than becoming a string, so consumers see
            // a numeric value.
            put("position", positionAmong)
        }.let {
            AudioUiInteractionGenCodeTrackingEvent(
                "teaser_click",
                it
            )
        }

    /**
     * The full-screen player opened from the miniplayer; the content id is sent when the item has one.
     */
    fun createMiniPlayerClickEvent(contentId: String?) = mutableMapOf<String, Any>().apply {
        DefaultAudioUiInteractionProvider.applyParams(this)
        put("screen_name", "podcast_player")
        put("type", "player")
        // When contentId is null the key is left out entirely rather than sent empty.
        contentId?.let { put("content_id", it) }
    }.let {
        AudioUiInteractionGenCodeTrackingEvent(
            "player_mini_click",
            it
        )
    }

    /**
     * The full-screen player closed back to the miniplayer.
     */
    fun createMiniPlayerCloseEvent(contentId: String) = mutableMapOf<String, Any>().apply {
        // Unlike the mini-click event, this one requires a content id, so the key is always
        // present.
        DefaultAudioUiInteractionProvider.applyParams(this)
        put("screen_name", "podcast_player")
        put("type", "player")
        put("content_id", contentId)
    }.let {
        AudioUiInteractionGenCodeTrackingEvent(
            "player_mini_close",
            it
        )
    }
}
