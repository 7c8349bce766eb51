/*
 * Turns player, ad and network callbacks into named measurements on a Monitor, keyed by a content
 * key or an ad key. "LoadAndPlayContent" starts when content buffers before it is prepared and
 * ends once it is ready. "LoadAndPlayAd" starts when an ad tag fetch begins and ends on a failed
 * fetch, an ad error or the first ready of a new ad state type. "GetProductionInfo" spans a
 * production fetch and ends on any of its three result kinds. Two fields carry state between
 * calls, and onContentCompleted clears the ad one so the next ad reports again.
 */
package nl.garnolin.mcdpg.amalia.core.monitoring

import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import nl.garnolin.mcdpg.amalia.core.monitoring.extension.getKey
import nl.garnolin.mcdpg.amalia.mediasource.ext.getProductionInfo
import nl.garnolin.mcdpg.amalia.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.model.Ad
import nl.garnolin.mcdpg.amalia.model.ProductionInfo
import nl.garnolin.mcdpg.amalia.model.ResultWrapper
import nl.garnolin.mcdpg.amalia.monitoring.generic.EventStatus
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.sdk.ext.log
import nl.garnolin.mcdpg.amalia.state.AdState
import nl.garnolin.mcdpg.amalia.state.ContentState
import retrofit2.Response

