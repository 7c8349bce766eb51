package nl.garnolin.mcdpg.amalia.player.core.exception

import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException

/**
 * Subclasses may change only message and errorCode; isFatal is always true.
 */
abstract class AmaliaVideoExoException(
    message: String = "AmaliaVideoExoException",
    errorCode: Int = -3000
) : AmaliaException(
        message,
        errorCode = errorCode,
        isFatal = true
    )
