package nl.garnolin.mcdpg.amalia.player.core.exception

import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException

/**
 * The IMA SDK failed to load or play the video ad; the video itself plays on.
 */
class AmaliaImaException : AmaliaException("AmaliaImaException", AmaliaException.ERROR_CODE_VIDEO_ADS, false)
