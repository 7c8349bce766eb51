/*
 * Callable use case that registers a view of a page view type and returns the repository's string.
 */
package nl.pellatix.edition.feature.component.tracking.domain.pageview

import nl.pellatix.edition.feature.component.tracking.legacy.PageViewType
import javax.inject.Inject

class RegisterPageViewIdUseCase @Inject constructor(private val repository: PageViewIdRepository) {

    operator fun invoke(type: PageViewType): String = repository.registerView(type)
}
