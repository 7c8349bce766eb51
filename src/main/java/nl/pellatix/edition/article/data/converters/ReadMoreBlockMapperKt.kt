@file:JvmName("ReadMoreBlockMapperKt")

package nl.pellatix.edition.article.data.converters

import nl.pellatix.edition.article.data.datasource.remote.dto.EditorialTipDto
import nl.pellatix.edition.teasers.domain.model.teasers.group.ListTeaserItem

/**
 * Maps an editorial tip from the Read More block to a list teaser item.
 */
internal fun EditorialTipDto.toModel(): ListTeaserItem {
    // A tip without an image yields a teaser with a null image.
    val image = image?.toListTeaserImage()
    // Tips are never shown as live and carry no publication date.
    return ListTeaserItem(
        excludeFromReadState = false,
        shortId = shortId,
        title = title,
        label = label,
        subLabel = subLabel,
        externalUrl = url,
        paidContent = isPremium,
        image = image,
        publishedAt = null
    )
}
