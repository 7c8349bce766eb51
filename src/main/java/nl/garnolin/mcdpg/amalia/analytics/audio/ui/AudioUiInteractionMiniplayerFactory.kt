/*
 * Builds tracking events for the miniplayer's close and open-full-screen actions. Each merges the
 * shared UI defaults into a fresh map, then sets screen_name to "mini_player" and wraps it.
 */
package nl.garnolin.mcdpg.amalia.analytics.audio.ui

internal object AudioUiInteractionMiniplayerFactory {

    fun createCloseEvent() = mutableMapOf<String, Any>().apply {
        DefaultAudioUiInteractionProvider.applyParams(this)
        put(
            "screen_name",
            "mini_player"
        )
    }.let {
        // This uses the same event name as the full-screen close in the item-click factory, but it
        // has no type or content id and a different screen_name.
        AudioUiInteractionGenCodeTrackingEvent(
            "player_mini_close",
            it
        )
    }

    fun createOpenFullscreenEvent() = mutableMapOf<String, Any>().apply {
        DefaultAudioUiInteractionProvider.applyParams(this)
        put(
            "screen_name",
            "mini_player"
        )
    }.let {
        AudioUiInteractionGenCodeTrackingEvent(
            "player_mini_open_fullscreen",
            it
        )
    }
}
