package nl.garnolin.mcdpg.amalia.model.exception

/**
 * The config backend answered with an error. Not fatal: the SDK runs on without remote config.
 */
class AmaliaConfigApiException : AmaliaException("AmaliaConfigApiException", ERROR_CODE_CONFIG_BACKEND, false)
