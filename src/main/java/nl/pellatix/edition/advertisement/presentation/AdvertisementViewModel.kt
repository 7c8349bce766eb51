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

    fun getAdViewState(cacheId: String): StateFlow<AdvertisementViewState?> {
        // Seeds the flow with the current value, so readers get it before the lazily started flow
        // emits.
        val currentState = viewState.value[cacheId]
        return viewState.map { advertisements -> advertisements[cacheId] }
            .stateIn(viewModelScope, SharingStarted.Lazily, currentState)
    }

    override fun onCleared() {
        super.onCleared()
        // Cached advertisements are dropped together with this ViewModel.
        clearCachedAdvertisements()
    }
}
