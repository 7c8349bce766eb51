/*
 * Exposes the state of a single PushBox that is passed in through assisted injection. The state is
 * recomputed by the mapper whenever the subscription sections flow or the permission flow emits.
 * The state starts as Hidden and is shared lazily in viewModelScope, so upstream collection begins
 * with the first collector and runs until the view model is cleared. On creation the view model
 * records that the box appeared and starts fetching push categories. An item click is tracked
 * first and then persisted. Tracking calls are delegated to the injected PushTrackingDelegate.
 */
package nl.pellatix.edition.push.ui.box

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import nl.pellatix.edition.feature.component.tracking.legacy.AnalyticsEventConst
import nl.pellatix.edition.foundation.coroutines.launch
import nl.pellatix.edition.push.data.model.PushSettingsLocation
import nl.pellatix.edition.push.domain.model.PushSections
import nl.pellatix.edition.push.domain.usecase.FetchPushCategoriesUseCase
import nl.pellatix.edition.push.domain.usecase.GetPushSectionsUseCase
import nl.pellatix.edition.push.domain.usecase.HasPushNotificationsPermissionUseCase
import nl.pellatix.edition.push.domain.usecase.SetPushCategoryEnabledUseCase
import nl.pellatix.edition.push.tracking.PushTrackingDelegate
import nl.pellatix.edition.push.ui.sections.model.PushCategoryEnabledData
import nl.pellatix.pushbox.model.PushBox

@HiltViewModel(assistedFactory = PushBoxViewModel.PushBoxViewModelFactory::class)
internal class PushBoxViewModel @AssistedInject constructor(
    private val getPushSectionsUseCase: GetPushSectionsUseCase,
    private val setPushCategoryEnabledUseCase: SetPushCategoryEnabledUseCase,
    private val pushTrackingDelegate: PushTrackingDelegate,
    private val pushBoxViewDataMapper: PushBoxViewDataMapper,
    private val fetchPushCategoriesUseCase: FetchPushCategoriesUseCase,
    @Assisted private val pushBox: PushBox,
    hasPushNotificationsPermissionUseCase: HasPushNotificationsPermissionUseCase
) : ViewModel(),
    PushTrackingDelegate by pushTrackingDelegate {

    /**
     * Hilt uses this factory so the caller can supply the PushBox at creation while the other
     * dependencies are injected.
     */
    @AssistedFactory
    interface PushBoxViewModelFactory {
        fun create(pushBox: PushBox): PushBoxViewModel
    }

    /**
     * The getter reads the use case's flow on each access; here it is read once, when pushBoxState
     * is initialised.
     */
    private val pushSectionsFlow: Flow<PushSections>
        get() = getPushSectionsUseCase.pushSectionsFlow

    /**
     * The combine emits only after both flows have produced a value, so Hidden stays until then;
     * the mapper can still return Hidden when the box has no categories.
     */
    val pushBoxState: StateFlow<PushBoxState> = pushSectionsFlow.combine(
        hasPushNotificationsPermissionUseCase()
    ) { pushSections, hasPushNotificationsPermission ->
        pushBoxViewDataMapper(
            pushBox = pushBox,
            pushSections = pushSections,
            hasPushNotificationsPermission = hasPushNotificationsPermission
        )
    }
        .stateIn(
            viewModelScope,
            SharingStarted.Lazily,
            initialValue = PushBoxState.Hidden
        )

    /**
     * This runs once per view model instance, after pushBoxState is set up, because property
     * initialisers declared above it run first.
     */
    init {
        trackPushBoxAppeared()
        launch {
            fetchPushCategoriesUseCase()
        }
    }

    /**
     * The click changes no state directly; the selection updates only when pushSectionsFlow emits
     * again. The tracking call runs before the write is launched.
     */
    fun onItemClick(categoryData: PushCategoryEnabledData) {
        pushBoxCategorySubscriptionChanged(categoryData)
        launch {
            setPushCategoryEnabledUseCase(
                location = PushSettingsLocation.Settings,
                categoryId = categoryData.categoryId,
                enabled = categoryData.enabled
            )
        }
    }
}
