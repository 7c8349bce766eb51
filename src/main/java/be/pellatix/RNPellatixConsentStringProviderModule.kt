/*
 * Exposes a shared consent store, ConsentStringProvider, to React Native JavaScript as
 * promise-based getters and fire-and-forget setters. Each getter reads a nullable property of
 * ConsentStringProvider and, for most, invokes the function it holds on every call, so the answer
 * reflects that function at call time rather than a cached copy. A getter rejects with code "404"
 * while its property is null, so JavaScript must handle rejection until the platform or the
 * matching setter here has supplied a source. Setters hand ConsentStringProvider a lambda that
 * returns the value passed in from JavaScript.
 */
package be.pellatix

import be.pellatix.consentstringprovider.ConsentStringProvider

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

/**
 * Holds no state of its own; every call goes straight to the ConsentStringProvider object.
 */
class RNPellatixConsentStringProviderModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
    /**
     * JavaScript finds this module under this exact string in NativeModules, so renaming it breaks
     * every caller on that side.
     */
    override fun getName() = "RNPellatixConsentStringProvider"

    @ReactMethod
    fun getProviderVersion(promise: Promise) {
        // There is no reject branch here, so this call always resolves with whatever
        // providerVersion holds.
        promise.resolve(ConsentStringProvider.providerVersion)
    }

    @ReactMethod
    fun getConsentString(promise: Promise) {
        // Three outcomes: a null source rejects with the "not been set" message; a source
        // returning null or "" rejects with the empty-string message; any other string, e.g.
        // "abc", resolves. The ?: fallback fires only for a null source, because run returns Unit
        // from resolve or reject, which is never null.
        ConsentStringProvider.consentStringSource?.let {
            it().run {
                if (!this.isNullOrEmpty()) promise.resolve(this)
                else promise.reject("404", "Consent string source has been set, by it returns an empty string by the platform")
            }
        } ?: promise.reject("404", "Consent string source has not been set by platform. (ConsentStringProvider.setConsentStringSource{})")
    }

    @ReactMethod
    fun getIABConsentString(promise: Promise) {
        // Unlike getConsentString, the returned value is resolved with no emptiness check, so an
        // empty string reaches JavaScript as a success.
        ConsentStringProvider.iabConsentStringSource?.let {(promise.resolve(it()))
        } ?: promise.reject("404", "IAB Consent string source has not been set by platform. (ConsentStringProvider.setIABConsentStringSource{})")
    }

    @ReactMethod
    fun isFunctionalConsentGiven(promise: Promise) {
        // Same pattern as the getters below: let yields the non-null Unit from resolve, so reject
        // runs only when the source property itself is null.
        ConsentStringProvider.isFunctionalConsentGivenSource?.let {(promise.resolve(it()))
        } ?: promise.reject("404", "isFunctionalConsentGivenSource has not been set by platform.")
    }

    @ReactMethod
    fun isAnalyticsConsentGiven(promise: Promise) {
        ConsentStringProvider.isAnalyticsConsentGivenSource?.let {(promise.resolve(it()))
        } ?: promise.reject("404", "isAnalyticsConsentGivenSource has not been set by platform.")
    }

    @ReactMethod
    fun isContentRcommendationConsentGiven(promise: Promise) {
        ConsentStringProvider.isContentRecommendationConsentGivenSource?.let {(promise.resolve(it()))
        } ?: promise.reject("404", "isContentRcommendationConsentGivenSource has not been set by platform.")
    }

    @ReactMethod
    fun isTargetedAdvertisingConsentGiven(promise: Promise) {
        ConsentStringProvider.isTargetedAdvertisingConsentGivenSource?.let {(promise.resolve(it()))
        } ?: promise.reject("404", "isTargetedAdvertisingConsentGivenSource has not been set by platform.")
    }

    @ReactMethod
    fun isSocialMediaConsentGiven(promise: Promise) {
        ConsentStringProvider.isSocialMediaConsentGivenSource?.let {(promise.resolve(it()))
        } ?: promise.reject("404", "isSocialMediaConsentGivenSource has not been set by platform.")
    }

    @ReactMethod
    fun isMarketingConsentGiven(promise: Promise) {
        ConsentStringProvider.isMarketingConsentGivenSource?.let {(promise.resolve(it()))
        } ?: promise.reject("404", "isMarketingConsentGivenSource has not been set by platform.")
    }

    @ReactMethod
    fun isIABPurpose1ConsentGiven(promise: Promise) {
        // The IAB purpose properties drop the "Source" suffix but are still functions, invoked
        // with it() exactly like the category sources above.
        ConsentStringProvider.isIABPurpose1ConsentGiven?.let {(promise.resolve(it()))
        } ?: promise.reject("404", "isIABPurpose1ConsentGiven has not been set by platform.")
    }

    @ReactMethod
    fun isIABPurpose2ConsentGiven(promise: Promise) {
        ConsentStringProvider.isIABPurpose2ConsentGiven?.let {(promise.resolve(it()))
        } ?: promise.reject("404", "isIABPurpose2ConsentGiven has not been set by platform.")
    }

    @ReactMethod
    fun isIABPurpose3ConsentGiven(promise: Promise) {
        ConsentStringProvider.isIABPurpose3ConsentGiven?.let {(promise.resolve(it()))
        } ?: promise.reject("404", "isIABPurpose3ConsentGiven has not been set by platform.")
    }

    @ReactMethod
    fun isIABPurpose4ConsentGiven(promise: Promise) {
        ConsentStringProvider.isIABPurpose4ConsentGiven?.let {(promise.resolve(it()))
        } ?: promise.reject("404", "isIABPurpose4ConsentGiven has not been set by platform.")
    }

    @ReactMethod
    fun isIABPurpose7ConsentGiven(promise: Promise) {
        ConsentStringProvider.isIABPurpose7ConsentGiven?.let {(promise.resolve(it()))
        } ?: promise.reject("404", "isIABPurpose7ConsentGiven has not been set by platform.")
    }

    @ReactMethod
    fun isIABPurpose9ConsentGiven(promise: Promise) {
        ConsentStringProvider.isIABPurpose9ConsentGiven?.let {(promise.resolve(it()))
        } ?: promise.reject("404", "isIABPurpose9ConsentGiven has not been set by platform.")
    }

    @ReactMethod
    fun isIABPurpose10ConsentGiven(promise: Promise) {
        ConsentStringProvider.isIABPurpose10ConsentGiven?.let {(promise.resolve(it()))
        } ?: promise.reject("404", "isIABPurpose10ConsentGiven has not been set by platform.")
    }

    @ReactMethod
    fun getCMPVersion(promise: Promise) {
        // cmpVersion is resolved as a plain value rather than invoked, unlike every other source
        // read in this class.
        ConsentStringProvider.cmpVersion?.let {(promise.resolve(it))
        } ?: promise.reject("404", "Consent string source has not been set by platform. (ConsentStringProvider.setCMPverions{})")
    }

    @ReactMethod
    fun setFunctionalConsentGiven(consentGiven: Boolean) {
        // The lambda captures consentGiven at call time and returns that same boolean whenever
        // invoked. No promise is taken, so JavaScript gets no confirmation or error from any
        // setter.
        ConsentStringProvider.setIsFunctionalConsentGivenSource { consentGiven }
    }

    @ReactMethod
    fun setAnalyticsConsentGiven(consentGiven: Boolean) {
        ConsentStringProvider.setIsAnalyticsConsentGivenSource { consentGiven }
    }

    @ReactMethod
    fun setContentRecommendationConsentGiven(consentGiven: Boolean) {
        ConsentStringProvider.setIsContentRecommendationConsentGivenSource { consentGiven }
    }

    @ReactMethod
    fun setTargetedAdvertisingConsentGiven(consentGiven: Boolean) {
        ConsentStringProvider.setIsTargetedAdvertisingConsentGivenSource { consentGiven }
    }

    @ReactMethod
    fun setSocialMediaConsentGiven(consentGiven: Boolean) {
        ConsentStringProvider.setIsSocialMediaConsentGivenSource { consentGiven }
    }

    @ReactMethod
    fun setMarketingConsentGiven(consentGiven: Boolean) {
        ConsentStringProvider.setIsMarketingConsentGivenSource { consentGiven }
    }

    @ReactMethod
    fun setIABPurpose1ConsentGiven(consentGiven: Boolean) {
        // The IAB purpose setters follow the same capture pattern, each replacing its source with
        // a constant-returning lambda.
        ConsentStringProvider.setIsIABPurpose1ConsentGiven { consentGiven }
    }

    @ReactMethod
    fun setIABPurpose2ConsentGiven(consentGiven: Boolean) {
        ConsentStringProvider.setIsIABPurpose2ConsentGiven { consentGiven }
    }

    @ReactMethod
    fun setIABPurpose3ConsentGiven(consentGiven: Boolean) {
        ConsentStringProvider.setIsIABPurpose3ConsentGiven { consentGiven }
    }

    @ReactMethod
    fun setIABPurpose4ConsentGiven(consentGiven: Boolean) {
        ConsentStringProvider.setIsIABPurpose4ConsentGiven { consentGiven }
    }

    @ReactMethod
    fun setIABPurpose7ConsentGiven(consentGiven: Boolean) {
        ConsentStringProvider.setIsIABPurpose7ConsentGiven { consentGiven }
    }

    @ReactMethod
    fun setIABPurpose9ConsentGiven(consentGiven: Boolean) {
        ConsentStringProvider.setIsIABPurpose9ConsentGiven { consentGiven }
    }

    @ReactMethod
    fun setIABPurpose10ConsentGiven(consentGiven: Boolean) {
        ConsentStringProvider.setIsIABPurpose10ConsentGiven { consentGiven }
    }

    @ReactMethod
    fun setCMPVersion(version: String) {
        // The version string is wrapped in a lambda that returns it unchanged on every call.
        ConsentStringProvider.setCmpVersionSource { version }
    }
}
