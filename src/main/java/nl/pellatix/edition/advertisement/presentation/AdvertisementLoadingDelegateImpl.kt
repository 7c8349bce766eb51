/*
 * Keeps each advertisement's state in one map flow keyed by cacheId: loading stores Shown with a
 * weak reference to the handler's view, or Hidden; a later failure callback switches the entry to
 * Hidden; clearing drops entries after emptying their references.
 */
package nl.pellatix.edition.advertisement.presentation

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import be.pellatix.advertising.banner.base.AdResponse

import java.lang.ref.WeakReference

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

import nl.pellatix.edition.advertisement.domain.model.Advertisement
import nl.pellatix.edition.feature.component.tracking.legacy.PageViewType

internal class AdvertisementLoadingDelegateImpl(
    private val handler: AdvertisementLoadingHandler
) : AdvertisementLoadingDelegate {
    private val _viewState = MutableStateFlow(mapOf<String, AdvertisementViewState>())
    override val viewState = _viewState.asStateFlow()

    override fun loadAdvertisement(context: Context, lifecycleOwner: LifecycleOwner, advertisement: Advertisement) {
        val cacheId = advertisement.cacheId
        // Any existing entry, Shown or Hidden, blocks a reload until it is cleared.
        if (_viewState.value.containsKey(cacheId)) return

        val view = handler.load(context, lifecycleOwner, advertisement, advertisement.determinePageViewType()) result@ { response ->
            val newViewState = if (response is AdResponse.Failure) AdvertisementViewState.Hidden else return@result
            _viewState.update { it + (cacheId to newViewState) }
        }

        // No view from the handler means nothing to show, so the id is stored as Hidden.
        if (view == null) {
            _viewState.update { it + (cacheId to AdvertisementViewState.Hidden) }
        } else {
            _viewState.update { it + (cacheId to AdvertisementViewState.Shown(WeakReference(view))) }
        }
    }

    override fun clearCachedAdvertisement(cacheId: String) {
        (_viewState.value[cacheId] as? AdvertisementViewState.Shown)?.view?.clear()
        _viewState.update { it - cacheId }
    }

    override fun clearCachedAdvertisements() {
        _viewState.value.values
            .filterIsInstance<AdvertisementViewState.Shown>()
            .forEach { it.view.clear() }
        _viewState.value = mapOf()
    }

    /**
     * Home ads count as Feed page views and Article ads as Article page views.
     */
    fun Advertisement.determinePageViewType(): PageViewType {
        return when (screenContext) {
            Advertisement.ScreenContext.Home -> PageViewType.Feed
            Advertisement.ScreenContext.Article -> PageViewType.Article
        }
    }
}
