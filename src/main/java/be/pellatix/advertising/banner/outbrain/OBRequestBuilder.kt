/*
 * Single-method interface for building OBRequests, so that request creation can be swapped.
 */
package be.pellatix.advertising.banner.outbrain

import com.outbrain.OBSDK.FetchRecommendations.OBRequest

internal fun interface OBRequestBuilder {
    fun create(contentUrl: String, widgetType: String): OBRequest
}
