/*
 * Hilt view model that exposes navigation view data and, through Kotlin class delegation, passes
 * every NavigationItemTrackingDelegate member on to the injected delegate.
 */
package nl.pellatix.edition.ui.components.navigationscaffold

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import nl.pellatix.edition.domain.navigation.GetNavigationItemsUseCase
import nl.pellatix.edition.domain.navigation.NavigationItemViewDataMapper

@HiltViewModel
class NavigationItemsViewModel @Inject constructor(
    private val navigationItemTrackingDelegate: NavigationItemTrackingDelegate,
    getNavigationItemsUseCase: GetNavigationItemsUseCase,
    navigationItemViewDataMapper: NavigationItemViewDataMapper,
) : ViewModel(),
    NavigationItemTrackingDelegate by navigationItemTrackingDelegate {
    /**
     * Built once, when the view model is constructed: the use case result goes straight into the
     * mapper, and neither is called again afterwards.
     */
    val viewData = navigationItemViewDataMapper(
        navigationItems = getNavigationItemsUseCase()
    )
}
