package nl.garnolin.mcdpg.amalia.player.video.model

/**
 * Where the video plays; [id] is sent as the playback mode with the video requests.
 */
enum class AmaliaVideoPlayerPlaybackMode(val id: String) {
    EmbedInline("embed_inline"),
    NativeOverlay("native_overlay"),
    DestinationOverlay("destination_overlay"),
    BackgroundVideo("background_video"),
}
