package nl.pellatix.domain.user.downloads

import nl.pellatix.domain.user.downloads.entity.LargeFileDownloadConsent
import nl.pellatix.domain.user.downloads.entity.MobileNetworkDownloadConsent

/**
 * The user's consent to download large files over a mobile network. It is one stored setting,
 * read and written as a [MobileNetworkDownloadConsent] or, by older screens, as a
 * [LargeFileDownloadConsent]. An implementation stores one of the two forms and overrides its pair;
 * the other pair converts to it.
 */
interface DownloadsPreferencesRepository {

    /**
     * Retrieves the user's mobile network download consent.
     */
    suspend fun getMobileNetworkDownloadConsent(): MobileNetworkDownloadConsent =
        if (getLargeFileDownloadingConsent().shouldAsk()) MobileNetworkDownloadConsent.ASK
        else MobileNetworkDownloadConsent.SKIP

    /**
     * Stores the user's mobile network download consent. Where only the older form is stored,
     * SKIP_ONCE is kept as ASK, so the question comes back rather than being skipped for good.
     *
     * @param strategy the chosen mobile network download consent settings
     */
    suspend fun setMobileNetworkDownloadConsent(strategy: MobileNetworkDownloadConsent) {
        setLargeFileDownloadingConsent(
            LargeFileDownloadConsent.getConsent(strategy != MobileNetworkDownloadConsent.SKIP)
        )
    }

    suspend fun getLargeFileDownloadingConsent(): LargeFileDownloadConsent =
        LargeFileDownloadConsent.getConsent(getMobileNetworkDownloadConsent() == MobileNetworkDownloadConsent.ASK)

    suspend fun setLargeFileDownloadingConsent(strategy: LargeFileDownloadConsent) {
        setMobileNetworkDownloadConsent(
            if (strategy.shouldAsk()) MobileNetworkDownloadConsent.ASK else MobileNetworkDownloadConsent.SKIP
        )
    }
}
