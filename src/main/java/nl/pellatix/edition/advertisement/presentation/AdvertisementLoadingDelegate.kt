/*
 * Loads advertisements and keeps their display states by cache id, with calls to drop one or all
 * entries.
 */
package nl.pellatix.edition.advertisement.presentation

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import kotlinx.coroutines.flow.StateFlow

import nl.pellatix.edition.advertisement.domain.model.Advertisement

interface AdvertisementLoadingDelegate {
    /**
     * An id missing from the map has no state.
     */
    val viewState: StateFlow<Map<String, AdvertisementViewState>>
    fun loadAdvertisement(context: Context, lifecycleOwner: LifecycleOwner, advertisement: Advertisement)
    fun clearCachedAdvertisement(cacheId: String)
    fun clearCachedAdvertisements()
}
