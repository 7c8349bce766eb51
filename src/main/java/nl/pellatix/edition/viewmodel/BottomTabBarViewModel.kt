/*
 * Passes every call straight to the bottom tab bar config repository and keeps no state of its
 * own; both properties read the repository again on each access.
 */
package nl.pellatix.edition.viewmodel

import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import nl.pellatix.edition.repositories.BottomTabBarConfigRepository
import nl.pellatix.edition.ui.components.bottomnav.BottomBarDestinationType

/** The older phone shell's bottom bar state (written from BottomBarComposableScreen, its caller). */
@HiltViewModel
class BottomTabBarViewModel @Inject constructor(
    private val bottomTabBarConfigRepository: BottomTabBarConfigRepository
) : ViewModel() {
    val items: List<BottomBarDestinationType>
        get() = bottomTabBarConfigRepository.getItems()

    /**
     * Handed on without wrapping, so writing this state's value writes whatever state object the
     * repository returns.
     */
    val selectedTabState: MutableState<Int>
        get() = bottomTabBarConfigRepository.selectedTabState

    fun getAnimationResourceFromSectionType(type: BottomBarDestinationType): Int =
        bottomTabBarConfigRepository.getAnimationResourceFromSectionType(type)

    fun getStringFromSectionType(type: BottomBarDestinationType): String =
        bottomTabBarConfigRepository.getStringFromSectionType(type)
}
