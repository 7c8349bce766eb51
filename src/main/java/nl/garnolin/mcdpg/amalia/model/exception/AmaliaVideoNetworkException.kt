package nl.garnolin.mcdpg.amalia.model.exception

/**
 * The video backend could not be reached. Not fatal: a retry may succeed.
 */
class AmaliaVideoNetworkException : AmaliaException("AmaliaVideoNetworkException", ERROR_CODE_VIDEO_BACKEND, false)
