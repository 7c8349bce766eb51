package be.pellatix.advertising.banner.dfp.enhancer

import android.content.Context

import be.pellatix.advertising.banner.base.AdResponseListener
import be.pellatix.advertising.banner.base.log
import be.pellatix.advertising.banner.dfp.model.DfpAdConfig
import be.pellatix.advertising.banner.headerbidding.CoroutinePrebidCompletionAdapter
import be.pellatix.advertising.banner.headerbidding.Prebid
import be.pellatix.advertising.banner.headerbidding.PrebidCompletionListener
import be.pellatix.advertising.banner.headerbidding.PrebidMobile
import be.pellatix.advertising.banner.headerbidding.TargetingParams

import com.google.android.gms.ads.doubleclick.PublisherAdRequest

/**
 * Configures the Prebid header bidding technology to be used for the ad request.
 *
 * This will asynchronously fetch bids from Prebid and attach them to the PublisherAdRequest.
 *
 * @param prebid The object used to fetch the bids.
 */
internal class PrebidDfpRequestEnhancer(
    accountId: String,
    private val prebid: Prebid<PublisherAdRequest.Builder> = Prebid(),
    private val prebidMobileAdapter: PrebidMobile = PrebidMobile(),
    private val coroutinePrebidCompletionAdapterFactory: CoroutinePrebidCompletionAdapter.Factory = CoroutinePrebidCompletionAdapter.Factory,
    private val targetingParams: TargetingParams = TargetingParams(),
    private val prebidCompletionListenerFactory: PrebidCompletionListener.Factory = PrebidCompletionListener.Factory
) : DfpRequestEnhancer {

    /**
     * This runs for every instance, and the configs build a new instance on each access, so these
     * settings are reapplied each time.
     */
    init {
        this.prebidMobileAdapter.setPrebidServerAccountId(accountId)
        this.prebidMobileAdapter.setPrebidServerHostRubicon()

        log("DFP initialized with accountId: $accountId")
    }

    /**
     * Mutates the [publisherAdRequestBuilder] to attach targeting params from Prebid.
     *
     * @param context The current context object.
     * @param originalAdRequestBuilder The default builder, returned as is when the config has no config id.
     * @param publisherAdRequestBuilder The builder the bids are attached to.
     * @param config The ad configuration.
     * @param listener Listener that is informed about the ad response.
     */
    override suspend fun enhance(
        context: Context,
        originalAdRequestBuilder: PublisherAdRequest.Builder,
        publisherAdRequestBuilder: PublisherAdRequest.Builder,
        config: DfpAdConfig,
        listener: AdResponseListener
    ): PublisherAdRequest.Builder? {
        // Without a config id no bids are requested: the original builder comes back untouched and
        // no adapter is created.
        val configId = config.configId ?: return originalAdRequestBuilder

        val adapter = coroutinePrebidCompletionAdapterFactory.create(
            publisherAdRequestBuilder,
            originalAdRequestBuilder,
            listener
        )

        // The application context is passed instead of the caller's context, which may be an
        // Activity.
        prebidMobileAdapter.setApplicationContext(context.applicationContext)

        // Every request is flagged as subject to GDPR, whatever the consent value is.
        targetingParams.setSubjectToGDPR(true)
        targetingParams.setGDPRConsentString(config.gdprConsent)

        // A stored response is added only when a test id is configured.
        config.testPrebidResponseId?.also {
            prebidMobileAdapter.addStoredPrebidResponse(it)
        }

        // The result comes from fetchBids and may be null. The adapter holds both builders and the
        // listener for completion.
        return prebid.fetchBids(
            configId = configId,
            sizes = config.sizes,
            publisherAdRequestBuilder = publisherAdRequestBuilder,
            completionAdapter = adapter,
            prebidCompletionListenerFactory = prebidCompletionListenerFactory
        )
    }
}
