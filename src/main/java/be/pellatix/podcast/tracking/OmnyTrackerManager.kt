/*
 * Collects Start and Stop playback events for one media clip into an OmnyTrackingBody and posts
 * them to the tracking API. start opens a session with a random UUID, committing any open one
 * first. event appends events while a session is open. commit marks the body completed, sends it
 * in a coroutine and closes the session. The server response can set enabled to false, which makes
 * later start, event and commit calls return early. All callers share the single session held by
 * this object.
 */
package be.pellatix.podcast.tracking

import android.annotation.SuppressLint
import android.util.Log

import be.pellatix.podcast.tracking.api.OmnyTrackingApi
import be.pellatix.podcast.tracking.model.OmnyTrackingBody
import be.pellatix.podcast.tracking.model.OmnyTrackingEvent

import com.google.android.exoplayer2.SimpleExoPlayer

import java.util.UUID

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@Suppress("unused")
object OmnyTrackerManager {

    /**
     * Enable/disable tracker.
     */
    var enabled = true

    /**
     * Enable/disable logging
     */
    private var logging = false

    @SuppressLint("StaticFieldLeak")
    private var body = OmnyTrackingBody()

    var session = ""
        private set
    var currentSeq = 0
        private set
    var clipId = ""
        private set

    private var sessionStarted = false
    private var lastEvent = ""

    fun setExoPlayer(player: SimpleExoPlayer) {
        // Currently a no-op
    }

    fun start(mediaId: String) {
        // An open session is sent before its state is replaced.
        if (sessionStarted)
            commit()

        if (!enabled)
            return

        reset()

        // start session
        session = UUID.randomUUID().toString()
        this.clipId = mediaId
        sessionStarted = true

        debugLog("Session [$session] started for media: [$mediaId]")
    }

    fun event(type: String, eventTime: Long) {
        debugLog("Event $type")

        // skip repeated events of the same type
        if (!enabled || !sessionStarted || type == lastEvent)
            return

        // add event
        currentSeq++
        val event = OmnyTrackingEvent.create(type, eventTime)
        body.events.add(event)
        debugLog("Added [$type] Event to stack; timestamp: $eventTime")

        lastEvent = type
    }

    fun commit() {
        if (!enabled || !sessionStarted)
            return

        body.setCompleted(true)

        // Perform request in global scope
        val sentBody = body
        GlobalScope.launch {
            try {
                debugLog("Firing omny studio events")
                val response = OmnyTrackingApi.service.track(sentBody)
                enabled = response.enabled
            } catch (e: Exception) {
                errorLog("Something went wrong", e)
            } finally {
                // Resets only when no later start or reset has installed a new body, so a session
                // started while the request was in flight keeps its events.
                if (body === sentBody)
                    reset()
            }
        }

        // The session closes at once, before the request finishes, so events are ignored until the
        // next start.
        sessionStarted = false
    }

    fun reset() {
        // reset events queue
        currentSeq = 0
        session = ""
        body = OmnyTrackingBody()
        body.events.clear()
        lastEvent = ""
    }

    fun startEvent(eventTime: Long) {
        event("Start", eventTime)
    }

    fun stopEvent(eventTime: Long) {
        event("Stop", eventTime)
    }

    /**
     * Builds the debug message only if logging is enabled
     * @param message
     */
    internal fun debugLog(message: Any?) {
        if (!logging) return

        val logMessage = "[PODCAST - Analytics] $message"
    }

    @SuppressLint("LogNotTimber")
    internal fun errorLog(message: Any?, e: Exception?) {
        if (!logging) return

        Log.e("OmnyTrackerManager", "[PODCAST - Analytics] $message", e)
    }
}
