package nl.garnolin.mcdpg.amalia.player.core.exception

/**
 * An ExoPlayer error while playing video that has no more specific type.
 */
class AmaliaVideoGenericExoException : AmaliaVideoExoException()
