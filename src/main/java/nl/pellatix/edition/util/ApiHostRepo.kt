package nl.pellatix.edition.util

import android.content.Context

/**
 * Wrapper abstraction onto the SharedPrefs class using Kotlin delegation to key values to fields for easy storage.
 */
interface ApiHostRepo {

    // Edition API hosts
    var editionPreflightHost: String?

    // BFF API hosts
    var bffBaseHost: String?

    var liveFeedArticleHost: String?

    var liveFeedBaseHost: String?

    var eomBaseHostName: String?

    var liveFeedNativeBaseHost: String?

    var editionContentHost: String?

    var editionMiscHost: String?

    var credentialsRedirectUrl: String?

    var dossierFeedHost: String?

    var appBaseHost: String?

    var userInfoHostName: String?

    var validateAccessTokenHostName: String?

    var myAccountBaseHost: String?

    companion object Factory {

        // Every instance opens the same private "HostSharedPrefs" file, so repos created from any
        // context share the stored hosts.
        fun create(context: Context): ApiHostRepo {
            val sharedPrefs = context.getSharedPreferences("HostSharedPrefs", Context.MODE_PRIVATE)
            return ApiHostRepoSharedPrefs(sharedPrefs)
        }

    }

}
