package nl.pellatix.edition.repositories.authorisation

import javax.inject.Inject

/**
 * Creates the login URL through [OidcRepository.initializeAndCreateLoginUrl].
 */
class OidcCreateLoginUrlUseCase @Inject constructor(private val oidcRepository: OidcRepository) {
    /**
     * @param redirectUrl The URL to redirect the user to after logging in.
     */
    fun execute(redirectUrl: String): LoginUrl = LoginUrl(oidcRepository.initializeAndCreateLoginUrl(redirectUrl))
}
