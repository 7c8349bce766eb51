/*
 * Models every outcome an ad slot can report as one closed hierarchy, which lets a when over it be
 * exhaustive. Event covers non-error notices such as loading, display, clicks, size changes and
 * video playback. Failure covers reasons an ad could not be shown, and each of its subclasses
 * passes a numeric code through the Failure constructor. Most events instead declare their own
 * code field, and several carry none. Every response records its creation time in dateTime, and
 * most subclasses override toString to give a readable log message.
 */
package be.pellatix.advertising.banner.base

import java.util.Date

sealed class AdResponse {
    /**
     * Event codes live on each subclass, not on Event, so code is reachable only after narrowing
     * to a specific type. The values overlap Failure codes (AdClicked and BadResponse both use 4),
     * so the type, not the number, tells them apart.
     */
    sealed class Event : AdResponse() {
        /**
         * Only url is required; when fallbackUrl is left null, toString prints the word null for
         * it.
         */
        data class UnhandledAdClick(val url: String, val fallbackUrl: String? = null) : Event() {
            val code: Int = 31
            override fun toString() = "Unhandled ad click url = $url \n fallbackUrl = $fallbackUrl"
        }

        data object AdFree : Event() {
            val code: Int = 40
            override fun toString() = "User has an ad-free experience."
        }

        /**
         * Unlike the other events, code here is a constructor parameter defaulting to 0, so it
         * takes part in equals, hashCode and copy: two size events with equal dimensions but
         * different codes are unequal.
         */
        data class AdChangedSize(val widthDp: Int, val heightDp: Int, val code: Int = 0) : Event() {
            override fun toString() = "Ad changed size event received. width:${widthDp}dp height:${heightDp}dp"
        }

        data object AdClosed : Event() {
            val code: Int = 7
            override fun toString() = "User is about to return to the application after clicking on an Ad."
        }

        /**
         * Prebid could not add its bids to the request; the ad loads without them.
         */
        data class PrebidError(val message: String) : Event() {
            override fun toString() = "Prebid error: $message"
        }

        data object AdInViewport : Event() {
            val code = 32
            override fun toString() = "Ad in viewport"
        }

        data object AdClicked : Event() {
            val code: Int = 4
            override fun toString() = "Ad was clicked"
        }

        data object AdLeftApplication : Event() {
            val code: Int = 11
            override fun toString() = "Ad leaves the application (e.g., to go to the browser)."
        }

        data object AdOpened : Event() {
            val code: Int = 8
            override fun toString() = "Ad opens overlay covering the screen."
        }

        /**
         * Only creativeId and isNativeAd take part in data-class equality; code and
         * creativeIdString are body properties that equals and hashCode ignore.
         */
        data class AdLoaded(val creativeId: String? = null, val isNativeAd: Boolean = false) : Event() {
            val code: Int = 6
            /**
             * Computed once at construction: creativeId "123" gives " Creative ID: 123", so
             * toString reads "Ad is received. Creative ID: 123"; a null id leaves just "Ad is
             * received."
             */
            val creativeIdString = if (creativeId != null) " Creative ID: $creativeId" else ""
            override fun toString(): String = "Ad is received.$creativeIdString"
        }

        data object AdImpression : Event() {
            val code: Int = 5
            override fun toString() = "Ad impression recorded"
        }

        data object AdLoading : Event() {
            val code: Int = 30
            override fun toString() = "Ad is loading"
        }

        data class ImaAdEvent(val type: String) : Event() {
            val code: Int = 37
            override fun toString() = "IMA ad event: $type"
        }

        /**
         * adErrorCode is carried and printed as given; it is separate from this event's own code
         * 38.
         */
        data class ImaAdError(val adErrorCode: Int) : Event() {
            val code: Int = 38
            override fun toString() = "The IMA ad had the following error: $adErrorCode"
        }

        /**
         * An interstitial is loaded; [showInterstitial] shows it (InterstitialAdListener, RN interstitials).
         */
        class InterstitialAdLoaded(val showInterstitial: () -> Unit) : Event() {
            /**
             * Being a plain class rather than a data class, it compares by reference, so two
             * loaded events are equal only if they are the same instance.
             */
            override fun toString() = "Interstitial ad is loaded"
        }

        /**
         * The in-read (Melsadex) ad's events (DefaultMelsadexListener): its width-to-height ratio,
         * full screen, in-app browser, display and video playback.
         */
        data class AdRatioChanged(val adRatio: Float) : Event() {
            /**
             * For a 300 by 250 ad, the width-to-height ratio would be 1.2.
             */
            override fun toString() = "Ad ratio changed: $adRatio"
        }

        data object OnFullscreenOpen : Event() {
            override fun toString() = "Ad opened full screen"
        }

        data object OnFullscreenClose : Event() {
            override fun toString() = "Ad closed full screen"
        }

        data object AdBrowserOpen : Event() {
            override fun toString() = "Ad opened the browser"
        }

        data object AdBrowserClosed : Event() {
            override fun toString() = "Ad browser was closed"
        }

        data object AdDisplayed : Event() {
            override fun toString() = "Ad was displayed"
        }

