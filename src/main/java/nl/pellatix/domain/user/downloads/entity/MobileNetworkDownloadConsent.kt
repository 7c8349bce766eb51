package nl.pellatix.domain.user.downloads.entity

/**
 * Whether the user agreed to download large files, such as the classic newspaper, over a mobile
 * network. ASK: ask before each download; SKIP: download without asking; SKIP_ONCE: skip the
 * question for the next download only, after which it is ASK again.
 */
enum class MobileNetworkDownloadConsent {
    ASK,
    SKIP,
    SKIP_ONCE;

    /** The settings switch "download over mobile network" is on when the user never wants to be asked. */
    fun isSwitchOn(): Boolean = this == SKIP

    companion object {
        /** The consent for the settings switch state: on means SKIP, off means ASK. */
        fun getConsent(switchOn: Boolean): MobileNetworkDownloadConsent = if (switchOn) SKIP else ASK
    }
}
