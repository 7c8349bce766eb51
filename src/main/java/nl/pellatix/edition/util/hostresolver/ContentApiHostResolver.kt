/*
 * Resolves the base URLs of the content APIs. Each method takes the host from ApiHostRepo when it
 * is non-null, and otherwise uses a URL taken from string resources. It then parses the result
 * with OkHttp and throws IllegalStateException if parsing fails. The web-domain list comes from
 * the interface default, with empty entries removed.
 */
package nl.pellatix.edition.util.hostresolver

import android.content.Context
import nl.pellatix.edition.R
import nl.pellatix.network.httpnetwork.ApiHostRepo
import nl.pellatix.network.httpnetwork.ApiHostResolver
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * Most of the hosts are defined in the xml files
 *
 */

class ContentApiHostResolver(private val context: Context, private val apiHostRepo: ApiHostRepo) : ApiHostResolver {
    /**
     * The fallback is vk_go_web_base_url followed by live_feed_version. It passes through
     * buildUrlFrom, so it always ends in a slash.
     */
    override fun liveFeedBaseHostName(): HttpUrl {
        // The launcher overrides all other appContext variables
        val host= launcherParamsOrConfig(
                apiHostRepo.liveFeedBaseHost,
                buildUrlFrom(R.string.vk_go_web_base_url, R.string.live_feed_version)
            ).toHttpUrlOrNull()
            ?: throw IllegalStateException("baseApiHttpUrl could not be parsed from R.string.live_feed_base_url")
        return host
    }

    /**
     * The same fallback scheme as the live feed, but with base_version as the second segment.
     */
    override fun appBaseHostName(): HttpUrl {
        val host = launcherParamsOrConfig(
                apiHostRepo.appBaseHost,
                buildUrlFrom(R.string.vk_go_web_base_url, R.string.base_version)
            ).toHttpUrlOrNull()
            ?: throw IllegalStateException("appBaseHttpUrl could not be parsed from R.string.app_base_url")
        return host
    }

    /**
     * Unlike the two methods above, this method and the next two use their resource string as-is,
     * without the trailing-slash step.
     */
    override fun bffBase(): HttpUrl {
        val host = launcherParamsOrConfig(
                apiHostRepo.bffBaseHost, context.getString(R.string.bff_base_url)
            ).toHttpUrlOrNull()
            ?: throw IllegalStateException("editionPreflightUrl could not be parsed from R.string.bff_base_url")
        return host
    }
    override fun myAccountBaseHost(): HttpUrl {
        val host = launcherParamsOrConfig(apiHostRepo.myAccountBaseHost, context.getString(R.string.my_account_base_url)).toHttpUrlOrNull()
            ?: throw IllegalStateException("editionPreflightUrl could not be parsed from R.string.my_account_base_url")
        return host
    }

    override fun credentialsRedirectUrl(): HttpUrl {
        val host = launcherParamsOrConfig(apiHostRepo.credentialsRedirectUrl, context.getString(R.string.redirect_base_url)).toHttpUrlOrNull()
            ?: throw IllegalStateException("RedirectBaseUrl could not be parsed from R.string.redirect_base_url")
        return host
    }

    /**
     * Keeps the interface defaults but filters out blank strings of length zero.
     */
    override fun whitelistedWebDomains(): List<String> =
        super.whitelistedWebDomains().filter { it.isNotEmpty() }

    fun buildUrlFrom(
        mainUrlRes: Int,
        secondaryUrlRes: Int? = null,
        thirdPartUrlRes: Int? = null,
    ): String {
        val baseUrl = if (secondaryUrlRes != null && thirdPartUrlRes != null) {
            context.getString(mainUrlRes) +
                    context.getString(secondaryUrlRes) +
                    context.getString(thirdPartUrlRes)
        } else if (secondaryUrlRes != null) context.getString(mainUrlRes) + context.getString(
            secondaryUrlRes
        )
        else if (thirdPartUrlRes != null) context.getString(mainUrlRes) + context.getString(
            thirdPartUrlRes
        )
        else context.getString(mainUrlRes)

        // A trailing slash makes OkHttp resolve relative paths under the last segment instead of
        // replacing it. last() throws if the joined string is empty.
        return if (baseUrl.last() == '/') baseUrl else "$baseUrl/"
    }

    /**
     * A non-null launcher value wins even when it is unparseable. In that case the caller throws
     * instead of falling back to the resource URL.
     */
    fun launcherParamsOrConfig(launcherParamUrl: String?, baseUrlFromConfigXml: String) =
        launcherParamUrl ?: baseUrlFromConfigXml
}
