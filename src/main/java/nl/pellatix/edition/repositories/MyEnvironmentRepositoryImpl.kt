/*
 * Builds the external URL for the "my environment" page by adding query parameters to the injected
 * base URL: the consent auth id, the dark-mode flag as "true" or "false", and the access token
 * when one exists. fetchMyEnvironmentExternalUrl chains the builder calls through the suspending
 * extension addAccessTokenParameter, which asks the auth repository for the token.
 */
package nl.pellatix.edition.repositories

import nl.pellatix.common.extensions.isDarkModeEnabled
import nl.pellatix.domain.myenvironment.MyEnvironmentRepository
import nl.pellatix.edition.consent.domain.repository.ConsentConfigurationRepository
import nl.pellatix.edition.identity.domain.repository.AuthRepository
import okhttp3.HttpUrl

class MyEnvironmentRepositoryImpl(
    private val baseUrl: HttpUrl,
    private val consentConfigurationRepository: ConsentConfigurationRepository,
    private val authRepository: AuthRepository
) : MyEnvironmentRepository {

    override suspend fun fetchMyEnvironmentExternalUrl(): HttpUrl {
        // newBuilder copies baseUrl's parts, so its existing query parameters are kept and baseUrl
        // itself stays unchanged.
        return baseUrl.newBuilder()
            .addQueryParameter(AUTH_ID, consentConfigurationRepository.getAuthId())
            .addQueryParameter(DARK_MODE, isDarkModeEnabled().toString())
            .addAccessTokenParameter(ACCESS_TOKEN)
            .build()
    }

    suspend fun HttpUrl.Builder.addAccessTokenParameter(name: String): HttpUrl.Builder {
        val accessToken = authRepository.getAccessToken()

        // A null token leaves the parameter out entirely; the builder is still returned so the
        // chain continues.
        if (accessToken != null) {
            addQueryParameter(name, accessToken)
        }

        return this
    }

    companion object {
        const val AUTH_ID = "authid"
        const val DARK_MODE = "darkmode"
        const val ACCESS_TOKEN = "accessToken"
    }
}
