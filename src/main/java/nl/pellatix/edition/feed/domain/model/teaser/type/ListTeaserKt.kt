/*
 * Turns nullable feed strings into typed list style and type values, matching exactly and
 * case-sensitively and falling back to a default for anything unmatched.
 */
@file:JvmName("ListTeaserKt")

package nl.pellatix.edition.feed.domain.model.teaser.type

import nl.pellatix.edition.teasers.domain.model.teasers.group.ListTeaserStyle

internal fun String?.toListTeaserStyle(): ListTeaserStyle = when (this) {
    ListTeaserStyle.Numbered.listStyleName -> ListTeaserStyle.Numbered
    ListTeaserStyle.Thumbnail.listStyleName -> ListTeaserStyle.Thumbnail
    else -> ListTeaserStyle.Thumbnail
}

internal fun String?.toListTeaserType(): ListTeaserType = when (this) {
    ListTeaserType.Urgent.listTypeName -> ListTeaserType.Urgent
    else -> ListTeaserType.Undefined
}
