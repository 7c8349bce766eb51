/*
 * Persists and exposes the user's edition toggle choice as a string preference under one fixed
 * key. Reads turn the stored string back into the enum, and writes store the constant's name, so
 * both sides stay in step.
 */
package nl.pellatix.edition.domaindata.edition.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import nl.pellatix.data.datasource.UserPreferencesDataSource
import nl.pellatix.edition.domaindata.edition.domain.model.EditionToggleSelection
import nl.pellatix.edition.domaindata.edition.domain.repository.EditionToggleStateRepository
import javax.inject.Inject

internal class EditionToggleStateRepositoryImpl @Inject constructor(
    private val preferencesStorage: UserPreferencesDataSource,
) : EditionToggleStateRepository {
    /**
     * A missing value (null) falls back to "Classic". valueOf throws IllegalArgumentException for
     * any stored string that matches no constant name.
     */
    override fun getPreferredSelection(): Flow<EditionToggleSelection> =
        preferencesStorage
            .getString("cnvTogglePreferenceKey")
            .map { it ?: "Classic" }
            .map { EditionToggleSelection.valueOf(it) }

    override suspend fun setPreferredSelection(selection: EditionToggleSelection) {
        preferencesStorage.setString("cnvTogglePreferenceKey", selection.name)
    }
}
