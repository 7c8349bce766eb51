package be.pellatix.advertising.optout

import be.pellatix.advertising.banner.base.domain.ConsentsManager

import nl.selsaren.optoutadvertising.sdk.OptOutAdView

/**
 * Common processor for [OptOutAdView] custom keywords.
 * A simple implementation can be found in [DefaultOptOutCustomKeyWordsProcessor].
 */
public interface OptOutCustomKeyWordsProcessor {
    /**
     * Apply custom targeting parameters to an [OptOutAdView] based on the provided
     * [OptOutAdConfig] and [ConsentsManager]. Called before ads are fetched, see [OptOutAdvertisingManager.load].
     */
    public suspend fun process(
        adView: OptOutAdView,
        config: OptOutAdConfig,
        consentsManager: ConsentsManager,
    )
}
