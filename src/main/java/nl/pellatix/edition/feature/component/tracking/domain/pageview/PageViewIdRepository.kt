/*
 * Contract to read a type's page view id, or to register a view, each returning a string.
 */
package nl.pellatix.edition.feature.component.tracking.domain.pageview

import nl.pellatix.edition.feature.component.tracking.legacy.PageViewType

interface PageViewIdRepository {
    fun getPageViewId(type: PageViewType): String
    fun registerView(type: PageViewType): String
}
