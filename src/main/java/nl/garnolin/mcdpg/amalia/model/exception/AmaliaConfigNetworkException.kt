package nl.garnolin.mcdpg.amalia.model.exception

/**
 * The config backend could not be reached. Not fatal.
 */
class AmaliaConfigNetworkException : AmaliaException("AmaliaConfigNetworkException", ERROR_CODE_CONFIG_BACKEND, false)
