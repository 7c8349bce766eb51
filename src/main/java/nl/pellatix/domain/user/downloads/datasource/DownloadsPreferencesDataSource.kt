/*
 * Storage contract for the large-file download consent, read and written through suspend calls.
 */
package nl.pellatix.domain.user.downloads.datasource

import nl.pellatix.domain.user.downloads.entity.LargeFileDownloadConsent

interface DownloadsPreferencesDataSource {
    suspend fun getLargeFileDownloadConsent(): LargeFileDownloadConsent

    suspend fun setLargeFileDownloading(strategy: LargeFileDownloadConsent)
}
