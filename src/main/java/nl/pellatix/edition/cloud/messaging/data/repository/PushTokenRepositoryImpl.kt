package nl.pellatix.edition.cloud.messaging.data.repository

import android.content.SharedPreferences
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import com.q42.tolbaaken.TolbaakenLogger
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nl.pellatix.edition.cloud.messaging.data.datasource.FirebaseMessagingTokenDataSource
import nl.pellatix.edition.cloud.messaging.data.datasource.PushTokenLocalDataSource
import nl.pellatix.edition.cloud.messaging.data.datasource.UpdatePushTokenDataSource
import nl.pellatix.edition.cloud.messaging.domain.repository.PushTokenRepository

class PushTokenRepositoryImpl(
    prefs: SharedPreferences,
    private val firebaseMessagingTokenDataSource: FirebaseMessagingTokenDataSource,
    private val updateTokenDataSource: UpdatePushTokenDataSource,
    private val coco: CoroutineContext
) : PushTokenRepository {

    private val pushTokenPreferences = PushTokenLocalDataSource(prefs)
    /**
     * Constructing this launches the startup check on coco at once, so pushTokenPreferences must
     * be initialised above it.
     */
    private val migration = PushTokenMigration()

    override fun setPushToken(newToken: String) {
        val currentToken = getPushToken()

        // Only a changed token is stored, but the migration check below runs even when the token
        // is unchanged.
        if (currentToken != newToken) {
            Tolbaaken.debug { "Received new token: $newToken" }
            pushTokenPreferences.storeNewToken(newToken)
        }

        migration.maybeMigrateTokenAsync(newToken, pushTokenPreferences.getPreviousPushToken())
    }

    override suspend fun fetchPushToken(): String? {
        // The fallback Firebase token is returned without being stored here.
        return getPushToken() ?: firebaseMessagingTokenDataSource.getFirebaseToken()
    }

    override fun getPushToken(): String? = pushTokenPreferences.getPushToken()

    inner class PushTokenMigration {
        init {
            // Stores the current Firebase token first, so migrateIfNeeded compares the fresh token
            // with the previous one.
            CoroutineScope(coco).launch {
                checkTokenInternally()
                migrateIfNeeded()
            }
        }

        /**
         * This check is called when a new push token is set, it checks the previous push token and updates
         * the new token in the backend if necessary
         */
        fun maybeMigrateTokenAsync(newToken: String, oldToken: String?) {
            CoroutineScope(coco).launch {
                checkTokensAndMigrateIfNeeded(newToken, oldToken)
            }
        }

        /**
         * This check is called on initialisation and updates the push token in the backend if necessary
         */
        fun migrateIfNeeded() {
            val previousToken = pushTokenPreferences.getPreviousPushToken()

            getPushToken()?.let {
                checkTokensAndMigrateIfNeeded(it, previousToken)
            }
        }

        /**
         * This check is called on initialisation, it fetches the current Firebase token and stores it
         */
        suspend fun checkTokenInternally() {
            // A null Firebase token leaves the stored tokens untouched.
            val token = firebaseMessagingTokenDataSource.getFirebaseToken() ?: return
            pushTokenPreferences.storeNewToken(token)
        }

        /**
         * Checks if the old token is set and migrates the push token in the back-end if so,
         * it otherwise removes the old push token if one was present.
         */
        fun checkTokensAndMigrateIfNeeded(currentToken: String, oldToken: String?) {
            // The backend needs no update when there is no previous token or both tokens are
            // equal.
            if (oldToken == null || currentToken == oldToken) {
                // There's no push token to migrate or the push token is still the same
                // Remove the previous token from preferences
                pushTokenPreferences.clearPreviousToken()
                return
            }

            // Migrate old token to new one
            migrateToken(currentToken, oldToken)
        }

        fun migrateToken(newToken: String, oldToken: String) {
            // The previous token is cleared only after the backend accepted the update; a failure
            // result (getOrThrow) or a throw keeps it for the next startup check.
            CoroutineScope(coco).launch {
                try {
                    updateTokenDataSource.updatePushToken(newToken, oldToken).getOrThrow()
                    pushTokenPreferences.clearPreviousToken()
                } catch (e: Exception) {
                    Tolbaaken.debug { "Updating push token failed: $e" }
                }
            }
        }
    }
}
