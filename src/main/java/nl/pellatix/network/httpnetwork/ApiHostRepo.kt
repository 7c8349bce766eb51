/*
 * Declares nullable host settings that callers read and write, plus default logic that derives
 * image hosts from them. isAcceptance inspects appBaseHost, and both Akamai getters pass its
 * answer and the brand into one private builder.
 */
package nl.pellatix.network.httpnetwork

import android.content.Context
import nl.pellatix.common.DpgBrand

interface ApiHostRepo {

    companion object {
        // The older launcher's factory: the same private "HostSharedPrefs" file that NetworkModule provides.
        fun create(context: Context): ApiHostRepo =
            ApiHostRepoSharedPrefs(context.getSharedPreferences("HostSharedPrefs", Context.MODE_PRIVATE))
    }

    /**
     * Host properties may be null when nothing was stored, so callers must handle absence.
     */
    var bffBaseHost: String?

    var liveFeedBaseHost: String?

    var liveFeedArticleHost: String?

    var liveFeedNativeBaseHost: String?

    var editionPreflightHost: String?

    var myAccountBaseHost: String?

    var editionContentHost: String?

    var editionMiscHost: String?

    var eomBaseHostName: String?

    var credentialsRedirectUrl: String?

    fun isAcceptance(): Boolean {
        // A null appBaseHost gives false; this is a substring match, so "app.acc.example" counts
        // as acceptance.
        return appBaseHost?.run { contains("acc") || contains("acceptance") } == true
    }

    var dossierFeedHost: String?

    var appBaseHost: String?

    fun setUserInfoHostName(userInfoHostName: String?)

    /**
     * This and setUserInfoHostName are write-only here: the interface declares no matching
     * getters.
     */
    fun setValidateAccessTokenHostName(validateAccessTokenHostName: String?)

    fun getArticleAkamaiBaseHost(brand: DpgBrand): String =
        getAkamaiBaseHost(brand, "image")

    fun getClassicPaperAkamaiBaseHost(brand: DpgBrand): String =
        getAkamaiBaseHost(brand, "classicpaperimages")

    private fun getAkamaiBaseHost(brand: DpgBrand, base: String): String {
        val suffix = if (isAcceptance()) "-acc" else ""
        val host = base + suffix
        // An exhaustive when over DpgBrand with no else, so a new brand won't compile until it is
        // given a domain here.
        return when (brand) {
            DpgBrand.Volkskrant -> "https://$host.paper-five.example"
            DpgBrand.DeMorgen -> "https://$host.paper-one.example"
            DpgBrand.Parool -> "https://$host.paper-three.example"
            DpgBrand.Trouw -> "https://$host.paper-four.example"
            DpgBrand.Humo -> "https://$host.paper-two.example"
        }
    }
}
