/*
 * Stores the given mobile-network download consent through the downloads preferences repository,
 * passing it straight through in one suspending call.
 */
package nl.pellatix.domain.cnv.preferences

import javax.inject.Inject
import nl.pellatix.domain.user.downloads.DownloadsPreferencesRepository
import nl.pellatix.domain.user.downloads.entity.MobileNetworkDownloadConsent

class SetMobileNetworkDownloadConsentUseCase @Inject constructor(
    private val downloadsPreferencesRepository: DownloadsPreferencesRepository
) {
    suspend operator fun invoke(consent: MobileNetworkDownloadConsent) {
        // Storing SKIP_ONCE skips the next consent prompt while on cellular, and that check then
        // resets the value to ASK.
        downloadsPreferencesRepository.setMobileNetworkDownloadConsent(consent)
    }
}
