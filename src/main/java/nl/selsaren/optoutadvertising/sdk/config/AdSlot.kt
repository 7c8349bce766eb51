package nl.selsaren.optoutadvertising.sdk.config

import nl.selsaren.optoutadvertising.sdk.di.ServiceLocator

/**
 * Represents the item about the placement of an ad on the screen.
 *
 * An `AdSlot` can be a debug Ad slot or a default ad slot. It supports
 * adding, updating, and removing parameters.
 */
sealed interface AdSlot {
    val adSlot: String
    val customParams: Map<String, String>
    val preview: String?

    /**
     * Update the ad slot with the provided parameters. Use this function to provide method for updating the custom parameter after the initialisation of the ad slot.
     *
     * @param newParams The new parameters to be added to the ad slot.
     * @return Returns an AdSlot that is updated with the new parameters.
     */
    fun updateWithParams(newParams: Map<String, String>): AdSlot

    /**
     * Removes a specified parameter from the ad slot. Use this function to provide method for removing custom parameters after the initialisation of the ad slot.
     *
     * @param key The key of the parameter to be removed.
     * @return Returns an AdSlot that is updated with the key parameter removed.
     */
    fun removeParam(key: String): AdSlot

    /**
     * Represents a debug item about the placement of an ad on the screen.
     *
     * @property customParams A map of custom parameters for the debug ad slot.
     * @property preview A String that indicates whether a preview should be loaded.
     */
    data class Debug(
        override val customParams: Map<String, String> = emptyMap(),
        override val preview: String? = null
    ) : AdSlot {
        override val adSlot: String
            get() = "debug"

        init {
            // Every construction passes the new instance to the cache, including copies made by
            // copy().
            ServiceLocator.adsCache.addAdSlot(this)
        }

        /**
         * Returns a copy of the cached debug ad slot with the new parameters merged in.
         */
        override fun updateWithParams(newParams: Map<String, String>): AdSlot {
            val debug = ServiceLocator.adsCache.getAdSlot(adSlot) as Debug
            // The merged copy is only returned; nothing here passes it back to the cache.
            return debug.copy(customParams = debug.customParams + newParams)
        }

        /**
         * Returns a copy of the cached debug ad slot with this slot's parameters minus [key].
         */
        override fun removeParam(key: String): AdSlot =
            (ServiceLocator.adsCache.getAdSlot(adSlot) as Debug)
                .copy(customParams = customParams - key)
    }

    /**
     * Represents an ad slot with basic parameters such as the
     * ad slot identifier and a map of custom parameters.
     *
     * @property adSlot The unique identifier for the ad slot.
     * @property customParams A map of custom parameters for the ad slot.
     * @property preview A String that indicates whether a preview should be loaded.
     */
    class Default(
        override val adSlot: String,
        override val customParams: Map<String, String> = emptyMap(),
        override val preview: String? = null
    ) : AdSlot {
        /**
         * Declared before the init block so it is already set when init uses it; Kotlin runs
         * initializers in declaration order.
         */
        internal val internalAdSlotDataObject =
            InternalAdSlotDataObject(adSlot, customParams, preview)

        init {
            // An existing entry for the same adSlot is kept, so parameters cached by earlier
            // instances survive.
            if (!ServiceLocator.adsCache.adSlotExists(adSlot)) {
                ServiceLocator.adsCache.addAdSlot(internalAdSlotDataObject)
            }

            // Merges this instance's parameters into the cached entry. For example, cached {a=1}
            // and new params {a=2, b=3} give {a=2, b=3}.
            updateWithParams(customParams)
        }

        /**
         * Works on the cached entry for adSlot, not on this instance's customParams.
         */
        override fun updateWithParams(newParams: Map<String, String>): AdSlot {
            return internalAdSlotDataObject.updateWithParams(
                newParams
            )
        }

        override fun removeParam(key: String): AdSlot {
            return internalAdSlotDataObject.removeParam(
                key
            )
        }

        internal data class InternalAdSlotDataObject(
            override val adSlot: String,
            override val customParams: Map<String, String> = emptyMap(),
            override val preview: String? = null
        ) : AdSlot {
            override fun updateWithParams(newParams: Map<String, String>): AdSlot {
                // The cast throws if the cached entry for this adSlot is not an
                // InternalAdSlotDataObject.
                val cached = ServiceLocator.adsCache.getAdSlot(adSlot) as InternalAdSlotDataObject
                // Map plus lets newParams override duplicate keys. The merged copy goes to
                // addAdSlot, whose result is returned.
                return ServiceLocator.adsCache.addAdSlot(
                    cached.copy(
                        customParams = cached.customParams + newParams
                    )
                )
            }

            override fun removeParam(key: String): AdSlot {
                val cached = ServiceLocator.adsCache.getAdSlot(adSlot) as InternalAdSlotDataObject
                return ServiceLocator.adsCache.addAdSlot(
                    cached.copy(
                        customParams = cached.customParams - key
                    )
                )
            }
        }
    }
}
