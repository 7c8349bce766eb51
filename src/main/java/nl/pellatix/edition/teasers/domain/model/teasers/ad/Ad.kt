/*
 * Describes an ad slot: slotName is required, while id and pageType may be null.
 */
package nl.pellatix.edition.teasers.domain.model.teasers.ad

data class Ad(
    val id: String?,
    val pageType: String?,
    val slotName: String,
)
