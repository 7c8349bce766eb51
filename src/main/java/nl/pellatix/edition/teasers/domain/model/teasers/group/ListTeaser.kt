package nl.pellatix.edition.teasers.domain.model.teasers.group

/**
 * The list items of one page, in server order.
 */
data class ListTeaser(
    val listTeasers: List<ListTeaserItem>,
    val hasMoreTeasers: Boolean,
    val lastTeaserNumber: Int,
    val style: ListTeaserStyle,
)
