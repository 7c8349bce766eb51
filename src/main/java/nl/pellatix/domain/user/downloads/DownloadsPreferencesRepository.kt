package nl.pellatix.domain.user.downloads

import nl.pellatix.domain.user.downloads.entity.MobileNetworkDownloadConsent

/**
 * A successful read may still hold a null consent. Both calls give no failure detail, since their
 * error type is Unit.
 */
internal interface DownloadsPreferencesRepository {

    /**
     * Retrieves the user's mobile network download consent.
     *
     * @return [MobileNetworkDownloadConsent] object wrapped in a [Result]
     */
    suspend fun getMobileNetworkDownloadConsent(): Result<MobileNetworkDownloadConsent?, Unit>

    /**
     * Stores the user's mobile network download consent.
     *
     * @param strategy the chosen mobile network download consent settings
     */
    suspend fun setMobileNetworkDownloadConsent(
        strategy: MobileNetworkDownloadConsent,
    ): Result<Unit, Unit>
}
