/*
 * Stores the push preference under one boolean key in user preferences storage. Writes go straight
 * to storage, and reads come back as a flow of plain booleans.
 */
package nl.pellatix.edition.domaindata.edition.data.datasource.local

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

import nl.pellatix.data.datasource.UserPreferencesDataSource
import javax.inject.Inject

class EditionPushSectionsDataSourceImpl @Inject constructor(private val preferencesStorage: UserPreferencesDataSource) :
    EditionPushSectionsDataSource {
    override suspend fun setPushPreference(preference: Boolean) =
        preferencesStorage.setBoolean("edition_push_key", preference)

    /**
     * The stored value is nullable, so the comparison with true turns a missing key into false.
     */
    override fun getPushPreferenceFlow(): Flow<Boolean> = preferencesStorage.getBoolean(
        editionPushKey
    ).map { it == true }

    companion object {
        private const val editionPushKey = "edition_push_key"
    }
}
