package nl.pellatix.edition.repositories.authorisation

import android.content.Context

import nl.pellatix.edition.util.httpnetwork.interceptors.SelectivesTokenRepositoryPipIdToken
import nl.pellatix.edition.util.httpnetwork.repository.SelectivesAccessTokenRepository

interface AuthorisationSwapTokenRepository {

    /**
     * Swaps the given token to something more useful (an access token)
     *
     * @return Returns null if swapping the token failed.
     */
    suspend fun swapAuthenticationToken(): String?

    companion object {

        // Each call builds a new repository pairing the shared PIP ID token source with the access
        // token store; the swap then runs on Dispatchers.IO by default.
        fun getInstance(context: Context): AuthorisationSwapTokenRepository =
            AuthorisationSwapTokenRepositoryImpl(
                SelectivesTokenRepositoryPipIdToken.getInstance(context),
                SelectivesAccessTokenRepository.getInstance(context)
            )
    }
}
