package nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.callback

/**
 * Simple registry that stores a reference to the [AmaliaMediaSessionCallbackDelegate],
 * so the delegate can be set after construction.
 */
class AmaliaMediaSessionCallbackDelegateRegistry {
    /**
     * Stays null until a delegate is assigned after construction.
     */
    var delegate: AmaliaMediaSessionCallbackDelegate? = null
}
