package nl.garnolin.mcdpg.amalia.player.core.exception

import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException

/**
 * The video stream answered HTTP 404.
 */
class AmaliaVideoHttpNotFoundExoException : AmaliaVideoExoException(
    message = "AmaliaVideoHttpNotFoundExoException",
    errorCode = AmaliaException.ERROR_CODE_VIDEO_PLAYBACK_HTTP_NOT_FOUND,
)
