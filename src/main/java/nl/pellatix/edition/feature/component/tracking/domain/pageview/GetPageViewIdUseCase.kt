/*
 * Callable use case that returns the repository's current page view id for a given page view type.
 */
package nl.pellatix.edition.feature.component.tracking.domain.pageview

import nl.pellatix.edition.feature.component.tracking.legacy.PageViewType
import javax.inject.Inject

class GetPageViewIdUseCase @Inject constructor(private val repository: PageViewIdRepository) {

    operator fun invoke(type: PageViewType) = repository.getPageViewId(type)
}
