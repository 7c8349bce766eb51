/*
 * Reads UX settings from a possibly null map using one repeated pattern. Each key is cast to its
 * expected type, a failed cast is logged and treated as missing, and a missing value falls back to
 * a per-field default. Only shouldCollapse, lazyLoadingEnabled and the lazy-loading threshold
 * reach the result. They are packed into a UxConfig and passed to ConfigServiceAdUxBuilder, which
 * builds the AdUx.
 */
package be.pellatix.advertising.banner.builder

import be.pellatix.advertising.banner.base.doubleToInt
import be.pellatix.advertising.banner.base.warn
import be.pellatix.advertising.banner.base.model.AdUx
import be.pellatix.advertising.banner.model.UxConfig

class MapAdUxBuilder {

    fun build(input: Map<String, Any>?): AdUx {

        // containsKey is checked first, so a missing key gives null without a warning. Only a key
        // that is present with the wrong type is logged.
        val defaultContainerHeight: Double? = if (input != null && input.containsKey("defaultContainerHeight")) {
            try {
                input["defaultContainerHeight"] as Double?
            } catch (exception: Exception) {
                warn("Wasn't able to get 'defaultContainerHeight': ${exception.message}")
                null
            }
        } else null

        val minimumContainerHeight: Double? = if (input != null && input.containsKey("minimumContainerHeight")) {
            try {
                input["minimumContainerHeight"] as Double?
            } catch (exception: Exception) {
                warn("Wasn't able to get 'minimumContainerHeight': ${exception.message}")
                null
            }
        } else null

        // The elvis applies to the whole if-expression. shouldCollapse is therefore true when the
        // map is null, the key is absent, or the value is null or not a Boolean.
        val shouldCollapse: Boolean = (if (input != null && input.containsKey("shouldCollapse")) {
            try {
                input["shouldCollapse"] as Boolean?
            } catch (exception: Exception) {
                warn("Wasn't able to get 'shouldCollapse': ${exception.message}")
                null
            }
        } else null)  ?: true

        // The defaults differ per flag: showAdvertisementLabel and lazyLoadingEnabled fall back to
        // false, while shouldCollapse and showLoadingLabel fall back to true.
        val showAdvertisementLabel: Boolean = (if (input != null && input.containsKey("showAdvertisementLabel")) {
            try {
                input["showAdvertisementLabel"] as Boolean?
            } catch (exception: Exception) {
                warn("Wasn't able to get 'showAdvertisementLabel': ${exception.message}")
                null
            }
        } else null)  ?: false

        val showLoadingLabel: Boolean = (if (input != null && input.containsKey("showLoadingLabel")) {
            try {
                input["showLoadingLabel"] as Boolean?
            } catch (exception: Exception) {
                warn("Wasn't able to get 'showLoadingLabel': ${exception.message}")
                null
            }
        } else null)  ?: true

        val lazyLoadingEnabled: Boolean = (if (input != null && input.containsKey("lazyLoadingEnabled")) {
            try {
                input["lazyLoadingEnabled"] as Boolean?
            } catch (exception: Exception) {
                warn("Wasn't able to get 'lazyLoadingEnabled': ${exception.message}")
                null
            }
        } else null)  ?: false
        // The threshold is read even when lazy loading is disabled, and it is passed on either
        // way.
        val lazyLoadingThreshold: Double? = if (input != null && input.containsKey("lazyLoadingThreshold")) {
            try {
                input["lazyLoadingThreshold"] as Double?
            } catch (exception: Exception) {
                warn("Wasn't able to get 'lazyLoadingThreshold': ${exception.message}")
                null
            }
        } else null
        // The threshold goes from Double to Int and then to Float for UxConfig. For example, an
        // absent key gives null, then the fallback 400, then 400.0f.
        val lazyLoadingThresholdInt = lazyLoadingThreshold.doubleToInt()
        val fallbackLazyLoadingThreshold = lazyLoadingThresholdInt ?: 400

        // AdUx no longer has the container heights and label flags read above; its other fields
        // take the config service's defaults.
        return ConfigServiceAdUxBuilder().build(
            UxConfig(shouldCollapse, lazyLoadingEnabled, fallbackLazyLoadingThreshold.toFloat())
        )

    }

    companion object
}
