/*
 * Turns IMA ad events, ad errors and ad-player playback changes into AdState values and publishes
 * them on the shared StateMachine. Each handler builds its new state from the current
 * stateMachine.adState, either cloned or wrapped through a from factory. It then hands the result
 * to emitState, which swaps it into a clone of the overall state. onPrepare moves the ad state to
 * Fetching, while reset and onAdStopped return it to Idle. AD_PROGRESS events also refresh
 * stateMachine.adProgress from the ad player's position and length.
 */
package nl.garnolin.mcdpg.amalia.core.player.state

import androidx.media3.common.Player

import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent

import nl.garnolin.mcdpg.amalia.sdk.ext.log
import nl.garnolin.mcdpg.amalia.state.AdState
import nl.garnolin.mcdpg.amalia.state.Progress
import nl.garnolin.mcdpg.amalia.state.exception.AmaliaImaException

internal class AdStateReducer(
    private val stateMachine: StateMachine
) {

    fun reset() {
        emitState(AdState.Idle())
    }

    fun onPrepare() {
        emitState(AdState.Fetching.from(stateMachine.adState.clone()))
    }

    fun onAdEvent(adEvent: AdEvent) {
        // This is the starting point for every event type. Cases that only log keep it as it is,
        // apart from the adEvent name that is set after the when.
        var newAdState = stateMachine.adState.clone()

        when (adEvent.type) {
            AdEvent.AdEventType.TAPPED -> logEvent("TAPPED")
            AdEvent.AdEventType.CLICKED -> logEvent("CLICKED")
            AdEvent.AdEventType.MIDPOINT -> logEvent("MIDPOINT")
            AdEvent.AdEventType.LOG -> logEvent("LOG")
            AdEvent.AdEventType.SKIPPED -> {
                logEvent("SKIPPED")
                // A skipped ad is treated the same as a completed one, so both paths lead to the
                // Completed state.
                newAdState = AdState.Completed.from(stateMachine.adState)
            }
            AdEvent.AdEventType.CONTENT_RESUME_REQUESTED -> logEvent("CONTENT_RESUME_REQUESTED")
            AdEvent.AdEventType.ICON_FALLBACK_IMAGE_CLOSED -> logEvent("ICON_FALLBACK_IMAGE_CLOSED")
            AdEvent.AdEventType.STARTED -> {
                logEvent("STARTED")
                // STARTED sets playing explicitly, so the ad counts as playing even if the
                // previous state was not.
                newAdState = AdState.Ready.from(stateMachine.adState)
                newAdState.playing = true
            }
            AdEvent.AdEventType.COMPLETED -> {
                newAdState = AdState.Completed.from(stateMachine.adState)
            }
            AdEvent.AdEventType.RESUMED -> {
                logEvent("RESUMED")
                newAdState.playing = true
            }
            AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED -> logEvent("CONTENT_PAUSE_REQUESTED")
            AdEvent.AdEventType.FIRST_QUARTILE -> logEvent("FIRST_QUARTILE")
            AdEvent.AdEventType.PAUSED -> {
                logEvent("PAUSED")
                newAdState.playing = false
            }
            AdEvent.AdEventType.AD_PROGRESS -> {
                // Ad progress is stored on the state machine itself rather than inside adState,
                // and it is read from the ad player on each tick.
                stateMachine.adProgress = Progress(
                    progressType = Progress.Type.Ad,
                    current = stateMachine.playerManager.adPlayerManager.getPosition(),
                    total = stateMachine.playerManager.adPlayerManager.getLength()
                )
                // Every progress tick forces Ready with playing true. A tick arriving after
                // AD_BUFFERING therefore moves the state back out of Buffering.
                newAdState = AdState.Ready.from(stateMachine.adState)
                newAdState.playing = true
            }

            AdEvent.AdEventType.AD_BREAK_FETCH_ERROR -> {
                logEvent("AD_BREAK_FETCH_ERROR ${adEvent.adData}")
                newAdState = AdState.Error.from("Ad Break Fetch Error", stateMachine.adState)
            }

            AdEvent.AdEventType.AD_BUFFERING -> {
                logEvent("AD_BUFFERING")
                newAdState = AdState.Buffering.from(stateMachine.adState)
            }

            AdEvent.AdEventType.AD_BREAK_STARTED -> {
                logEvent("AD_BREAK_STARTED")
                newAdState = AdState.Ready.from(stateMachine.adState)
            }

            AdEvent.AdEventType.AD_BREAK_ENDED -> {
                logEvent("AD_BREAK_ENDED")
                newAdState = AdState.Completed.from(stateMachine.adState)
                newAdState.playing = false
            }

            AdEvent.AdEventType.AD_PERIOD_STARTED -> {
                logEvent("AD_PERIOD_STARTED")
            }

            AdEvent.AdEventType.AD_PERIOD_ENDED -> {
                logEvent("AD_PERIOD_ENDED")
            }

            AdEvent.AdEventType.SKIPPABLE_STATE_CHANGED -> logEvent("SKIPPABLE_STATE_CHANGED")
            AdEvent.AdEventType.CUEPOINTS_CHANGED -> logEvent("CUEPOINTS_CHANGED")
            AdEvent.AdEventType.ICON_TAPPED -> logEvent("ICON_TAPPED")
            AdEvent.AdEventType.AD_BREAK_READY -> logEvent("AD_BREAK_READY")
            AdEvent.AdEventType.ALL_ADS_COMPLETED -> {
                logEvent("ALL_AD_COMPLETED")
                newAdState = AdState.Completed.from(stateMachine.adState)
            }
            AdEvent.AdEventType.LOADED -> logEvent("LOADED")
            AdEvent.AdEventType.THIRD_QUARTILE -> logEvent("THIRD_QUARTILE")

            else -> {}
        }
        // This runs after the when for every type, including the else branch, so each emitted
        // state names the event that produced it.
        newAdState.adEvent = adEvent.type.toString()

        emitState(newAdState)
    }

    fun onAdsLoaded(event: AdsManagerLoadedEvent) {
    }

    fun onAdStopped() {
        emitState(AdState.Idle())
    }

    /**
     * The Error state is emitted first. For a null event the message is "Unknown" and onException
     * is not called.
     */
    fun onAdErrorEvent(adError: AdErrorEvent?) {
        emitState(
            AdState.Error.from(
                adError?.error?.localizedMessage ?: "Unknown",
                stateMachine.adState.clone()
            )
        )
        adError?.let {
            stateMachine.onException(
                AmaliaImaException(adError.error)
            )
        }
    }

    private fun emitState(adState: AdState) {
        // This skips the write when the new ad state equals the current one, so repeated identical
        // states are not published again.
        if (stateMachine.adState == adState) return

        // The overall state is replaced with a modified clone rather than changed in place, and
        // only its adState differs.
        stateMachine.state = stateMachine.state.clone().apply {
            this.adState = adState
        }
    }

    /**
     * When an exception is given, the error line and its stack trace come before the regular event
     * line.
     */
    fun logEvent(event: String, exception: Exception? = null) {
        if (exception != null) {
            log("Event error: $event")
            exception.printStackTrace()
        }
        log("[AdEvent]: $event")
    }

    fun onAdPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        // Only READY and BUFFERING change the ad state, and other playback states leave it
        // untouched. For example, READY with playWhenReady false gives Ready with playing false.
        when (playbackState) {
            Player.STATE_READY -> emitState(
                AdState.Ready.from(stateMachine.adState.clone()).apply {
                    playing = playWhenReady
                }
            )

            Player.STATE_BUFFERING -> emitState(AdState.Buffering.from(stateMachine.adState.clone()))
        }
    }
}
