/*
 * Turns a web content URL into a redirect URL that carries the consent auth id and any access and
 * user-info tokens, so the target page can be opened with the user's credentials. The target is
 * first normalised to an http(s) URL and tagged with utm and dark-mode parameters, and is then
 * nested as one encoded query value. The class also supplies fixed request headers.
 */
package nl.pellatix.edition.repositories

import android.os.Build
import nl.pellatix.common.extensions.isDarkModeEnabled
import nl.pellatix.edition.component.web.domain.CredentialedContentRepository
import nl.pellatix.edition.consent.domain.repository.ConsentConfigurationRepository
import nl.pellatix.edition.identity.domain.repository.AuthRepository
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import kotlin.text.Regex

internal class CredentialedContentRepositoryImpl(
    private val credentialsRedirectUrl: HttpUrl,
    private val consentConfigurationRepository: ConsentConfigurationRepository,
    private val packageName: String,
    private val authRepository: AuthRepository,
) : CredentialedContentRepository {
    override suspend fun asCredentialedContentUrl(url: String): HttpUrl {
        val authId = consentConfigurationRepository.getAuthId()
        val originUrl = mapToHttpUrl(url)
        return credentialsRedirectUrl
            .newBuilder()
            .addQueryParameter("authid", authId)
            .addQueryParameter("originurl", originUrl.withAppendedUtmParams())
            .let {
                val accessToken = authRepository.getAccessToken()
                it.addOptionalQueryParameter("accessToken", accessToken)
            }
            .let {
                val userInfoToken = authRepository.getUserInfoToken()
                it.addOptionalQueryParameter("userInfoToken", userInfoToken)
            }
            .build()
    }

    private fun mapToHttpUrl(url: String): HttpUrl {
        val urlString = if (url.isProperHttpUrl()) url
        else if (url.isAppLinkUrl()) replaceAppLinkWithHttps(url)
        else if (!url.contains("://")) "https://$url"
        else url

        return urlString.toHttpUrl()
    }

    private fun String.isProperHttpUrl() = startsWith("https", true) || startsWith("http", true)

    private fun String.isAppLinkUrl() = contains("://") && substringBefore("://").contains("applink")

    private fun replaceAppLinkWithHttps(url: String) = Regex("^[^:]+(?=://)").replaceFirst(url, "https")

    /**
     * This returns a String, so the origin URL and its own query are encoded as one value of
     * originurl.
     */
    private fun HttpUrl.withAppendedUtmParams() = newBuilder()
        .addQueryParameter("utm_medium", "interne_referral")
        .addQueryParameter("utm_source", packageName)
        .addQueryParameter("utm_campaign", "webview")
        .addQueryParameter("darkmode", isDarkModeEnabled().toString())
        .build()
        .toString()

    private fun HttpUrl.Builder.addOptionalQueryParameter(name: String, value: String?) = apply {
        value?.let {
            addQueryParameter(name, it)
        }
    }

    /**
     * A new map is built on each call. The version header is a fixed literal, and the device
     * header is the Build.ID value.
     */
    override fun extraHeaders(): Map<String, String> {
        return mapOf(
            "x-app-version" to "android-7.29.2",
            "x-device-vendor-id" to Build.ID,
        )
    }

    companion object
}
