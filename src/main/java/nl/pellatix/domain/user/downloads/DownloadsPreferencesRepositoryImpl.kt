/*
 * A repository that passes reads and writes of the large-file download consent straight through to
 * DownloadsPreferencesDataSource. It holds no state of its own, so the stored value lives only in
 * the data source.
 */
package nl.pellatix.domain.user.downloads

import javax.inject.Inject

import nl.pellatix.domain.user.downloads.datasource.DownloadsPreferencesDataSource
import nl.pellatix.domain.user.downloads.entity.LargeFileDownloadConsent

class DownloadsPreferencesRepositoryImpl @Inject constructor (
        private val downloadsPreferencesDataSource: DownloadsPreferencesDataSource
): DownloadsPreferencesRepository {
    override suspend fun getLargeFileDownloadingConsent(): LargeFileDownloadConsent {
        return downloadsPreferencesDataSource.getLargeFileDownloadConsent()
    }

    /**
     * The data source method called here is named setLargeFileDownloading; the value is passed as
     * given.
     */
    override suspend fun setLargeFileDownloadingConsent(strategy: LargeFileDownloadConsent) {
        downloadsPreferencesDataSource.setLargeFileDownloading(strategy)
    }
}
