package nl.pellatix.domain.base

/**
 * Errors shared across features, built from network exceptions by generateGeneralDomainError.
 */
sealed class GeneralDomainError : DomainError() {

    data object BackendError : GeneralDomainError()

    data object BackendUnavailable : GeneralDomainError()

    data object LoginRequired : GeneralDomainError()

    /**
     * App needs to be updated in order to (still) work correctly
     */
    data object UpdateRequired : GeneralDomainError()

    data object NoConnection : GeneralDomainError()

    data object Other : GeneralDomainError()
}
