package nl.garnolin.mcdpg.amalia.model.exception

/**
 * The video backend answered with an error. Fatal.
 */
class AmaliaVideoApiException : AmaliaException("AmaliaVideoApiException", ERROR_CODE_VIDEO_BACKEND, true)
