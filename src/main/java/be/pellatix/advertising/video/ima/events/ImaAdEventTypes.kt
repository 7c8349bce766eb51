package be.pellatix.advertising.video.ima.events

import com.google.ads.interactivemedia.v3.api.AdEvent

/**
 * The IMA ad events the SDK reports to its users (as AdResponse.Event.ImaAdEvent, by name).
 */
enum class ImaAdEventTypes {
    LOADED, STARTED, FIRST_QUARTILE, MIDPOINT, THIRD_QUARTILE, COMPLETED, ALL_ADS_COMPLETED,
    PAUSED, RESUMED, SKIPPED, CLICKED, TAPPED;

    companion object {
        /** The reported type of an IMA event type, or null for one that is not reported. */
        fun convert(type: AdEvent.AdEventType): ImaAdEventTypes? = entries.firstOrNull { it.name == type.name }
    }
}
