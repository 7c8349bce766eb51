/*
 * Holds the settings for Xandr ad requests and turns them into the ordered list of request
 * enhancers applied to each request. Header bidding technologies contribute their enhancers first.
 * A fixed default set, built once when the config is constructed, follows them.
 */
package be.pellatix.advertising.banner.config

import be.pellatix.advertising.banner.xandr.model.NativeTemplate
import be.pellatix.advertising.banner.xandr.model.Product

import be.pellatix.advertising.banner.base.InitConfigType
import be.pellatix.advertising.banner.xandr.enhancer.AdRenderConfigVersionRequestEnhancer
import be.pellatix.advertising.banner.xandr.enhancer.CriteoXandrRequestEnhancer
import be.pellatix.advertising.banner.xandr.enhancer.InitConfigTypeRequestEnhancer
import be.pellatix.advertising.banner.xandr.enhancer.InitConfigVersionRequestEnhancer
import be.pellatix.advertising.banner.xandr.enhancer.SimpleAdsXandrRequestEnhancer
import be.pellatix.advertising.banner.xandr.enhancer.XandrRequestEnhancer
import be.pellatix.advertising.banner.xandr.model.DSAConfig

data class XandrInitialisationConfig(
        var brandDomain: String?,
        val memberId: Int?,
        val enableTestMode: Boolean,
        val enableDoNotTrack: Boolean,
        val headerBidderTechnologies: List<HeaderBidding>,
        val products: List<Product>,
        val templates: List<NativeTemplate>,
        val dsa: DSAConfig?,
        val initConfigVersion: String?,
        val initConfigType: InitConfigType
) {
    /**
     * Rebuilt on every read, so each read creates a new Criteo enhancer while the default
     * enhancers are shared. Example: [Prebid, Criteo] with a null initConfigVersion gives Criteo,
     * SimpleAds, InitConfigType, AdRenderConfigVersion.
     */
    internal val requestEnhancers: List<XandrRequestEnhancer>
        get() {
            return headerBidderTechnologies.mapNotNull {
                when (it) {
                    is HeaderBidding.Criteo -> CriteoXandrRequestEnhancer()
                    is HeaderBidding.Prebid -> null // the older Prebid technology has no enhancer here
                }
            } + defaultRequestEnhancers.filterNotNull()
        }

    /**
     * A null initConfigVersion leaves a null slot here, which the getter drops. Being a body
     * property, this is left out of the data class equals.
     */
    private val defaultRequestEnhancers = arrayOf(
            SimpleAdsXandrRequestEnhancer(),
            initConfigVersion?.let { InitConfigVersionRequestEnhancer(it) },
            InitConfigTypeRequestEnhancer(initConfigType),
            AdRenderConfigVersionRequestEnhancer()
    )
}
