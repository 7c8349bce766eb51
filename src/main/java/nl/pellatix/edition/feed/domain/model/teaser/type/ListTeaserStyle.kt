package nl.pellatix.edition.feed.domain.model.teaser.type

/**
 * listStyleName is the exact wire string that toListTeaserStyle compares against.
 */
sealed class ListTeaserStyle(val listStyleName: String) {
    object Thumbnail : ListTeaserStyle("THUMBNAIL")
    object Numbered : ListTeaserStyle("NUMBERED")
}
