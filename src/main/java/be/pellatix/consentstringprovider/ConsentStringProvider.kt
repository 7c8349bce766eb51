package be.pellatix.consentstringprovider

/**
 * Process-wide holder of consent lookups. Calling a setter again replaces the earlier source.
 */
object ConsentStringProvider {
    private var consentStringSource: (() -> String?)? = null
    private var iabConsentStringSource: (() -> String?)? = null
    private var isGamblingConsentGivenSource: (() -> Boolean?)? = null
    private var isMarketingConsentGivenSource: (() -> Boolean?)? = null
    private var isAnalyticsConsentGivenSource: (() -> Boolean?)? = null
    private var isSocialMediaConsentGivenSource: (()-> Boolean?)? = null
    private var isTargetedAdvertisingConsentGivenSource: (() -> Boolean?)? = null
    private var isContentRecommendationConsentGivenSource: (() -> Boolean?)? = null
    private var cmpVersionSource: (() -> Int?)? = null

    fun setCmpVersionSource(source: () -> Int?) {
        cmpVersionSource = source
    }

    fun setConsentStringSource(source: () -> String?) {
        consentStringSource = source
    }

    fun setIABConsentStringSource(source: () -> String?) {
        iabConsentStringSource = source
    }

    fun setIsAnalyticsConsentGivenSource(source: () -> Boolean?) {
        isAnalyticsConsentGivenSource = source
    }

    fun setIsContentRecommendationConsentGivenSource(source: () -> Boolean?) {
        isContentRecommendationConsentGivenSource = source
    }

    fun setIsTargetedAdvertisingConsentGivenSource(source: () -> Boolean?) {
        isTargetedAdvertisingConsentGivenSource = source
    }

    fun setIsSocialMediaConsentGivenSource(source: () -> Boolean?) {
        isSocialMediaConsentGivenSource = source
    }

    fun setIsGamblingConsentGivenSource(source: () -> Boolean?) {
        isGamblingConsentGivenSource = source
    }

    fun setIsMarketingConsentGivenSource(source: () -> Boolean?) {
        isMarketingConsentGivenSource = source
    }

    /**
     * The source is invoked on every read, so the value is never cached. It is null when no source
     * is set or the source returns null.
     */
    val isGamblingConsentGiven get() = isGamblingConsentGivenSource?.invoke()
}
