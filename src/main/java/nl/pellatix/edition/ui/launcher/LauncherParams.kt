/*
 * Reads a launch Intent's extras and applies them. Token extras are handed to caller blocks,
 * boolean extras set matching feature toggles, and host extras are compared with and written into
 * an ApiHostRepo. Toggle updates need the secondary constructor; with the primary one they do
 * nothing.
 */
package nl.pellatix.edition.ui.launcher

import android.content.Intent
import kotlin.reflect.KProperty1
import nl.pellatix.edition.featuretoggle.FeatureToggle
import nl.pellatix.network.httpnetwork.ApiHostRepo

class LauncherParams(
    val paramsIntent: Intent
) : UrlParams {

    /**
     * Stays null when the primary constructor is used.
     */
    private var featureToggle: FeatureToggle? = null

    // The older launcher's form: it also applies feature toggles handed as launch extras.
    constructor(paramsIntent: Intent, featureToggle: FeatureToggle) : this(paramsIntent) {
        this.featureToggle = featureToggle
    }

    /**
     * Returns whether the extra exists and runs block only in that case. The !! throws if the
     * extra exists but holds no String value, because getStringExtra then returns null.
     */
    inline fun handleTokenChange(
        block: (tokenValue: String) -> Unit
    ): Boolean =
        paramsIntent.hasExtra("extra_access_token").also { contains ->
            if (contains) block(paramsIntent.getStringExtra("extra_access_token")!!)
        }

    // A launch extra named after a known toggle sets that toggle.
    fun updateLaunchFeatureToggles() {
        // Without a FeatureToggle there are no known toggle keys, so the method stops here.
        val toggles = featureToggle ?: return
        // Only keys already in toggleList are read, so unrelated extras are ignored. The false
        // default applies only when the extra's value is not a boolean.
        toggles.toggleList.keys.filter { paramsIntent.hasExtra(it) }
            .forEach { toggles.setFeatureEnabled(it, paramsIntent.getBooleanExtra(it, false)) }
    }

    companion object

    /**
     * Works the same way as handleTokenChange, but for the push-token extra.
     */
    inline fun handlePushTokenChange(
        block: (pushTokenValue: String) -> Unit
    ): Boolean =
        paramsIntent.hasExtra("extra_push_token").also { contains ->
            if (contains) block(paramsIntent.getStringExtra("extra_push_token")!!)
        }

    /**
     * True only when the extra exists and differs from the property's current value, read by
     * calling the property reference on this repo. For example, extra "api_host"="a" with
     * editionMiscHost "a" gives false, and "b" gives true.
     */
    private fun ApiHostRepo.shouldChange(
        hostName: String,
        property: KProperty1<ApiHostRepo, String?>
    ): Boolean = paramsIntent.hasExtra(hostName) &&
            paramsIntent.getStringExtra(hostName) != property(this)

    /**
     * The || chain stops at the first host that differs. The "user_info" and
     * "validate_access_token" extras are not compared here.
     */
    override fun shouldChangeHost(apiHostRepo: ApiHostRepo): Boolean = with(apiHostRepo) {
        shouldChange("api_host", ApiHostRepo::editionMiscHost)
                || shouldChange("content_api_host", ApiHostRepo::editionContentHost)
                || shouldChange("live_feed_base_host", ApiHostRepo::liveFeedBaseHost)
                || shouldChange("eom_base_host", ApiHostRepo::eomBaseHostName)
                || shouldChange(
            "live_feed_native_base_host", ApiHostRepo::liveFeedNativeBaseHost
        )
                || shouldChange(
            "live_feed_article_host", ApiHostRepo::liveFeedArticleHost
        )
                || shouldChange(
            "edition_preflight_host", ApiHostRepo::editionPreflightHost
        )
                || shouldChange(
            "redirect_url", ApiHostRepo::credentialsRedirectUrl
        )
                || shouldChange(
            "dossier_url", ApiHostRepo::dossierFeedHost
        )
                || shouldChange(
            "app_base_host", ApiHostRepo::appBaseHost
        )
                || shouldChange(
            "bff_base_host", ApiHostRepo::bffBaseHost
        )
                || shouldChange(
            "my_account_base_host", ApiHostRepo::myAccountBaseHost
        )
    }

    /**
     * Each listed property is assigned whether or not its extra exists, so an absent extra passes
     * null, since getStringExtra returns null for a missing key.
     */
    override fun updateNewHosts(apiHostRepo: ApiHostRepo) {
        with(apiHostRepo) {
            editionMiscHost = paramsIntent.getStringExtra("api_host")
            editionContentHost = paramsIntent.getStringExtra("content_api_host")
            liveFeedBaseHost = paramsIntent.getStringExtra("live_feed_base_host")
            liveFeedNativeBaseHost = paramsIntent.getStringExtra("live_feed_native_base_host")
            liveFeedArticleHost = paramsIntent.getStringExtra("live_feed_article_host")
            editionPreflightHost = paramsIntent.getStringExtra("edition_preflight_host")
            credentialsRedirectUrl = paramsIntent.getStringExtra("redirect_url")
            dossierFeedHost = paramsIntent.getStringExtra("dossier_url")
            eomBaseHostName = paramsIntent.getStringExtra("eom_base_host")
            appBaseHost = paramsIntent.getStringExtra("app_base_host")
            setUserInfoHostName(paramsIntent.getStringExtra("user_info"))
            setValidateAccessTokenHostName(paramsIntent.getStringExtra("validate_access_token"))
            bffBaseHost = paramsIntent.getStringExtra("bff_base_host")
            myAccountBaseHost = paramsIntent.getStringExtra("my_account_base_host")
        }
    }
}
