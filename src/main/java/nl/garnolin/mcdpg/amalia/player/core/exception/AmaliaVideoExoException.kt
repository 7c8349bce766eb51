package nl.garnolin.mcdpg.amalia.player.core.exception

import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException

/**
 * Subclasses may change only message and errorCode; isFatal is always true.
 */
abstract class AmaliaVideoExoException(
    message: String = "AmaliaVideoExoException",
    errorCode: Int = AmaliaException.ERROR_CODE_VIDEO_PLAYBACK
) : AmaliaException(
        message,
        errorCode = errorCode,
        isFatal = true
    )
