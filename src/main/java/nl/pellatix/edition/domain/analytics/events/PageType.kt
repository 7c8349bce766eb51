/*
 * Lists page kinds, each mapped to a lowercase string key.
 */
package nl.pellatix.edition.domain.analytics.events

enum class PageType(val key: String) {
    ARTICLE("article"),
    HOME("home"),
    SECTION("section"),
    OTHER("other"),
}
