package nl.pellatix.domain.cnv.preferences

import javax.inject.Inject
import nl.pellatix.common.network.NetworkStateProvider
import nl.pellatix.domain.user.downloads.DownloadsPreferencesRepository
import nl.pellatix.domain.user.downloads.entity.MobileNetworkDownloadConsent

/**
 * Decides whether to prompt before a large download; off cellular it never prompts and leaves the
 * stored consent untouched.
 */
class ShouldAskUserConsentForLargeFileDownloadUseCase @Inject constructor(
    private val networkStateProvider: NetworkStateProvider,
    private val downloadsPreferencesRepository: DownloadsPreferencesRepository
) {
    suspend operator fun invoke(): Boolean {
        // only question if a user shall be asked for consent on downloads over mobile networks in case the user is
        // currently connected to a mobile network.
        if (networkStateProvider.isOnCellular().not()) return false
        // check against the current preference / state of the question to ask the user for consent.
        return when (downloadsPreferencesRepository.getMobileNetworkDownloadConsent()) {
            MobileNetworkDownloadConsent.ASK -> true
            MobileNetworkDownloadConsent.SKIP -> false
            // SKIP_ONCE is consumed here, so the next cellular download asks again.
            MobileNetworkDownloadConsent.SKIP_ONCE -> {
                // once it should be skipped, we should reset the flag and return false.
                downloadsPreferencesRepository.setMobileNetworkDownloadConsent(MobileNetworkDownloadConsent.ASK)
                false
            }
        }
    }
}
