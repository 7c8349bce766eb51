/*
 * Closed set of list kinds; Undefined carries a null name.
 */
package nl.pellatix.edition.feed.domain.model.teaser.type

sealed class ListTeaserType(val listTypeName: String?) {
    object Urgent : ListTeaserType("URGENT")
    object Undefined : ListTeaserType(null)
}
