/*
 * Builds an XandrAd directly, giving it a TemplateManager that holds one product and one template
 * decoded from JSON. The test then calls onAdLoaded on a listener from XandrAdListener.create with
 * a hand-made NativeAdResponse. It passes once the activity's visible texts include the response's
 * title and some text contains its sponsor. The responses sent to the slot's listener are
 * collected only to show in the failure message.
 */
package be.pellatix.advertising.banner.xandr

import androidx.activity.ComponentActivity
import androidx.test.ext.junit.runners.AndroidJUnit4
import be.pellatix.advertising.banner.base.AdResponse
import be.pellatix.advertising.banner.base.AdResponseListener
import be.pellatix.advertising.banner.base.Size
import be.pellatix.advertising.banner.base.model.AdPerformance
import be.pellatix.advertising.banner.base.model.AdType
import be.pellatix.advertising.banner.base.model.NativeAdConfig
import be.pellatix.advertising.banner.base.model.ux.DefaultAdUxValues
import be.pellatix.advertising.banner.config.InitConfigHandler
import be.pellatix.advertising.banner.xandr.model.NativeTemplate
import be.pellatix.advertising.banner.xandr.model.Product
import be.pellatix.advertising.banner.xandr.model.XandrAdConfig
import be.pellatix.advertising.banner.xandr.view.XandrAd
import com.appnexus.opensdk.ANAdResponseInfo
import com.appnexus.opensdk.BannerAdView
import com.appnexus.opensdk.NativeAdResponse
import nl.pellatix.edition.testing.Screen
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/**
 * Native template ad: a native response, handed over where the SDK's listener gets it, is matched to its product's
 * template from the init config and drawn in Compose with the response's title and sponsor.
 */
@RunWith(AndroidJUnit4::class)
class NativeTemplateAdTest {

    private val json = InitConfigHandler.json
    /**
     * The template is a column of two labels: the title, and the sponsor formatted through
     * "Sponsored by %s", so the sponsor only ever appears inside a longer string.
     */
    private val template = json.decodeFromString<NativeTemplate>(
        """{"name":"card","template":{"type":"column","views":[{"type":"label","valueType":"title"},
           {"type":"label","valueType":"sponsorTitle","textFormatAndroid":"Sponsored by %s"}]}}""",
    )
    /**
     * The product, the template it lists and the ELEMENT address in the response below all use the
     * same name "card".
     */
    private val product = json.decodeFromString<Product>("""{"name":"card","templates":[{"template":"card"}]}""")

    private val response = object : NativeAdResponse {
        override val networkIdentifier = NativeAdResponse.Network.APPNEXUS
        override val nativeElements = hashMapOf<String, Any?>("ELEMENT" to mapOf("address" to "card"))
        override val adResponseInfo = ANAdResponseInfo().apply { creativeId = "42"; auctionId = "7" }
        override val title = "Sunny weekend deals"
        // Empty strings and null URLs leave description, image, icon, privacy link and call to
        // action without content, so only the template's two labels have text to check.
        override val description = ""
        override val additionalDescription = ""
        override val imageUrl: String? = null
        override val iconUrl: String? = null
        override val vastXml = ""
        override val sponsoredBy: String? = "Pellatix Travel"
        override val privacyLink: String? = null
        override val callToAction: String? = null
    }

    @Test
    fun nativeTemplateAdShowsItsLabels() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // native = true in AdType with a single 1x1 size makes this a native slot; headerBidding
        // is null, so no bidding settings are given.
        val config = XandrAdConfig(
            slotName = "feed", inventoryCode = "feed_native", sizes = listOf(Size(1, 1)), headerBidding = null,
            nativeAdConfig = NativeAdConfig(null, null, null, null, null), adUx = DefaultAdUxValues.defaultAdUx,
            adPerformance = AdPerformance(), adType = AdType(native = true),
        )
        val responses = mutableListOf<AdResponse>()
        val listener = object : AdResponseListener {
            override fun onAdResponse(adResponse: AdResponse) { responses += adResponse }
        }
        val ad = XandrAd(
            null, null, BannerAdView(activity), activity.lifecycle, listener, XandrAdLoadedHandler(false),
            TemplateManager(listOf(product), listOf(template)), config, trackingEventsManager = null,
            tracker = null, adTag = null,
        )
        // The ad is placed in the activity's content before the response arrives, so its drawn
        // texts are part of the activity's view tree when Screen.texts searches it.
        activity.setContentView(ad)

        // A second XandrAdLoadedHandler(false) is made here instead of reusing the one given to
        // the view.
        XandrAdListener.create(listener, config, XandrAdLoadedHandler(false), ad, null, null).onAdLoaded(response)

        // takeIf yields null until the title is among the texts, so Screen.waitFor keeps retrying,
        // and texts is expected to stay null if the title never appears.
        val texts = Screen.waitFor { Screen.texts(activity).takeIf { "Sunny weekend deals" in it } }
        assertNotNull("title not drawn: ${Screen.texts(activity)} / $responses", texts)
        // The check uses contains, not equality, because the sponsor label wraps the name in
        // "Sponsored by %s".
        assertTrue(texts.toString(), texts!!.any { it.contains("Pellatix Travel") })
    }
}
