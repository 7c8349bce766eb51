/*
 * Answers React Native calls for advertisement slot settings. getConfigForSlot maps the page type
 * string to a PageType constant, looks the slot up in the cache, and resolves the promise with the
 * result converted by the injectable makeNativeMap.
 */
package nl.pellatix.edition.ui.shared.reactcomponent

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.WritableMap
import java.util.Locale
import nl.pellatix.edition.domain.advertisement.AdvertisementConfigurationCache

class AdvertisementConfigurationModule(
    context: ReactApplicationContext,
    private val adConfigCache: AdvertisementConfigurationCache,
    private val makeNativeMap: (Map<String, Any?>) -> WritableMap = { Arguments.makeNativeMap(it) },
) : ReactContextBaseJavaModule(context) {

    // JavaScript reaches this module through the bridge under this name.
    override fun getName(): String {
        return "AdvertisementConfigurationModule"
    }

    @ReactMethod
    fun getConfigForSlot(
        pageTypeString: String,
        slotName: String,
        promise: Promise,
    ) {
        // Any casing of a constant name matches; Locale.ROOT avoids locale-specific case rules.
        // Unknown names reject the promise with the IllegalArgumentException.
        val pageType = try {
            AdvertisementConfigurationCache.PageType.valueOf(
                pageTypeString.uppercase(Locale.ROOT),
            )
        } catch (e: IllegalArgumentException) {
            promise.reject(e)
            return
        }
        val advertisementConfigForSlot = adConfigCache.get(pageType, slotName)
        // A cache miss (null) resolves with an empty map instead of rejecting.
        promise.resolve(makeNativeMap(advertisementConfigForSlot ?: emptyMap()))
    }
}
