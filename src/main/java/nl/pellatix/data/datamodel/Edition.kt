/*
 * Re-exports edition viewer types under this package. Adds a LiveFeed extension that rebuilds the
 * shared LiveFeedSections.sections map from the feed's data.
 */
package nl.pellatix.data.datamodel

/**
 * The tablet edition, its sections, pages, top-bar height, page rendering and archive items; one class each, declared in
 * nl.pellatix.edition.domain.editionviewer.
 */
typealias Edition = nl.pellatix.edition.domain.editionviewer.Edition
typealias Section = nl.pellatix.edition.domain.editionviewer.Section
typealias Page = nl.pellatix.edition.domain.editionviewer.Page
typealias TopBarHeight = nl.pellatix.edition.domain.editionviewer.TopBarHeight
typealias PageRenderingDefinition = nl.pellatix.edition.domain.editionviewer.PageRenderingDefinition
typealias EditionArchiveItem = nl.pellatix.edition.domain.editionviewer.EditionArchiveItem

/**
 * Each call replaces the whole map. Entries that are not maps, or that lack a String title or _id,
 * are dropped. Keys are _id, so a repeated id keeps its last title. For example,
 * [{_id:"a",title:"News"},{title:"x"}] gives {a=News}.
 */
fun LiveFeed.fetchSections() {
    LiveFeedSections.sections =
        data.filterIsInstance<Map<String, Any>>()
            .mapNotNull {
                val title = it["title"] as? String
                val id = it["_id"] as? String
                return@mapNotNull if (title != null && id != null) {
                    Pair(id, title)
                } else null
            }.toMap()
}
