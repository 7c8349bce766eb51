/*
 * Exposes two advertising-init feature flags and a Context-based lookup through HiltInjections.
 */
package nl.pellatix.edition.repositories

import android.content.Context
import nl.pellatix.edition.injection.HiltInjections

interface AdvertisementConfigRepository {
    val advertisingInitOptionShipped: Boolean
    val advertisingInitOptionClearCache: Boolean

    companion object {
        /**
         * Resolves the advertisementConfigRepository() binding for the given Context.
         */
        fun getInstance(context: Context) = HiltInjections.getInstance(context) { it.advertisementConfigRepository() }
    }
}
