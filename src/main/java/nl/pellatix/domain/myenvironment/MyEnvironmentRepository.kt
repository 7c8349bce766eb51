package nl.pellatix.domain.myenvironment

import okhttp3.HttpUrl

/**
 * Gives the address of the user's "My Environment" web pages.
 */
interface MyEnvironmentRepository {

    /**
     * Gets the external My Environment url
     */
    suspend fun fetchMyEnvironmentExternalUrl(): HttpUrl
}
