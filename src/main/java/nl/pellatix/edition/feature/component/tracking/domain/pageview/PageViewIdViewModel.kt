/*
 * Hilt view model that lets UI code register a page view of a type, passing through
 * RegisterPageViewIdUseCase to PageViewIdRepository.registerView and returning its string.
 */
package nl.pellatix.edition.feature.component.tracking.domain.pageview

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import nl.pellatix.edition.feature.component.tracking.legacy.PageViewType

@HiltViewModel
class PageViewIdViewModel @Inject constructor(
    private val registerPageViewId: RegisterPageViewIdUseCase
) : ViewModel() {

    fun registerView(type: PageViewType) = registerPageViewId(type)
}
