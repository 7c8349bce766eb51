/*
 * Groups a native ad's optional lead-generation and political-ad-disclaimer data, each paired with
 * its own nullable NativeAdModel template.
 */
package be.pellatix.advertising.banner.xandr.model

import be.pellatix.advertising.banner.enrichments.models.Leadgen
import be.pellatix.advertising.banner.enrichments.models.PoliticalAdDisclaimer

/**
 * All four fields are nullable, so a value and its template can each be missing independently.
 */
data class NativeAdEnrichmentData(
    val leadgen: Leadgen?,
    val leadgenTemplate: NativeAdModel?,
    val politicalAdDisclaimer: PoliticalAdDisclaimer?,
    val politicalAdDisclaimerTemplate: NativeAdModel?,
)
