/*
 * Answers auth queries from PipOidc session state. Tokens come only from a successful
 * getValidSession result, the user id and email come from checkSession's last known userinfo, and
 * the Basic header comes from the current environment.
 */
package nl.pellatix.edition.identity.data.repository

import kotlin.collections.mapOf
import net.pellatix.pipoidcsdk.PipOidc
import net.pellatix.pipoidcsdk.model.CheckSessionResult
import net.pellatix.pipoidcsdk.model.Userinfo
import net.pellatix.pipoidcsdk.model.ValidSessionResult
import nl.pellatix.edition.foundation.environment.Environment
import nl.pellatix.edition.foundation.environment.EnvironmentDataSource
import nl.pellatix.edition.identity.domain.repository.AuthRepository

internal class AuthRepositoryImpl(
    private val environmentDataSource: EnvironmentDataSource,
    private val webAccBasicAuthToken: String,
) : AuthRepository {
    override suspend fun getAccessToken(): String? = getValidSessionResultOrNull()?.accessToken

    override suspend fun getUserInfoToken(): String? = getValidSessionResultOrNull()?.userinfoToken

    override fun getUserId(): String {
        // Empty string, not null, when there is no userinfo or account id.
        return getUserInfo()?.accountId ?: ""
    }

    override fun getUserEmailAddress(): String {
        return getUserInfo()?.email ?: ""
    }

    override fun getBasicAuthHeader(): Map<String, String> {
        // Production gives no header; in Acceptance a blank token also gives an empty map, while
        // "abc" gives Authorization: Basic abc.
        return when (environmentDataSource.environment) {
            Environment.Production -> null
            Environment.Acceptance -> webAccBasicAuthToken
        }
            ?.takeIf { it.isNotBlank() }
            ?.let { mapOf("Authorization" to "Basic $it") }
            ?: mapOf()
    }

    /**
     * Non-Success results become null through the safe cast.
     */
    private suspend fun getValidSessionResultOrNull(): ValidSessionResult.Success? =
        PipOidc.getValidSession() as? ValidSessionResult.Success

    private fun getUserInfo(): Userinfo? {
        // Expired sessions still yield last known userinfo.
        return when (val session = PipOidc.checkSession()) {
            is CheckSessionResult.LoggedIn -> session.lastKnowUserinfo
            is CheckSessionResult.Expired -> session.lastKnowUserinfo
            else -> null
        }
    }
}
