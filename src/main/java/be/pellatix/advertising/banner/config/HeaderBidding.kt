package be.pellatix.advertising.banner.config

/**
 * The possible headerbidding technologies
 */
public sealed class HeaderBidding {

    /**
     * Enable Criteo as a header bidding technology.
     */
    public data object Criteo : HeaderBidding()

    /**
     * Prebid with its server account id: the older header bidding that the older configs and
     * parser name (DfpInitializationConfig, XandrInitializationConfig, headerbidding/parser);
     * the current configs give it no enhancer.
     */
    public data class Prebid(val accountId: String) : HeaderBidding()
}
