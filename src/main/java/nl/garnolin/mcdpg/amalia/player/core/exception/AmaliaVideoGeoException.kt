package nl.garnolin.mcdpg.amalia.player.core.exception

import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException

/**
 * The video may not be played in the user's region.
 */
class AmaliaVideoGeoException : AmaliaException("AmaliaVideoGeoException", AmaliaException.ERROR_CODE_VIDEO_NOT_ALLOWED, true)
