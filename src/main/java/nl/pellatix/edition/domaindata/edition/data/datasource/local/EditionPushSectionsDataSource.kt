/*
 * Reads and writes a single boolean push preference, with reads exposed as a flow.
 */
package nl.pellatix.edition.domaindata.edition.data.datasource.local

import kotlinx.coroutines.flow.Flow

interface EditionPushSectionsDataSource {
    fun getPushPreferenceFlow(): Flow<Boolean>
    suspend fun setPushPreference(preference: Boolean)
}
