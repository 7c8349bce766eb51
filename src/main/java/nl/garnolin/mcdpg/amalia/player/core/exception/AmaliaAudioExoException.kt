package nl.garnolin.mcdpg.amalia.player.core.exception

import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException

/**
 * An ExoPlayer error while playing audio.
 */
class AmaliaAudioExoException : AmaliaException("AmaliaAudioExoException", AmaliaException.ERROR_CODE_AUDIO_PLAYBACK, true)
