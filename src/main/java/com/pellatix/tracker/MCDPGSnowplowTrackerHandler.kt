/*
 * Turns a Bundle of event fields into a Snowplow structured event and passes it to whatever
 * tracker the registered source returns. track reads the optional label, property, value and
 * contexts and requires a category and an action. Any contexts bundle is wrapped into one
 * self-describing JSON entity before trackStructuredEvent builds and sends the event. Until
 * setPlatformSnowPlowTrackerSource has been called, or while the source returns null, events are
 * built and then dropped without error.
 */
package com.pellatix.trackerproperties

import android.os.Bundle
import android.util.Log

import com.snowplowanalytics.snowplow.tracker.Tracker
import com.snowplowanalytics.snowplow.tracker.events.Structured
import com.snowplowanalytics.snowplow.tracker.payload.SelfDescribingJson

import java.util.ArrayList
import java.util.HashMap

object MCDPGSnowplowTrackerHandler {
    private val TAG: String = MCDPGSnowplowTrackerHandler::class.java.simpleName
    /**
     * Kept as a function and invoked on every send, so the tracker is looked up each time an event
     * goes out.
     */
    private var platformSnowPlowTrackerSource: (() -> Tracker?)? = null

    fun setPlatformSnowPlowTrackerSource(platformSnowPlowTrackerSource: () -> Tracker?) {
        this.platformSnowPlowTrackerSource = platformSnowPlowTrackerSource
    }

    @Throws(Exception::class)
    fun track(map: Bundle) {
        val label = if (map.containsKey("label")) map.getString("label") else null
        val property = if (map.containsKey("property")) map.getString("property") else null
        val category = if (map.containsKey("category")) map.getString("category") else null
        val action = if (map.containsKey("action")) map.getString("action") else null
        val value = if (map.containsKey("value")) map.getDouble("value") else null
        val contexts = if (map.containsKey("contexts")) map.getBundle("contexts") else null

        // Both checks run before anything is built; a null or empty string throws, and passing
        // them smart-casts both to non-null String for the call below.
        if (category.isNullOrEmpty()) throw Exception("Missing parameter category")
        if (action.isNullOrEmpty()) throw Exception("Missing parameter action")

        try {
            trackStructuredEvent(
                category,
                action,
                label,
                property,
                value,
                contexts?.let { createContextMap(it) }
            )
        } catch (e: Exception) {
            Log.e(TAG, "Failed to send event", e)
            // Rethrown after logging, so the caller still sees the failure.
            throw e
        }
    }

    /**
     * Each key of the bundle becomes one field of a single entity under the fixed schema; values
     * are stored as the bundle returns them, so nested bundles are not flattened.
     */
    private fun createContextMap(map: Bundle): ArrayList<SelfDescribingJson> {
        // This is the schema we will use for the context map JSON
        val schema = "iglu:nl.pellatix/custom_data/jsonschema/1-0-9"

        // Copy every bundle entry into the context data
        val contextData = HashMap<String, Any?>()
        map.keySet().forEach {
            contextData[it] = map.get(it)
        }

        return arrayListOf(SelfDescribingJson(schema, contextData))
    }

    fun trackStructuredEvent(
        category: String,
        action: String,
        label: String?,
        property: String?,
        value: Double?,
        contexts: List<SelfDescribingJson>?
    ) {
        val eventBuilder = Structured.builder()
            .category(category)
            .action(action)
            .label(label)
            .property(property)
            .value(value)
        contexts?.let {
            eventBuilder.customContext(it)
        }

        // With no source set, or a source returning null, the built event is discarded here.
        platformSnowPlowTrackerSource?.invoke()?.track(eventBuilder.build())
    }

}
