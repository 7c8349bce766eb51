package nl.garnolin.mcdpg.amalia.model.exception

/**
 * Thrown when the SDK is installed wrongly: installed twice, used before installation, or a
 * module that another module requires is missing.
 */
class AmaliaInstallationException(message: String) : IllegalStateException(message)
