/*
 * Exposes the in-memory page view id store through PageViewIdRepository and forwards both calls
 * unchanged. registerView returns the newly created id, and getPageViewId returns the latest id
 * for the type.
 */
package nl.pellatix.edition.feature.component.tracking.data

import nl.pellatix.edition.feature.component.tracking.domain.pageview.PageViewIdRepository
import nl.pellatix.edition.feature.component.tracking.legacy.PageViewType
import javax.inject.Inject

class PageViewIdRepositoryImpl @Inject constructor(
    private val memoryStore: PageViewIdMemoryStore
) : PageViewIdRepository {

    override fun registerView(type: PageViewType): String {
        return memoryStore.registerView(type)
    }

    override fun getPageViewId(type: PageViewType): String {
        return memoryStore.getPageViewId(type)
    }
}
