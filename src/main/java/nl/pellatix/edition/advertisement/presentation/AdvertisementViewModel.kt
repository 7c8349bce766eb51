/*
 * Gives the UI each ad's view state, while loading and the shared state map come from
 * AdvertisementLoadingDelegate. Each cache id's flow is derived from the delegate's viewState and
 * cached, and the delegate's cached advertisements are cleared when the ViewModel is destroyed.
 */
package nl.pellatix.edition.advertisement.presentation

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import nl.pellatix.edition.advertisement.domain.model.Advertisement

@HiltViewModel
class AdvertisementViewModel @Inject constructor(
    private val advertisementLoadingDelegate: AdvertisementLoadingDelegate,
) : ViewModel(),
    AdvertisementLoadingDelegate by advertisementLoadingDelegate {

    private val adViewStates = mutableMapOf<String, StateFlow<AdvertisementViewState?>>()

    /**
     * Builds one flow per cache id on first request and reuses it afterwards; it runs in
     * viewModelScope only while it has collectors.
     */
    fun getAdViewState(cacheId: String): StateFlow<AdvertisementViewState?> = adViewStates.getOrPut(cacheId) {
        // Seeds the flow with the current value, so readers get it before the subscribed flow
        // emits.
        val currentState = viewState.value[cacheId]
        viewState.map { advertisements -> advertisements[cacheId] }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), currentState)
    }

    override fun onCleared() {
        super.onCleared()
        clearCachedAdvertisements()
    }
}
