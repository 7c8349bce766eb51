/*
 * Builds name and url pairs by reflection from an object's annotated fields, so the link titles
 * come from the annotations, not from a fixed list.
 */
package nl.pellatix.config.core.model

import java.util.ArrayList

data class Link(
    val name: String,
    val url: String
) {

    companion object {

        @Retention(AnnotationRetention.RUNTIME)
        internal annotation class LinkTitle(val value: String)

        /**
         * Decodes the [LinkTitle]-annotated fields of a [PgUrlGroup]
         * into a list of [Link]s.
         */
        fun fromPgUrlGroup(group: PgUrlGroup): List<Link> {
            val links: MutableList<Link> = ArrayList(8)
            val fields = group::class.java.declaredFields
            for (field in fields) {
                field.isAccessible = true
                // Fields without a LinkTitle are skipped. The url is the field value's toString,
                // so a null value becomes the text "null".
                val title = field.annotations.firstOrNull { it is LinkTitle } as? LinkTitle
                if (title != null) {
                    links.add(Link(title.value, field[group].toString()))
                }
            }
            return links
        }
    }
}