        /**
         * Groups the video playback stages as singletons with no code, so only the stage type
         * tells them apart.
         */
        sealed class Playback : Event() {
            override fun toString() = "Ad playback: ${this::class.simpleName}"

            data object Loaded : Playback()
            data object Impression : Playback()
            data object Started : Playback()
            data object Paused : Playback()
            data object Resumed : Playback()
            data object Progress : Playback()
            data object Muted : Playback()
            data object Unmuted : Playback()
            data object Stopped : Playback()
            data object FirstQuartile : Playback()
            data object MidPoint : Playback()
            data object ThirdQuartile : Playback()
            data object Complete : Playback()
            data object Unknown : Playback()
        }
    }

    /**
     * Each subclass fixes its code through this constructor, and within Failure every value is
     * distinct, running from 0 for InternalError to 28 for AdNotPreLoaded, with 11 to 13, 19 and
     * 20 unused.
     */
    sealed class Failure(val code: Int) : AdResponse() {
        /**
         * toString returns errorMessage unchanged, so the log line is exactly the text the caller
         * supplied.
         */
        data class Generic(val errorMessage: String) : Failure(code = 7) {
            override fun toString() = errorMessage
        }

        data object NoFill : Failure(code = 3) {
            override fun toString() = "ERROR_CODE_NO_FILL: The ad request was successful, but no ad was returned due to lack of ad inventory."
        }

        data object BrandSafety : Failure(code = 10) {
            override fun toString() = "Brand Safety detected. This ad should not be displayed!"
        }

        data object NetworkError : Failure(code = 2) {
            override fun toString() = "ERROR_CODE_NETWORK_ERROR: The ad request was unsuccessful due to network connectivity."
        }

        data object InvalidRequest : Failure(code = 1) {
            override fun toString() = "ERROR_CODE_INVALID_REQUEST: The ad request was invalid; for instance, the ad unit ID was incorrect."
        }

        data object InternalError : Failure(code = 0) {
            override fun toString() = "ERROR_CODE_INTERNAL_ERROR: Something happened internally; for instance, an invalid response was received from the ad server."
        }

        data object NoValidDFPConsentGiven : Failure(code = 14) {
            override fun toString() = "Required consents to show Google Ads (DFP) weren't given."
        }

        data object TechnologyDisabled : Failure(code = 18) {
            override fun toString() = "The selected technology is disabled."
        }

        data class LowMemoryDetected(val message: String) : Failure(code = 17) {
            override fun toString() = "A low memory condition was detected: $message."
        }

        data object LowMemoryError : Failure(code = 16) {
            override fun toString() = "A low memory error was received."
        }

        data object NativeAdNoFallbackProduct : Failure(code = 21){
            override fun toString() = "No fallback product defined for the native view."
        }

        data object TechnologyIsNotInitialized : Failure(code = 22){
            override fun toString() = "Technology is not initialized."
        }

        data class InvalidConfig(val message: String) : Failure(code = 15) {
            override fun toString() = "Something went wrong while trying to parse the Ad configuration: $message"
        }

        data object Disabled : Failure(code = 23){
            override fun toString() = "The slot provider is disabled."
        }


        data object AdViewNotAvailable : Failure(code = 26){
            override fun toString() = "No AdView could be provided."
        }

        data object FeedEnrichmentError: Failure(code = 24){
            override fun toString() = "The feed failed to be fetched or mapped."
        }

        /**
         * Collects failures under string keys, one list per key. The wrapper reports its own code
         * 27 rather than any code of the failures it holds.
         */
        data class MultiAdFailure(val errors: Map<String, List<Failure>>): Failure(code = 27){
            override fun toString(): String {
                // Each entry becomes its key, a colon and its failures' messages joined by ", ",
                // and entries are separated by a blank line. For example, {a=[NoFill],
                // b=[Disabled, NetworkError]} yields an "a: …" block and a "b: …, …" block, while
                // an empty map yields no text.
                return errors.entries.joinToString("\n\n") { "${it.key}: ${(it.value as Iterable<Any?>).joinToString()}" }
            }
        }

        data object AdNotPreLoaded : Failure(code = 28) {
            override fun toString() = "No interstitial was loaded before it was shown."
        }

        data object PoliticalAdMissingProduct: Failure(code = 25){
            override fun toString() = "The product for the political ad is missing."
        }

        // The in-read (Melsadex) ad's failures (DefaultMelsadexListener), on codes no other failure takes.
        data class NoSlot(val message: String) : Failure(code = 8) {
            override fun toString() = "No ad slot: $message"
        }

        data class BadResponse(val message: String) : Failure(code = 4) {
            override fun toString() = "Bad ad response: $message"
        }

        data class VastError(val message: String) : Failure(code = 5) {
            override fun toString() = "VAST error: $message"
        }

        data class UserIdMissing(val message: String) : Failure(code = 6) {
            override fun toString() = "User id missing: $message"
        }

        data class AppDisabled(val message: String) : Failure(code = 9) {
            override fun toString() = "App disabled: $message"
        }
    }

    /**
     * Evaluated when an instance is constructed, so each response is stamped with its creation
     * time. The data objects are singletons, so for them this happens only once, on first use, and
     * every later NoFill or AdClicked report carries that same first timestamp.
     */
    val dateTime = Date().asIso8601String
}
