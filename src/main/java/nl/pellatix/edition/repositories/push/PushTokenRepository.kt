/*
 * Declares the push token operations: fetching a token, storing one handed in, and reading the
 * stored one, with a companion that builds the implementation from a Context.
 */
package nl.pellatix.edition.repositories.push

import android.content.Context
import androidx.preference.PreferenceManager
import kotlinx.coroutines.Dispatchers
import nl.pellatix.edition.util.SingletonHolder

interface PushTokenRepository {
    suspend fun fetchPushToken(): String?

    fun setPushToken(newToken: String)

    fun getPushToken(): String?

    companion object : SingletonHolder<PushTokenRepository, Context>({
        // The implementation gets the default shared preferences, the Firebase and update
        // repositories for that Context, and the IO dispatcher for its coroutines.
        PushTokenRepositoryImpl(
            PreferenceManager.getDefaultSharedPreferences(it),
            FirebaseInstanceIdRepository.getInstance(it),
            UpdatePushTokenRepository.getInstance(it),
            Dispatchers.IO
        )
    })
}
