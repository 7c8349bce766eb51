package be.pellatix.advertising.banner.base.tracking

/**
 * Why a native ad's leadform could not be shown; [value] is the reason tracked.
 */
enum class LeadformErrorReason(val value: String) {
    /** The creative's enrichment could not be fetched. */
    DANS_NETWORK_ERROR("dans-network-error"),

    /** No template matches the leadform's product. */
    MISSING_TEMPLATE("missing-template"),

    /** The matching template is no leadform, or has no pages. */
    TEMPLATE_ERROR("template-error"),
}
