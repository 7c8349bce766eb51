/*
 * Serializable feed response holding sections plus optional advertisement configuration JSON text.
 */
package nl.pellatix.edition.feed.domain.model

import kotlinx.serialization.Serializable

/**
 * The null default lets decoding succeed when the advertisement field is absent.
 */
@Serializable
data class FeedSectionResponse(
    val sections:List<Section>,
    val advertisementConfigJson:String? = null
) : FeedResponse()
