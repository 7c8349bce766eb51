/*
 * Keeps one random UUID as the consent auth id in SharedPreferences, creating and saving it on the
 * first read of authId and returning the stored value on every later read.
 */
package nl.pellatix.edition.repositories

import android.content.SharedPreferences
import androidx.annotation.VisibleForTesting
import androidx.core.content.edit
import com.q42.tolbaaken.Tolbaaken
import java.util.UUID
import javax.inject.Inject

class ConsentConfigurationRepositoryImpl @Inject constructor(
    private val prefs: SharedPreferences
) : ConsentConfigurationRepository {
    @VisibleForTesting
    companion object {
        private const val PREF_KEY_AUTH_ID = "consent-auth-id"
    }

    private fun generateAndStoreAuthId(): String {
        val id = UUID.randomUUID().toString()
        Tolbaaken.d { "Generated a new authId: `$id`" }
        prefs.edit { putString(PREF_KEY_AUTH_ID, id) }
        return id
    }

    override val authId: String
        @Synchronized get() {
            val id = prefs.getString(PREF_KEY_AUTH_ID, null) ?: generateAndStoreAuthId()
            Tolbaaken.d { "getAuthId: `$id`" }
            return id
        }
}
