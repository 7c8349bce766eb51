package nl.garnolin.mcdpg.amalia.player.core.exception

import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException

/**
 * The audio may not be played in the user's region.
 */
class AmaliaAudioGeoException : AmaliaException("AmaliaAudioGeoException", AmaliaException.ERROR_CODE_AUDIO_NOT_ALLOWED, true)
