/*
 * Caches OIDC user info in memory and mirrors its userId into shared preferences, so only the
 * tracking id outlives the process. loadOnce returns the cached value, or runs the loader and
 * stores what it yields. clear resets both stores.
 */
package nl.pellatix.edition.repositories.authorisation

import android.content.SharedPreferences
import androidx.core.content.edit
import nl.pellatix.data.datamodel.OidcUserInfoResponse
import nl.pellatix.domain.RepositoryResult
import javax.inject.Inject

/**
 * Offers fast access to the in-memory cached [OidcUserInfoResponse] through [loadOnce].
 * The user id used for tracking is persisted in the shared preferences.
 */
class LocalUserInfoDataSourceImpl @Inject constructor(private val sharedPreferences: SharedPreferences) : LocalUserInfoDataSource {
    private var oidcUserInfo: OidcUserInfoResponse? = null

    @Synchronized
    private fun setOidcUserInfo(value: OidcUserInfoResponse?) {
        oidcUserInfo = value
        sharedPreferences.edit {
            // A null value removes the key, so after clear userIdForTracking falls back to its
            // default.
            putString(PREFS_KEY_USER_ID, value?.userId)
        }
    }

    override suspend fun loadOnce(block: suspend () -> RepositoryResult<OidcUserInfoResponse?>): OidcUserInfoResponse? {
        // A null loader result is stored as well, leaving the cache empty, so the next call runs
        // the loader again.
        return oidcUserInfo ?: block().transform { value, _ ->
            value
        }.also { response ->
            setOidcUserInfo(response)
        }
    }

    override fun clear() = setOidcUserInfo(null)

    /**
     * The elvis is needed because getString has a nullable return type even when a default is
     * given.
     */
    override val userIdForTracking: String
        get() = sharedPreferences.getString(PREFS_KEY_USER_ID, "user_id_not_available")
            ?: "user_id_not_available"

    companion object {
        private const val PREFS_KEY_USER_ID = "tracking_user_id"
    }
}
