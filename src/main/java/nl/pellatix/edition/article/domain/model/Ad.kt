package nl.pellatix.edition.article.domain.model

/**
 * Data class providing details for an advertisement.
 */
data class Ad(val id: String, val pageType: String, val slotName: String)
