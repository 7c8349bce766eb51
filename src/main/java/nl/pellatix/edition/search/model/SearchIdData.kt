/*
 * Holds a search result's id for the view layer, where subType may be absent.
 */
package nl.pellatix.edition.search.model

data class SearchIdData(
    val type: String,
    val subType: String?,
    val value: String,
)
