/*
 * Bridges a native Ad banner view into React Native under the name "Ad". Each view is built with
 * the shared Config.adManager, loaded whenever the "properties" prop is set, and destroyed when
 * React drops it. Property maps become plain hash maps, with whole-number doubles turned into ints
 * at every nesting level, before they reach Ad.load.
 */
package be.pellatix.advertising.banner.view

import be.pellatix.advertising.banner.Config
import be.pellatix.advertising.banner.base.PropertyEvent
import be.pellatix.advertising.banner.base.log
import be.pellatix.advertising.banner.base.model.RNEvent
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.annotations.ReactProp
import kotlin.math.abs
import kotlin.math.floor

class AdViewManager : SimpleViewManager<Ad>() {

	override fun createViewInstance(reactContext: ThemedReactContext): Ad {
		log("Creating banner view")
		return Ad(reactContext, Config.adManager)
	}

	override fun onDropViewInstance(view: Ad) {
		log("onDrop Ad Instance")
		view.destroy()
	}

	@ReactProp(name = "properties")
	fun setProperties(view: Ad, properties: ReadableMap) {
		log("Setting banner properties $properties")
		properties.let { view.load(properties.normalizeMap()) }
	}

	/** Turns whole-number doubles into ints, also inside nested maps and lists */
	@Suppress("UNCHECKED_CAST")
	private fun ReadableMap.normalizeMap(): HashMap<String, Any?> {
		val normalized = normalize(toHashMap())
		return HashMap(normalized as Map<String, Any?>)
	}

	/**
	 * Only values at or just above an integer count as whole. For example, 300.0 and 300.00005
	 * become 300, while 1.5 and 299.99999 stay doubles, because floor moves them down by nearly
	 * one.
	 */
	private fun normalize(value: Any?): Any? = when (value) {
		is Double -> if (abs(floor(value) - value) < 0.0001) value.toInt() else value
		is Map<*, *> -> value.mapValues { normalize(it.value) }
		is Iterable<*> -> value.map { normalize(it) }
		else -> value
	}

	override fun getExportedCustomBubblingEventTypeConstants(): Map<String, Any> =
		PropertyEvent.exportedProperties(RNEvent.Events.possibleEvents)

	override fun getName(): String = "Ad"
}
