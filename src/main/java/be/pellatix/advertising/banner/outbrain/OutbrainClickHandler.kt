/*
 * Opens the pages behind clicks on an Outbrain ad through OutbrainUrlHandler, taking
 * recommendation and about urls from the Outbrain wrapper.
 */
package be.pellatix.advertising.banner.outbrain

import android.content.Context

import be.pellatix.advertising.banner.outbrain.model.Recommendation

class OutbrainClickHandler(
    private val outbrain: Outbrain,
    private val urlHandler: OutbrainUrlHandler = OutbrainUrlHandler()
) {
    fun outbrainLogoClicked(context: Context) {
        urlHandler.launchTabUrl(context, aboutOutbrainUrl)
    }

    fun recommendationClicked(context: Context, recommendation: Recommendation) {
        val url = outbrain.getUrl(recommendation.obRecommendation)
        // Paid recommendations open in a tab, organic ones in the browser.
        if (recommendation.isPaid) {
            urlHandler.launchTabUrl(context, url)
        } else {
            urlHandler.launchBrowserUrl(context, url)
        }
    }

    /**
     * Disclosure urls are opened as given, without going through the SDK.
     */
    fun disclosureClicked(context: Context, url: String) = urlHandler.launchTabUrl(context, url)

    internal val aboutOutbrainUrl: String
        get() = outbrain.aboutOutbrainUrl
}
