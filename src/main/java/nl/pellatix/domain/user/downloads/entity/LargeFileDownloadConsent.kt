package nl.pellatix.domain.user.downloads.entity

/**
 * Whether the user wants to be warned before downloading a large file: ASK warns first, SKIP
 * downloads straight away.
 */
enum class LargeFileDownloadConsent {
    ASK,
    SKIP;

    fun shouldAsk(): Boolean = this == ASK

    companion object {
        fun getConsent(shouldAsk: Boolean): LargeFileDownloadConsent = if (shouldAsk) ASK else SKIP
    }
}
