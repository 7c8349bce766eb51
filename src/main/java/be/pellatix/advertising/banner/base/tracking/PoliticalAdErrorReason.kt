package be.pellatix.advertising.banner.base.tracking

/**
 * Why a political ad's disclaimer could not be shown; [value] is the reason tracked.
 */
enum class PoliticalAdErrorReason(val value: String) {
    /** No template matches the disclaimer's product. */
    MISSING_TEMPLATE("missing-template"),
}
