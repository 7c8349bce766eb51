/*
 * Persists the large-file download consent in a preferences DataStore as the enum constant's name,
 * and reads it back by that name. When nothing is stored, it defaults to ASK.
 */
package nl.pellatix.local.preferences.datasource

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import javax.inject.Inject
import kotlinx.coroutines.flow.first

import nl.pellatix.domain.user.downloads.datasource.DownloadsPreferencesDataSource
import nl.pellatix.domain.user.downloads.entity.LargeFileDownloadConsent
import nl.pellatix.local.PreferencesStorage

class DownloadsPreferencesDataSourceImpl @Inject constructor(
    private val preferencesStorage: PreferencesStorage
) : DownloadsPreferencesDataSource {

    companion object {
        internal val largeFileDownloadStrategyKey = stringPreferencesKey(name = "LargeFileDownloadStrategy")
    }

    override suspend fun getLargeFileDownloadConsent(): LargeFileDownloadConsent {
        // first() reads one current snapshot instead of observing changes. valueOf throws
        // IllegalArgumentException if the stored string matches no constant.
        return preferencesStorage.dataStore.data.first()[largeFileDownloadStrategyKey]
            ?.let { value -> LargeFileDownloadConsent.valueOf(value) }
            ?: LargeFileDownloadConsent.ASK
    }

    override suspend fun setLargeFileDownloading(strategy: LargeFileDownloadConsent) {
        preferencesStorage.dataStore.edit {
            // The name is stored so that valueOf in the getter can map it back to the same
            // constant.
            it[largeFileDownloadStrategyKey] = strategy.name
        }
    }
}
