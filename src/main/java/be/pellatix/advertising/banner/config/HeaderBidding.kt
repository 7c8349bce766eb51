package be.pellatix.advertising.banner.config

/**
 * The possible headerbidding technologies
 */
public sealed class HeaderBidding {

    /**
     * Enable Criteo as a header bidding technology.
     */
    public data object Criteo : HeaderBidding()
}
