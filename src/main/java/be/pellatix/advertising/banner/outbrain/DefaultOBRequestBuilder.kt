/*
 * Default builder that passes the content url and widget type straight into OBRequest's
 * constructor.
 */
package be.pellatix.advertising.banner.outbrain

import com.outbrain.OBSDK.FetchRecommendations.OBRequest

internal object DefaultOBRequestBuilder : OBRequestBuilder {
    override fun create(contentUrl: String, widgetType: String): OBRequest = OBRequest(contentUrl, widgetType)
}
