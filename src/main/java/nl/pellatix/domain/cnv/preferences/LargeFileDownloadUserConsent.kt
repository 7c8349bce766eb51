/*
 * Decides whether the user must be asked before a large download by combining the current network
 * type with a stored preference. It also lets that preference be read and saved, with all storage
 * going through the downloads preferences repository.
 */
package nl.pellatix.domain.cnv.preferences

import javax.inject.Inject

import nl.pellatix.common.network.NetworkStateProvider
import nl.pellatix.domain.user.downloads.DownloadsPreferencesRepository
import nl.pellatix.domain.user.downloads.entity.LargeFileDownloadConsent

class LargeFileDownloadUserConsent @Inject constructor(
    private val networkStateProvider: NetworkStateProvider,
    private val downloadsPreferencesRepository: DownloadsPreferencesRepository
) {
    // Off cellular there is no need to ask; on cellular the stored preference decides.
    suspend fun getUserConsent(): LargeFileDownloadConsent =
        if (!networkStateProvider.isOnCellular()) {
            // Because a fixed false is used here, the stored preference is not read at all when
            // off cellular.
            LargeFileDownloadConsent.getConsent(false)
        } else {
            LargeFileDownloadConsent.getConsent(
                downloadsPreferencesRepository.getLargeFileDownloadingConsent().shouldAsk()
            )
        }

    /**
     * Unlike getUserConsent, this skips the network check and converts the stored preference the
     * same way, whatever connection is active.
     */
    suspend fun getUserConsentPreference(): LargeFileDownloadConsent =
            LargeFileDownloadConsent.getConsent(
                downloadsPreferencesRepository.getLargeFileDownloadingConsent().shouldAsk()
            )

    suspend fun setUserConsent(consent: LargeFileDownloadConsent) {
        downloadsPreferencesRepository.setLargeFileDownloadingConsent(consent)
    }
}
