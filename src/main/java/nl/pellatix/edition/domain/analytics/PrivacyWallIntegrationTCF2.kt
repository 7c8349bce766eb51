/*
 * Turns a TCF2 user consent record into the privacy wall consent flags the app reads. Purpose and
 * category names are loaded once from string resources at construction. Each flag getter then
 * checks whether the user's accepted categories contain that name. The targeted advertising flag
 * and the combined consent string are derived from those flags on every read. The observer methods
 * do nothing, so listeners are never notified through this object.
 */
package nl.pellatix.edition.domain.analytics

import be.pellatix.android.news.mobilevk.R

import com.sourcepoint.gdpr_cmplibrary.GDPRUserConsent

import nl.pellatix.edition.AndroidResourceProvider
import nl.pellatix.edition.domain.analytics.consent.privacywall.PrivacyWallIntegration

class PrivacyWallIntegrationTCF2(resources: AndroidResourceProvider, private val userConsent: GDPRUserConsent, private val consentUUID: String?) :
    PrivacyWallIntegration {
    /**
     * A match needs the accepted category text to equal the resource string exactly, so these
     * resources must hold the category names the consent record uses.
     */
    private val purposeRecommendation = resources.getString(R.string.privacy_wall_purpose_contentrecommendation)
    private val purposeSocialMedia = resources.getString(R.string.privacy_wall_purpose_socialmedia)
    private val purposeMarketing = resources.getString(R.string.privacy_wall_purpose_marketing)
    private val purposeTAStoreAccess = resources.getString(R.string.privacy_wall_purpose_targetedadvertising_1_store_access_information)
    private val purposeTASelecBasicAds = resources.getString(R.string.privacy_wall_purpose_targetedadvertising_2_select_basic_ads)
    private val purposeTAAdsProfile = resources.getString(R.string.privacy_wall_purpose_targetedadvertising_3_create_ads_profile)
    private val purposeTAPersonalisedAds = resources.getString(R.string.privacy_wall_purpose_targetedadvertising_4_select_personalised_ads)
    private val purposeTAAdPerformance = resources.getString(R.string.privacy_wall_purpose_targetedadvertising_7_measure_ad_performance)
    private val purposeTAAudienceInsight = resources.getString(R.string.privacy_wall_purpose_targetedadvertising_9_market_research_audience_insight)
    private val purposeTAAdImproveProduct = resources.getString(R.string.privacy_wall_purpose_targetedadvertising_10_develop_ad_improve_product)

    /**
     * Observers are neither stored nor called here.
     */
    override fun addObserver(o: () -> Unit) {}

    override fun notifyObservers() {}

    override fun removeObserver(o: () -> Unit) {}

    override val privacyUuid: String? get() = consentUUID

    /**
     * The TCData value is read as a string and then parsed; a missing entry or a non-numeric value
     * gives null.
     */
    override val privacyVersion: Int? get() = userConsent.TCData["IABTCF_PolicyVersion"]?.toString()?.toIntOrNull()

    /**
     * Flags are joined with "|" in a fixed order; marketing is not part of it. With recommendation
     * and social media accepted but one targeted advertising purpose missing, the result is
     * "functional|analytics|content_recommendation|social_media".
     */
    override val consentStringSource: String get() =
        listOfNotNull(
            if (isFunctionalConsentGivenSource) { "functional" } else { null },
            if (isAnalyticsConsentGivenSource) { "analytics" } else { null },
            if (isContentRecommendationConsentGivenSource) { "content_recommendation" } else { null },
            if (isTargetedAdvertisingConsentGivenSource) { "targeted_advertising" } else { null },
            if (isSocialMediaConsentGivenSource) { "social_media" } else { null },
        ).joinToString("|")

    override val iabConsentStringSource: String? get() = userConsent.consentString

    /**
     * Functional and analytics consent are always true, so the consent string always starts with
     * "functional|analytics".
     */
    override val isFunctionalConsentGivenSource: Boolean get() = true

    override val isAnalyticsConsentGivenSource: Boolean get() = true

    /**
     * The flag is computed on each read from the current accepted categories, not cached.
     */
    override val isContentRecommendationConsentGivenSource: Boolean get() = userConsent.acceptedCategories.contains(purposeRecommendation)

    override val isSocialMediaConsentGivenSource: Boolean get() = userConsent.acceptedCategories.contains(purposeSocialMedia)

    override val isMarketingConsentGivenSource: Boolean get() = userConsent.acceptedCategories.contains(purposeMarketing)

    override val isTargetedAdvertisingPurpose1ConsentGivenSource: Boolean get() = userConsent.acceptedCategories.contains(purposeTAStoreAccess)

    override val isTargetedAdvertisingPurpose2ConsentGivenSource: Boolean get() = userConsent.acceptedCategories.contains(purposeTASelecBasicAds)

    override val isTargetedAdvertisingPurpose3ConsentGivenSource: Boolean get() = userConsent.acceptedCategories.contains(purposeTAAdsProfile)

    override val isTargetedAdvertisingPurpose4ConsentGivenSource: Boolean get() = userConsent.acceptedCategories.contains(purposeTAPersonalisedAds)

    override val isTargetedAdvertisingPurpose7ConsentGivenSource: Boolean get() = userConsent.acceptedCategories.contains(purposeTAAdPerformance)

    override val isTargetedAdvertisingPurpose9ConsentGivenSource: Boolean get() = userConsent.acceptedCategories.contains(purposeTAAudienceInsight)

    override val isTargetedAdvertisingPurpose10ConsentGivenSource: Boolean get() = userConsent.acceptedCategories.contains(purposeTAAdImproveProduct)

    /**
     * True only when all seven listed purposes are accepted. Missing any one of them, such as
     * purpose 7, turns it false and drops "targeted_advertising" from the consent string.
     */
    override val isTargetedAdvertisingConsentGivenSource: Boolean get() =
        isTargetedAdvertisingPurpose1ConsentGivenSource &&
            isTargetedAdvertisingPurpose2ConsentGivenSource &&
            isTargetedAdvertisingPurpose3ConsentGivenSource &&
            isTargetedAdvertisingPurpose4ConsentGivenSource &&
            isTargetedAdvertisingPurpose7ConsentGivenSource &&
            isTargetedAdvertisingPurpose9ConsentGivenSource &&
            isTargetedAdvertisingPurpose10ConsentGivenSource
}
