package nl.pellatix.edition.repositories.edition

import android.content.SharedPreferences
import androidx.core.content.edit
import javax.inject.Inject

class EotLastOpenedRepositoryImpl @Inject constructor(private val prefs: SharedPreferences) :
    EotLastOpenedRepository {

    /**
     * Skips the preferences write when the stored id already matches.
     */
    override fun storeLatestOpenedEditionId(editionId: String) {
        // Nothing to do if this edition is already stored as the last opened one.
        if (prefs.getString("PREF_EDITION_IDENTIFIER_OF_LAST_NEWEST_EDITION_OPENED_OR_ALERTED", null) == editionId)
            return

        // Store the new identifier in the preferences.
        prefs.edit {
            putString(
                "PREF_EDITION_IDENTIFIER_OF_LAST_NEWEST_EDITION_OPENED_OR_ALERTED",
                editionId
            )
        }
    }

    /**
     * Returns an empty string when no edition id has been stored yet.
     */
    override fun getLastOpenedEditionId(): String {
        return prefs.getString(
            "PREF_EDITION_IDENTIFIER_OF_LAST_NEWEST_EDITION_OPENED_OR_ALERTED",
            null
        )
            .orEmpty()
    }
}
