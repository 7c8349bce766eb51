/*
 * Exchanges the stored ID token for an access token. The fetch runs on coco, which is
 * Dispatchers.IO by default. The JWT, the optional email and the user id from the response are
 * then written to the access-token repository, and the JWT is returned. A null response or any
 * thrown Exception gives null to the caller instead of an error.
 */
package nl.pellatix.edition.repositories.authorisation

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import nl.pellatix.edition.util.httpnetwork.interceptors.SelectivesTokenRepositoryPipIdToken
import nl.pellatix.edition.util.httpnetwork.repository.SelectivesAccessTokenRepository

import kotlin.coroutines.CoroutineContext

class AuthorisationSwapTokenRepositoryImpl(
    private val selectivesTokenRepositoryPipIdToken: SelectivesTokenRepositoryPipIdToken,
    private val tokenRepository: SelectivesAccessTokenRepository,
    private val coco: CoroutineContext = Dispatchers.IO
) : AuthorisationSwapTokenRepository {

    override suspend fun swapAuthenticationToken(): String? {

        return try {
            withContext(coco) {
                selectivesTokenRepositoryPipIdToken.fetchAccessToken()
            }
                ?.let { response ->
                    response.jwtToken.let(tokenRepository::setAccessToken)
                    // setEmail is called only when the response has an email, so a missing email
                    // leaves whatever the repository already holds unchanged.
                    response.emailAddress?.let(tokenRepository::setEmail)
                    response.userId.let(tokenRepository::setUserId)
                    response
                }
                ?.jwtToken
        } catch (error: Exception) {
            // Need to retrieve a valid access token to perform the request
            // whatever comes out will be a negative result
            null
        }
    }
}
