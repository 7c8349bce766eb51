package nl.garnolin.mcdpg.amalia.video.ui.host

/**
 * Events that can occur while using the `AmaliaVideoHost` composable.
 */
public sealed interface VideoHostEvent {

    /**
     * A data object: one shared instance with no payload.
     */
    public data object VideoLoaded : VideoHostEvent
}
