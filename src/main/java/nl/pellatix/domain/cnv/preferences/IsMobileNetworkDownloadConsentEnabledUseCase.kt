/*
 * Reads the stored mobile-network download consent from the downloads preferences repository and
 * returns what its isSwitchOn reports.
 */
package nl.pellatix.domain.cnv.preferences

import nl.pellatix.domain.user.downloads.DownloadsPreferencesRepository

class IsMobileNetworkDownloadConsentEnabledUseCase(
    private val downloadsPreferencesRepository: DownloadsPreferencesRepository
) {
    suspend operator fun invoke(): Boolean {
        return downloadsPreferencesRepository.getMobileNetworkDownloadConsent().isSwitchOn()
    }
}
