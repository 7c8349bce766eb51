/*
 * Stores the mobile-network download consent as the enum constant's name under one fixed string
 * key. It reads the value back by taking the first emission of the string flow and converting it
 * with toLargeFileDownloadConsent, which falls back to ASK.
 */
package nl.pellatix.data.repository

import kotlinx.coroutines.flow.firstOrNull
import nl.pellatix.data.datasource.UserPreferencesDataSource
import nl.pellatix.domain.user.downloads.DownloadsPreferencesRepository
import nl.pellatix.domain.user.downloads.entity.MobileNetworkDownloadConsent

class LargeFileDownloadConsentRepositoryImpl(
    private val userPreferencesDataSource: UserPreferencesDataSource,
) : DownloadsPreferencesRepository {

    /**
     * firstOrNull takes only the first emitted value, so later changes are not followed, and an
     * empty flow yields null and therefore ASK.
     */
    override suspend fun getMobileNetworkDownloadConsent(): MobileNetworkDownloadConsent =
        userPreferencesDataSource.getString(largeFileDownloadPreferenceKey)
            .firstOrNull()
            .toLargeFileDownloadConsent()

    override suspend fun setMobileNetworkDownloadConsent(consent: MobileNetworkDownloadConsent) =
        userPreferencesDataSource.setString(largeFileDownloadPreferenceKey, consent.name)

    companion object {
        // Changing this key orphans consent values that were saved under the old key.
        private const val largeFileDownloadPreferenceKey = "LargeFileDownloadStrategy"
    }
}
