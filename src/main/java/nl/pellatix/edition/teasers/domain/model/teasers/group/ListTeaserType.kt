/*
 * Known list teaser types: Urgent carries the name "URGENT", and Undefined carries none.
 */
package nl.pellatix.edition.teasers.domain.model.teasers.group

sealed class ListTeaserType(val listTypeName: String? = null) {
    data object Undefined : ListTeaserType()
    data object Urgent : ListTeaserType("URGENT")
}
