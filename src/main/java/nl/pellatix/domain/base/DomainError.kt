package nl.pellatix.domain.base

/**
 * Base of the errors the domain layer reports to the UI: [GeneralDomainError], [LocalDomainError]
 * and feature errors. It is an [Exception], so a domain error can be passed on, logged or mapped
 * wherever a throwable is expected; generateGeneralDomainError returns it unchanged.
 */
abstract class DomainError : Exception()
