package nl.selsaren.optoutadvertising.sdk.webview.mraid

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.JavascriptInterface

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap

import nl.selsaren.optoutadvertising.sdk.events.EventLogger
import nl.selsaren.optoutadvertising.sdk.events.EventType
import nl.selsaren.optoutadvertising.sdk.model.Rejections
import nl.selsaren.optoutadvertising.sdk.repository.AdsRepository

class MraidJavaScriptInterface(
    private val context: Context,
    private val adsRepository: AdsRepository,
    private val eventLogger: EventLogger,
    private val isViewableCallback: () -> Boolean
) {


    // Attribute to keep track of the banner state
    var state = MraidState.DEFAULT

    // Thread safe map to keep track of MRAID banner event listeners
    private val eventListeners: ConcurrentMap<String, List<String>> = ConcurrentHashMap()

    // Get active MRAID banner event listeners based on type
    fun getListenersFor(event : MraidEvents) : List<String> {
        // Events with no registered listeners yield an empty list, never null.
        return eventListeners[event.rawValue] ?: listOf()
    }

    // MRAID API 2.0

    /*
    * return the current version of the MRAID API
    */
    @JavascriptInterface
    fun getVersion(): String {
        return "2.0"
    }

    /*
    * Add a custom event listener
    */
    @JavascriptInterface
    fun addCustomEventListener(event: String, listener: String) {
        // Appends without checking for duplicates, so adding the same listener twice keeps two
        // entries.
        eventListeners[event] = (eventListeners[event] ?: listOf()) + listener
    }

    /*
    * Remove a custom event listener
    */
    @JavascriptInterface
    fun removeCustomEventListener(event: String, listener: String) {
        // Removes every copy of the listener. An event that was never registered is left absent.
        eventListeners[event]?.let { listeners ->
            eventListeners[event] = listeners.filter { it != listener }
        }
    }

    // Should be working fine by default
    @JavascriptInterface
    fun open(url: String) {
        // BROWSABLE, together with the cleared component and selector, keeps the intent implicit,
        // so the ad cannot address a specific app component.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        intent.component = null
        intent.selector = null
        if (context !is Activity) {
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK, or
            // startActivity throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    @Deprecated("This method is deprecated.")
    @JavascriptInterface
    fun isViewable(): Boolean {
        return isViewableCallback()
    }

    // Convert errors to error events
    @JavascriptInterface
    fun error(message: String) {
        // Script-reported errors are recorded as ERROR events.
        eventLogger.logEvent(EventType.ERROR, message)
    }

    // Only needed for debugging
    @JavascriptInterface
    fun log(message: String) {
        "Log: $message"
    }

    // Not supported in initialize functions
    @JavascriptInterface
    fun createCalendarEvent() {

    }

    // Not supported in initialize functions
    @JavascriptInterface
    fun expand(url: String?) {

    }

    // Not supported in initialize functions
    @JavascriptInterface
    fun close() {

    }

    // Not needed for a banner
    @JavascriptInterface
    fun storePicture(uri: String) {

    }

    // Not needed for a banner
    @JavascriptInterface
    fun playVideo(uri: String) {

    }

    // Not needed for a banner
    @JavascriptInterface
    fun unload() {

    }

    // Not supported for a banner
    @JavascriptInterface
    fun resize() {

    }

    // Not supported for a banner
    @JavascriptInterface
    fun setResizeProperties(properties: String) {

    }

    // Not supported for a banner
    @JavascriptInterface
    fun setOrientationProperties(properties: String) {

    }

    // Not supported for a banner
    @JavascriptInterface
    fun setExpandProperties(properties: String) {

    }


    @Deprecated("This method is deprecated.")
    @JavascriptInterface
    fun useCustomClose() {
    }

    @JavascriptInterface
    fun getPlacementType(): String {
        // Always reports inline placement.
        return "inline"
    }

    @JavascriptInterface
    fun getOrientationProperties(): String {
        return """{
            "allowOrientationChange": true,
            "forceOrientation": "none"
        }"""
    }

    @JavascriptInterface
    fun getExpandProperties(): String {
        return ""
    }

    @JavascriptInterface
    fun getCurrentPosition(): String {
        // Always a fixed 350x200 box at (0,0), identical to getDefaultPosition.
        return """{
            "x": 0,
            "y": 0,
            "width": 350,
            "height": 200
            }"""
    }

    @JavascriptInterface
    fun getDefaultPosition(): String {
        return """{
            "x": 0,
            "y": 0,
            "width": 350,
            "height": 200
            }"""
    }

    @JavascriptInterface
    fun getMaxSize(): String {
        return ""
    }

    @JavascriptInterface
    fun getScreenSize(): String {
        return ""
    }

    @JavascriptInterface
    fun supports(feature: String): Boolean {
        // No feature is ever reported as supported.
        return false
    }

    @JavascriptInterface
    fun getResizeProperties(): String {
        return ""
    }

    @JavascriptInterface
    fun getCurrentAppOrientation() {
    }

    @JavascriptInterface
    fun getState_2(): String {
        // Returns the rawValue of state, which starts as DEFAULT.
        return state.rawValue
    }

    @JavascriptInterface
    fun getLocation(): String {
        return ""
    }

    // Extra
    @JavascriptInterface
    fun setGamblingPreference(choice: Boolean) {
        // Repository failures are printed and swallowed, so they never propagate back into the
        // JavaScript call.
        try {
            adsRepository.setRejections(Rejections(choice))
        } catch (e: Exception) {
            println(e)
        }
    }
}
