/*
 * Keeps the current page view id for each PageViewType in memory, shared as a singleton. Each type
 * starts with a random UUID, so a lookup works before any view has registered. registerView then
 * replaces that id with a fresh one.
 */
package nl.pellatix.edition.feature.component.tracking.data

import javax.inject.Inject
import javax.inject.Singleton
import nl.pellatix.edition.feature.component.tracking.legacy.PageViewType
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

@Singleton
class PageViewIdMemoryStore @Inject constructor() {
    /**
     * A concurrent map lets ids be registered and read from different threads.
     */
    private val pageViewIds = ConcurrentHashMap(PageViewType.entries.associateWith { UUID.randomUUID().toString() })

    fun registerView(type: PageViewType): String {
        val id = UUID.randomUUID().toString()
        pageViewIds[type] = id
        return id
    }

    fun getPageViewId(type: PageViewType): String {
        return pageViewIds[type] ?: throw IllegalStateException("No page view id for $type")
    }
}
