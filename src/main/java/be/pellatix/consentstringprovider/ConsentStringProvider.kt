/*
 * Acts as a process-wide registry of consent lookups: the host app installs lambdas, either
 * through the settable properties or through the set functions, and readers call them later to get
 * the current answer. Nothing is cached, and each read invokes the source again, so the value
 * reflects the source at that moment. An unset source reads as null, which callers must tell apart
 * from an explicit false. The JvmName annotations give distinct JVM names wherever a property
 * accessor and an explicit function would otherwise share a signature.
 */
package be.pellatix.consentstringprovider

object ConsentStringProvider {
    /**
     * Version of this provider as an integer: 1.9.0 reads 190. Consumers that need the IAB purpose
     * sources check it before they start.
     */
    const val PROVIDER_VERSION: Int = 190

    /**
     * The setter is renamed on the JVM because setConsentStringSource below takes the same
     * function type and would otherwise share its signature. Assigning the property and calling
     * the function have the same effect.
     */
    @set:JvmName("assignConsentStringSource")
    var consentStringSource: (() -> String?)? = null
    var iabConsentStringSource: (() -> String?)? = null
    /**
     * Boolean sources may themselves return null, so a read yields null both when no source is set
     * and when the source gives no answer.
     */
    var isFunctionalConsentGivenSource: (() -> Boolean?)? = null
    var isGamblingConsentGivenSource: (() -> Boolean?)? = null
    var isMarketingConsentGivenSource: (() -> Boolean?)? = null
    var isAnalyticsConsentGivenSource: (() -> Boolean?)? = null
    var isSocialMediaConsentGivenSource: (()-> Boolean?)? = null
    var isTargetedAdvertisingConsentGivenSource: (() -> Boolean?)? = null
    var isContentRecommendationConsentGivenSource: (() -> Boolean?)? = null
    /**
     * The setter is renamed for the same reason as consentStringSource: it would clash with
     * setCmpVersionSource.
     */
    @set:JvmName("assignCmpVersionSource")
    var cmpVersionSource: (() -> String?)? = null

    // IAB TCF purposes, each read through its own source.
    var isIABPurpose1ConsentGiven: (() -> Boolean?)? = null
    var isIABPurpose2ConsentGiven: (() -> Boolean?)? = null
    var isIABPurpose3ConsentGiven: (() -> Boolean?)? = null
    var isIABPurpose4ConsentGiven: (() -> Boolean?)? = null
    var isIABPurpose7ConsentGiven: (() -> Boolean?)? = null
    var isIABPurpose9ConsentGiven: (() -> Boolean?)? = null
    var isIABPurpose10ConsentGiven: (() -> Boolean?)? = null

    /**
     * The getter is renamed so it does not clash with getProviderVersion below, and both return
     * PROVIDER_VERSION, 190.
     */
    @get:JvmName("providerVersion")
    val providerVersion: Int get() = PROVIDER_VERSION

    fun getProviderVersion(): Int = PROVIDER_VERSION

    /** The IAB (TCF) consent string source under its upper-case name. */
    @get:JvmName("iabConsentStringSourceValue")
    val IABConsentStringSource: (() -> String?)? get() = iabConsentStringSource

    /**
     * Returns the same lambda as IABConsentStringSource, whose getter was renamed to
     * iabConsentStringSourceValue so that this function keeps the plain getter name.
     */
    fun getIABConsentStringSource(): (() -> String?)? = iabConsentStringSource

    /** The CMP version the source gives now, or null when no source is set. */
    val cmpVersion: String? get() = cmpVersionSource?.invoke()

    /**
     * Replaces any earlier source, and the next cmpVersion read calls the new one.
     */
    fun setCmpVersionSource(source: () -> String?) {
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

    fun setIsFunctionalConsentGivenSource(source: () -> Boolean?) {
        isFunctionalConsentGivenSource = source
    }

    /**
     * Each set function stores the lambda in the property with the matching base name, overwriting
     * any previous one. None of them accepts null, so clearing a source goes through the property.
     */
    fun setIsIABPurpose1ConsentGiven(source: () -> Boolean?) {
        isIABPurpose1ConsentGiven = source
    }

    fun setIsIABPurpose2ConsentGiven(source: () -> Boolean?) {
        isIABPurpose2ConsentGiven = source
    }

    fun setIsIABPurpose3ConsentGiven(source: () -> Boolean?) {
        isIABPurpose3ConsentGiven = source
    }

    fun setIsIABPurpose4ConsentGiven(source: () -> Boolean?) {
        isIABPurpose4ConsentGiven = source
    }

    fun setIsIABPurpose7ConsentGiven(source: () -> Boolean?) {
        isIABPurpose7ConsentGiven = source
    }

    fun setIsIABPurpose9ConsentGiven(source: () -> Boolean?) {
        isIABPurpose9ConsentGiven = source
    }

    fun setIsIABPurpose10ConsentGiven(source: () -> Boolean?) {
        isIABPurpose10ConsentGiven = source
    }

    /**
     * Only the gambling category has a value property here. It invokes the source on each read and
     * is null when none is set.
     */
    val isGamblingConsentGiven get() = isGamblingConsentGivenSource?.invoke()

    /**
     * Returns what the stored source gives now, or null when none is set. The JVM name carries a
     * Value suffix because the property's getter already uses isIABPurpose1ConsentGiven.
     */
    @JvmName("isIABPurpose1ConsentGivenValue")
    fun isIABPurpose1ConsentGiven(): Boolean? = isIABPurpose1ConsentGiven?.invoke()

    @JvmName("isIABPurpose2ConsentGivenValue")
    fun isIABPurpose2ConsentGiven(): Boolean? = isIABPurpose2ConsentGiven?.invoke()

    @JvmName("isIABPurpose3ConsentGivenValue")
    fun isIABPurpose3ConsentGiven(): Boolean? = isIABPurpose3ConsentGiven?.invoke()

    @JvmName("isIABPurpose4ConsentGivenValue")
    fun isIABPurpose4ConsentGiven(): Boolean? = isIABPurpose4ConsentGiven?.invoke()

    @JvmName("isIABPurpose7ConsentGivenValue")
    fun isIABPurpose7ConsentGiven(): Boolean? = isIABPurpose7ConsentGiven?.invoke()

    @JvmName("isIABPurpose9ConsentGivenValue")
    fun isIABPurpose9ConsentGiven(): Boolean? = isIABPurpose9ConsentGiven?.invoke()

    @JvmName("isIABPurpose10ConsentGivenValue")
    fun isIABPurpose10ConsentGiven(): Boolean? = isIABPurpose10ConsentGiven?.invoke()
}
