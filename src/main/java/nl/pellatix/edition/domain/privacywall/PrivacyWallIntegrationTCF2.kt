/*
 * Adapts a Sourcepoint GDPRUserConsent to PrivacyWallIntegration. Each category or purpose flag
 * checks whether an identifier is in userConsent.acceptedCategories. The identifiers are read from
 * string resources once, at construction. Functional and analytics consent are always reported as
 * true. The overall targeted-advertising flag requires all seven purpose flags, and
 * consentStringSource joins the names of the granted categories with "|". Every value is computed
 * on each read from the stored userConsent. The observer methods are empty, so this class never
 * notifies anyone.
 */
package nl.pellatix.edition.domain.privacywall

import be.pellatix.android.news.mobilevk.R

import com.sourcepoint.gdpr_cmplibrary.GDPRUserConsent

import nl.pellatix.edition.AndroidResourceProvider

class PrivacyWallIntegrationTCF2(
    resources: AndroidResourceProvider,
    private val userConsent: GDPRUserConsent,
    private val consentUUID: String?
) : PrivacyWallIntegration {
    /**
     * Resolved once when the object is built. The membership checks below use contains, which is
     * an exact match, so these texts must equal the category identifiers in acceptedCategories
     * character for character.
     */
    private val purposeRecommendation = resources.getString(
        R.string.privacy_wall_purpose_contentrecommendation
    )
    private val purposeSocialMedia = resources.getString(R.string.privacy_wall_purpose_socialmedia)
    private val purposeMarketing = resources.getString(R.string.privacy_wall_purpose_marketing)

    /**
     * One identifier for each targeted-advertising purpose; the purpose numbers are 1, 2, 3, 4, 7,
     * 9 and 10.
     */
    private val purposeTAStoreAccess = resources.getString(R.string.privacy_wall_purpose_targetedadvertising_1_store_access_information)
    private val purposeTASelecBasicAds = resources.getString(R.string.privacy_wall_purpose_targetedadvertising_2_select_basic_ads)
    private val purposeTAAdsProfile = resources.getString(R.string.privacy_wall_purpose_targetedadvertising_3_create_ads_profile)
    private val purposeTAPersonalisedAds = resources.getString(R.string.privacy_wall_purpose_targetedadvertising_4_select_personalised_ads)
    private val purposeTAAdPerformance = resources.getString(R.string.privacy_wall_purpose_targetedadvertising_7_measure_ad_performance)
    private val purposeTAAudienceInsight = resources.getString(R.string.privacy_wall_purpose_targetedadvertising_9_market_research_audience_insight)
    private val purposeTAAdImproveProduct = resources.getString(R.string.privacy_wall_purpose_targetedadvertising_10_develop_ad_improve_product)


    override val privacyUuid: String?
        get() = consentUUID

    /**
     * The lookup result is turned into text before parsing. A stored 2 gives "2" and then 2. A
     * missing entry gives "null", and any non-numeric text also ends as null.
     */
    override val privacyVersion: Int?
        get() = "${userConsent.TCData["IABTCF_PolicyVersion"]}".toIntOrNull()

    /**
     * Names appear in this fixed order. Marketing is never included. Example: if content
     * recommendation and social media are granted but one advertising purpose is not, the result
     * is "functional|analytics|content_recommendation|social_media".
     */
    override val consentStringSource: String
        get() = listOfNotNull(
            "functional".takeIf { isFunctionalConsentGivenSource },
           "analytics".takeIf { isAnalyticsConsentGivenSource },
            "content_recommendation".takeIf { isContentRecommendationConsentGivenSource },
            "targeted_advertising".takeIf { isTargetedAdvertisingConsentGivenSource },
            "social_media".takeIf { isSocialMediaConsentGivenSource }
        ).joinToString("|")

    override val iabConsentStringSource: String?
        get() = userConsent.consentString

    /**
     * A constant, independent of what the user chose; analytics below is handled the same way.
     */
    override val isFunctionalConsentGivenSource: Boolean
        get() = true

    override val isAnalyticsConsentGivenSource: Boolean
        get() = true

    /**
     * True only when the resolved identifier is present in the accepted categories.
     */
    override val isContentRecommendationConsentGivenSource: Boolean
        get() = userConsent.acceptedCategories.contains(purposeRecommendation)

    override val isSocialMediaConsentGivenSource: Boolean
        get() = userConsent.acceptedCategories.contains(purposeSocialMedia)

    override val isMarketingConsentGivenSource: Boolean
        get() = userConsent.acceptedCategories.contains(purposeMarketing)

    override val isTargetedAdvertisingPurpose1ConsentGivenSource: Boolean
        get() = userConsent.acceptedCategories.contains(purposeTAStoreAccess)

    override val isTargetedAdvertisingPurpose2ConsentGivenSource: Boolean
        get() = userConsent.acceptedCategories.contains(purposeTASelecBasicAds)

    override val isTargetedAdvertisingPurpose3ConsentGivenSource: Boolean
        get() = userConsent.acceptedCategories.contains(purposeTAAdsProfile)

    override val isTargetedAdvertisingPurpose4ConsentGivenSource: Boolean
        get() = userConsent.acceptedCategories.contains(purposeTAPersonalisedAds)

    override val isTargetedAdvertisingPurpose7ConsentGivenSource: Boolean
        get() = userConsent.acceptedCategories.contains(purposeTAAdPerformance)

    override val isTargetedAdvertisingPurpose9ConsentGivenSource: Boolean
        get() = userConsent.acceptedCategories.contains(purposeTAAudienceInsight)

    override val isTargetedAdvertisingPurpose10ConsentGivenSource: Boolean
        get() = userConsent.acceptedCategories.contains(purposeTAAdImproveProduct)

    /**
     * True only if all seven purposes are accepted, and evaluation stops at the first false. For
     * example, if purposes 1, 2, 3, 4, 7 and 9 are accepted but 10 is not, the result is false and
     * "targeted_advertising" is left out of consentStringSource.
     */
    override val isTargetedAdvertisingConsentGivenSource: Boolean
        get() = isTargetedAdvertisingPurpose1ConsentGivenSource
                && isTargetedAdvertisingPurpose2ConsentGivenSource
                && isTargetedAdvertisingPurpose3ConsentGivenSource
                && isTargetedAdvertisingPurpose4ConsentGivenSource
                && isTargetedAdvertisingPurpose7ConsentGivenSource
                && isTargetedAdvertisingPurpose9ConsentGivenSource
                && isTargetedAdvertisingPurpose10ConsentGivenSource

    /**
     * Registration is ignored, so a wrapper that subscribes here is never called back by this
     * object.
     */
    override fun addObserver(o: () -> Unit) {
        // No-op for TCF2 implementation
    }

    override fun removeObserver(o: () -> Unit) {
        // No-op for TCF2 implementation
    }

    /**
     * This is not part of the interface and does nothing beyond returning Unit.
     */
    fun notifyObservers() = Unit
}
