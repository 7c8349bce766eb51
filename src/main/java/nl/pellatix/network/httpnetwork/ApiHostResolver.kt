/*
 * Declares the base URLs that callers resolve as HttpUrl. homeBase derives its result from
 * credentialsRedirectUrl, and whitelistedWebDomains supplies a fixed default list.
 */
package nl.pellatix.network.httpnetwork

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

interface ApiHostResolver {

    companion object

    fun homeBase(): HttpUrl =
        "${credentialsRedirectUrl().scheme}://${credentialsRedirectUrl().host}".toHttpUrl()

    fun credentialsRedirectUrl(): HttpUrl

    fun whitelistedWebDomains(): List<String> = listOf(
        "instagram.com",
        "facebook.com",
        "twitter.com",
        "wa.me",
        "api.whatsapp.com",
        "nytimes.com",
        "paper-links.example"
    )

    fun liveFeedBaseHostName(): HttpUrl

    fun bffBase(): HttpUrl

    fun myAccountBaseHost(): HttpUrl

    fun appBaseHostName(): HttpUrl
}
