package be.pellatix.advertising.banner.base

/**
 * An ad config could not be read.
 */
class ParsingException(cause: Throwable) : Exception(cause.message, cause)
