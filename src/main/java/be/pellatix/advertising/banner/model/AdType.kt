/*
 * Lists ad networks, and toGenericAdType upper-cases a name before valueOf, so an unknown name
 * throws.
 */
package be.pellatix.advertising.banner.model

enum class AdType {
    DFP,
    MELSADEX,
    OUTBRAIN,
    XANDR;

    companion object {
        fun toGenericAdType(name: String) = valueOf(name.uppercase())
    }
}
