package nl.pellatix.edition.push.repository.token

import android.content.SharedPreferences

import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import kotlin.coroutines.CoroutineContext

/**
 * @property coco: coroutine context used to run the token work
 */
class PushTokenRepositoryImpl(
    prefs: SharedPreferences,
    private val firebaseInstanceTokenRepository: FirebaseInstanceIdRepository,
    private val updateTokenRepository: UpdatePushTokenRepository,
    private val coco: CoroutineContext,
) : PushTokenRepository {

    /**
     * Store the push token on the preferences
     * On first init we make sure that the state is fully migrated right away
     */
    private val pushTokenPreferences = PushTokenPreferences(prefs)

    /**
     * Must stay below pushTokenPreferences, because properties initialize in declaration order and
     * the init block of PushTokenMigration launches work that reads it.
     */
    private val migration = PushTokenMigration()
    
    /**
     * Update and store the new refreshed push token from FCM
     * SideEffect: Might trigger a migration of the token to the backend.
     */
    override fun setPushToken(newToken: String) {
        val oldToken = getPushToken()
        if (oldToken != newToken) {
            Tolbaaken.logger?.let { logger ->
                Tolbaaken.log(logger, null, "Received new token: $newToken", null, TolbaakenLogLevel.Debug)
            }
            pushTokenPreferences.storeNewToken(newToken)
        }
        // If migration is already needed right now, then just migrate right away
        migration.maybeMigrateTokenAsync(newToken, pushTokenPreferences.getPreviousPushToken())
    }

    /**
     * Return the stored push token, or fetch it from firebase if none is stored
     */
    override suspend fun fetchPushToken(): String? = getPushToken() ?: firebaseInstanceTokenRepository.getFirebaseToken()

    override fun getPushToken(): String? = pushTokenPreferences.getPushToken()

    /**
     * This class migrates a token if it has changed but has not yet been migrated.
     */
    inner class PushTokenMigration {

        // Fetching first stores a token that changed since the last run, keeping the old one as
        // previous, before migrateIfNeeded reads both.
        init {
            CoroutineScope(coco).launch {
                // Make sure that we always check if there is a token to be migrated
                checkTokenInternally()

                // If that's done we migrate if needed
                migrateIfNeeded()
            }
        }

        /**
         * Maybe migrate the old token using the new token
         * This might result in no migration or a migration
         * @param newToken the new token
         * @param oldToken the old token
         */
        fun maybeMigrateTokenAsync(newToken: String, oldToken: String?) {
            CoroutineScope(coco).launch {
                checkTokensAndMigrateIfNeeded(newToken, oldToken)
            }
        }

        /**
         * Migrate the token if it needs to be migrated
         * This might result in no migration or a migration
         */
        fun migrateIfNeeded() {
            val previousToken = pushTokenPreferences.getPreviousPushToken()
            val currentToken = getPushToken()
            // With no current token, nothing is sent or cleared.
            if (currentToken != null) {
                checkTokensAndMigrateIfNeeded(currentToken, previousToken)
            }
        }

        /**
         * Simply check the token at the firebase token repository
         * If not already stored, then this token will be saved
         * This method does not perform any migration
         */
        suspend fun checkTokenInternally() {
            val firebaseToken = firebaseInstanceTokenRepository.getFirebaseToken()
            firebaseToken?.let {
                pushTokenPreferences.storeNewToken(it)
            }
        }

        /**
         * Perform checks on both tokens and possibly migrate to new token
         * @param newToken the new token
         * @param oldToken the old token
         */
        fun checkTokensAndMigrateIfNeeded(newToken: String, oldToken: String?) {
            // A null or equal old token sends nothing and removes the stored previous token.
            if (oldToken != null && newToken != oldToken) {
                migrateToken(newToken, oldToken)
            } else {
                // No token migration needed right now but we should remove the old token (if its set)
                pushTokenPreferences.clearPreviousToken()
            }
        }

        /**
         * Perform the migration of the token and remove the old token afterwards
         * @param newToken the new token
         * @param oldToken the old token
         */
        private fun migrateToken(newToken: String, oldToken: String) {
            // The previous token is cleared only when updatePushToken succeeds. A failed result
            // (rethrown below) or a throw skips the clear, and the previous token stays for
            // migrateIfNeeded on the next start.
            CoroutineScope(coco).launch {
                try {
                    updateTokenRepository.updatePushToken(newToken = newToken, oldToken = oldToken)
                        .transform { _, error -> error }?.let { throw it }
                    pushTokenPreferences.clearPreviousToken()
                } catch (e: Exception) {
                    Tolbaaken.debug { "Updating push token failed: $e" }
                }
            }
        }
    }
    /**
     * Additional class to help with storing and retrieving the token and its migration status
     * - PREF_PUSH_TOKEN: stores the current push token
     * - pref_ga_old_push_token: Stores the previous push token only until its migrated to the new token
     */
    class PushTokenPreferences(
        private val prefs: SharedPreferences
    ) {

        /**
         * Get the old token stored in the preferences
         */
        fun getPreviousPushToken(): String? = prefs.getString(PREF_GA_OLD_PUSH_TOKEN, null)

        /**
         * Store the new token on the preferences
         */
        fun storeNewToken(newToken: String) {
            // Keeps the oldest unsent token as previous. Example: with current A and no previous,
            // storing B gives current B, previous A. Storing C before a clear gives current C,
            // previous still A.
            val previousToken = getPreviousPushToken() ?: getPushToken()
            if (previousToken != newToken) {
                prefs.edit()
                    .putString(PREF_PUSH_TOKEN, newToken)
                    .putString(PREF_GA_OLD_PUSH_TOKEN, previousToken)
                    .apply()
            }
        }

        /**
         * Clear the old token when the migration has been executed
         */
        fun clearPreviousToken() {
            prefs.edit()
                .remove(PREF_GA_OLD_PUSH_TOKEN)
                .apply()
        }

        /**
         * Get the currently storec push token on the preferences
         */
        fun getPushToken(): String? = prefs.getString(PREF_PUSH_TOKEN, null)

        /**
         * These keys are persisted, so renaming one loses tokens already stored on devices.
         */
        companion object {
            private const val PREF_PUSH_TOKEN = "PREF_PUSH_TOKEN"
            private const val PREF_GA_OLD_PUSH_TOKEN = "pref_ga_old_push_token"
        }
    }
}
