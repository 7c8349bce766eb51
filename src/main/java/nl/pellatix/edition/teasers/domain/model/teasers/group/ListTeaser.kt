package nl.pellatix.edition.teasers.domain.model.teasers.group

/**
 * listTeasers has no element type, so callers must check each element's type before using it.
 */
data class ListTeaser(
    val listTeasers: List<*>,
    val hasMoreTeasers: Boolean,
    val lastTeaserNumber: Int,
    val style: ListTeaserStyle,
)
