/*
 * Maps a raw list type string to a ListTeaserType.
 */
@file:JvmName("ListTeaserGroupKt")

package nl.pellatix.edition.teasers.domain.model.teasers.group

/**
 * Exact, case-sensitive match: "URGENT" gives Urgent, while "urgent", any other text or null gives
 * Undefined.
 */
internal fun toListTeaserType(listTeaserTypeString: String?): ListTeaserType {
    return if (listTeaserTypeString == ListTeaserType.Urgent.listTypeName) {
        ListTeaserType.Urgent
    } else {
        ListTeaserType.Undefined
    }
}
