/*
 * Names the list layouts, each paired with its upper-case feed string.
 */
package nl.pellatix.edition.teasers.domain.model.teasers.group

enum class ListTeaserStyle(val listStyleName: String) {
    Thumbnail("THUMBNAIL"),
    Numbered("NUMBERED"),
    Timeline("TIMELINE"),
}
