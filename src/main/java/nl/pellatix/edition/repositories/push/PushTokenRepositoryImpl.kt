/*
 * Keeps the device push token in shared preferences and remembers the token it replaced until the
 * backend has been told about the change. On construction, PushTokenMigration launches a coroutine
 * that stores the current Firebase token and then migrates if a previous token is recorded.
 * setPushToken stores tokens handed in and starts the same check. Migration sends the new and old
 * tokens to updateTokenRepository and clears the previous token only when that call returns.
 */
package nl.pellatix.edition.repositories.push

import android.content.SharedPreferences
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class PushTokenRepositoryImpl(
    prefs: SharedPreferences,
    private val firebaseInstanceTokenRepository: FirebaseInstanceIdRepository,
    private val updateTokenRepository: UpdatePushTokenRepository,
    private val coco: CoroutineContext
) : PushTokenRepository {

    inner class PushTokenMigration {
        init {
            CoroutineScope(coco).launch {
                checkTokenInternally()
                migrateIfNeeded()
            }
        }

        /**
         * Launched on coco so that setPushToken returns without waiting.
         */
        fun maybeMigrateTokenAsync(newToken: String, oldToken: String?) {
            CoroutineScope(coco).launch {
                checkTokensAndMigrateIfNeeded(newToken, oldToken)
            }
        }

        /**
         * Nothing happens until a current token has been stored.
         */
        internal fun migrateIfNeeded() {
            val oldToken = pushTokenPreferences.previousPushToken
            val newToken = getPushToken()

            if (newToken != null) {
                checkTokensAndMigrateIfNeeded(newToken, oldToken)
            }
        }

        /**
         * Suspends on Firebase, and a null token leaves the preferences unchanged.
         */
        internal suspend fun checkTokenInternally() {
            firebaseInstanceTokenRepository.getFirebaseToken()?.let {
                pushTokenPreferences.storeNewToken(it)
            }
        }

        /**
         * For example, old "a" and new "b" start a migration, while an old token that is null or
         * equal to the new one has nothing to report, so the stale previous key is removed.
         */
        internal fun checkTokensAndMigrateIfNeeded(newToken: String, oldToken: String?) {
            if (oldToken != null && newToken != oldToken) {
                migrateToken(newToken, oldToken)
            } else {
                pushTokenPreferences.clearPreviousToken()
            }
        }

        /**
         * If the update throws, the failure is only logged and the previous token is kept, so the
         * next migrateIfNeeded or setPushToken tries again.
         */
        private fun migrateToken(newToken: String, oldToken: String) {
            CoroutineScope(coco).launch {
                try {
                    updateTokenRepository.updatePushToken(newToken, oldToken)
                    pushTokenPreferences.clearPreviousToken()
                } catch (e: Exception) {
                    Tolbaaken.debug { "Updating push token failed: $e" }
                }
            }
        }
    }

    class PushTokenPreferences(private val prefs: SharedPreferences) {
        val previousPushToken
            get() = prefs.getString("pref_ga_old_push_token", null)
        val pushToken
            get() = prefs.getString("PREF_PUSH_TOKEN", null)

        /**
         * The previous token takes precedence, so with current A, storing B records previous A,
         * and then storing C keeps previous A, the one not yet migrated.
         */
        fun storeNewToken(newToken: String) {
            val oldToken = previousPushToken ?: pushToken
            if (oldToken != newToken) {
                prefs.edit()
                    .putString("PREF_PUSH_TOKEN", newToken)
                    .putString("pref_ga_old_push_token", oldToken)
                    .apply()
            }
        }

        fun clearPreviousToken() {
            prefs.edit()
                .remove("pref_ga_old_push_token")
                .apply()
        }
    }

    /**
     * This must be declared before migration, because the coroutine launched in the migration's
     * init reads it.
     */
    private val pushTokenPreferences = PushTokenPreferences(prefs)
    private val migration = PushTokenMigration()

    /**
     * The migration check runs on every call, even when the token is unchanged, so a pending
     * previous token gets another attempt.
     */
    override fun setPushToken(newToken: String) {
        val oldToken = getPushToken()

        if (oldToken != newToken) {
            Tolbaaken.logger?.let {
                Tolbaaken.log(it, null, "Received new token: $newToken", null, TolbaakenLogLevel.Debug)
            }
            pushTokenPreferences.storeNewToken(newToken)
        }

        migration.maybeMigrateTokenAsync(newToken, pushTokenPreferences.previousPushToken)
    }

    /**
     * The Firebase fallback result is returned but not stored.
     */
    override suspend fun fetchPushToken(): String? = getPushToken()
        ?: firebaseInstanceTokenRepository.getFirebaseToken()

    override fun getPushToken() = pushTokenPreferences.pushToken
}
