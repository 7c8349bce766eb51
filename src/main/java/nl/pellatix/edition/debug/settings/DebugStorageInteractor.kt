/*
 * Reads and writes one boolean user preference for the edition toggle coachmark, passing both
 * calls straight to the preferences data source.
 */
package nl.pellatix.edition.debug.settings

import kotlinx.coroutines.flow.Flow
import nl.pellatix.data.datasource.UserPreferencesDataSource

class DebugStorageInteractor(
    private val userPreferencesDataSource: UserPreferencesDataSource
) {
    fun getEditionToggleCoachmarkHidden(): Flow<Boolean?> = userPreferencesDataSource.getBoolean(EDITION_TOGGLE_COACHMARK)

    suspend fun setCoachmarkHandledState(handled: Boolean) {
        userPreferencesDataSource.setBoolean(EDITION_TOGGLE_COACHMARK, handled)
    }

    private companion object {
        /**
         * Shared key, so a value written through setCoachmarkHandledState is the one read back by
         * getEditionToggleCoachmarkHidden.
         */
        const val EDITION_TOGGLE_COACHMARK = "edition_toggle_coachmark"
    }
}
