package nl.garnolin.mcdpg.amalia.player.video.model

/**
 * A video playback state in which the player shows its loading indicator.
 */
interface AmaliaVideoLoadingState