class MonitorReducer(
    private val monitor: Monitor,
    private val shouldLog: Boolean
) {
    /**
     * Set when an unprepared buffering starts the content measurement and cleared when
     * onContentReady ends it, so a ready event ends only a measurement this class started.
     */
    private var isPreparing = false

    /**
     * Last ad state whose ready was reported; onAdReady compares against it and onContentCompleted
     * resets it to null.
     */
    private var previousAdState: AdState? = null

    /**
     * Both checks must hold: a prepared state that arrives without an earlier unprepared buffering
     * ends nothing, and once the flag is cleared, later ready events end nothing either.
     */
    fun onContentReady(state: ContentState) {
        val contentKey = state.getKey()

        // This will stop the LoadAndPlayContent measurement
        if (state.isPrepared && isPreparing) {
            isPreparing = false
            monitor.endMeasurement(contentKey, "LoadAndPlayContent", EventStatus.Type.Ok)
        }
    }

    fun onContentCompleted() {
        cleanup()
    }

    /**
     * Buffering after the content is prepared, such as a mid-playback stall, starts no
     * measurement.
     */
    fun onContentBuffering(state: ContentState) {
        if (!state.isPrepared) {
            // This should start the LoadAndPlayContent measurement
            isPreparing = true
            monitor.startMeasurement(state.getKey(), "LoadAndPlayContent", "LoadAndPlayContent")
        }
    }

    /**
     * The ad measurement ends only when the ad type differs from the last reported one; two ready
     * events of the same type end it once.
     */
    fun onAdReady(key: String, adState: AdState) {
        reportChanges(adState) {
            // This should stop the LoadAndPlayAd measurement
            monitor.endMeasurement(key, "LoadAndPlayAd", EventStatus.Type.Ok)
        }
    }

    /**
     * The exception's fields, minus null values, are added to the monitor's others before the
     * exception itself is sent.
     */
    fun onAmaliaException(exception: AmaliaException) {
        monitor.addOthers("exception", exception.toMap().withoutNulls())
        sendException(exception)
    }

    /**
     * The error and its inner error may be null; the safe calls then pass a null cause, and the
     * status is ErrorInternal either way.
     */
    fun onAdError(key: String, error: AdErrorEvent?) {
        // This calls if the ima lib fails to play the ad
        monitor.endMeasurement(key, "LoadAndPlayAd", EventStatus.Type.ErrorInternal, error?.error?.cause)
    }

    /**
     * With a source, it records a breadcrumb, the mediaId tag and several maps of others, using
     * empty maps when production info or extra is absent. Without a source, only the mediaId tag
     * is set to "<Unknown>".
     */
    fun onUpdateMediaSource(src: AmaliaMediaSource?, adTagProperties: HashMap<String, Any>) {
        src?.let {
            monitor.addBreadcrumb(src.uniqueIdentifier)
            monitor.setTag("mediaId", it.uniqueIdentifier)
            monitor.addOthers("src", it.toMap())
            monitor.addOthers("playbackOptions", it.playbackOptions.toMap())
            monitor.addOthers("productionInfo", it.getProductionInfo()?.toMap()?.withoutNulls() ?: hashMapOf())
            monitor.addOthers("context", monitor.toMap().withoutNulls())
            monitor.addOthers("srcExtra", it.extra?.toMap() ?: hashMapOf())
            monitor.addOthers("adTagProperties", adTagProperties)
        } ?: run {
            monitor.setTag("mediaId", "<Unknown>")
        }
    }

    fun onStartFetchAdTag(key: String) {
        // This starts the LoadAndPlayAd measurement
        monitor.startMeasurement(key, "LoadAndPlayAd", "LoadAndPlayAd")
    }

    /**
     * Only the two error kinds end the measurement here; a success leaves it open for onAdReady or
     * onAdError. A GenericError maps to its HTTP code, and a NetworkError maps to ErrorInternal.
     */
    fun onFetchAdTagResult(key: String, result: ResultWrapper<Response<Ad.Target>>) {
        if (result is ResultWrapper.GenericError) {
            // This cancels the LoadAndPlayAd measurement
            val eventStatusType = result.getEventStatus()
            monitor.endMeasurement(key, "LoadAndPlayAd", eventStatusType)
        } else if (result is ResultWrapper.NetworkError) {
            // This cancels the LoadAndPlayAd measurement
            val eventStatusType = EventStatus.Type.ErrorInternal
            monitor.endMeasurement(key, "LoadAndPlayAd", eventStatusType)
        }
    }

    fun onStartFetchProduction(key: String) {
        monitor.startMeasurement(key, "GetProductionInfo", "GetProductionInfo")
    }

    /**
     * Unlike the ad tag fetch, a success also ends this measurement, with status Ok.
     */
    fun onFetchProductionResult(key: String, result: ResultWrapper<Response<ProductionInfo>>) {
        if (result is ResultWrapper.GenericError) {
            val eventStatusType = result.getEventStatus()
            monitor.endMeasurement(key, "GetProductionInfo", eventStatusType)
        } else if (result is ResultWrapper.NetworkError) {
            val eventStatusType = EventStatus.Type.ErrorInternal
            monitor.endMeasurement(key, "GetProductionInfo", eventStatusType)
        } else if (result is ResultWrapper.Success) {
            monitor.endMeasurement(key, "GetProductionInfo", EventStatus.Type.Ok)
        }
    }

    /**
     * Only the ad state is reset; isPreparing keeps its value.
     */
    private fun cleanup() {
        previousAdState = null
    }

    /**
     * The log line is written only when shouldLog is set, which MonitorReducerFactory takes from
     * the analytics flag; the send happens regardless.
     */
    private fun sendException(exception: Exception) {
        if (shouldLog) log("[SentryTrackingManager] Send Exception $exception")
        monitor.sendException(exception)
    }

    /**
     * The new state is stored only after the block runs, so a skipped call leaves the earlier
     * state in place.
     */
    private fun reportChanges(adState: AdState, reportingBlock: () -> Unit) {
        if (previousAdState?.type == adState.type) return

        reportingBlock()

        previousAdState = adState
    }

    /**
     * A code of 404 gives HttpCode(404); a null code gives ErrorUnknown.
     */
    private fun ResultWrapper.GenericError.getEventStatus(): EventStatus {
        return this.code?.let {
            EventStatus.HttpCode(it)
        } ?: EventStatus.Type.ErrorUnknown
    }

    // The monitor's others take no null values.
    private fun Map<String, Any?>.withoutNulls(): Map<String, Any> =
        mapNotNull { (key, value) -> value?.let { key to it } }.toMap()
}
