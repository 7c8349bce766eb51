/*
 * Stores each API host as a nullable string in the given SharedPreferences, with one key per
 * property, through Kotlin property delegation. Every property is backed by a
 * SharedPreferencesString made by prefString. Reading calls getString on each access, so nothing
 * is cached here, and assigning writes the key at once with commit. A key that was never written
 * reads as the delegate's default, which prefString sets to null.
 */
package nl.pellatix.edition.util

import android.annotation.SuppressLint
import android.content.SharedPreferences
import kotlin.reflect.KProperty

class ApiHostRepoSharedPrefs(sharedPrefs: SharedPreferences) : ApiHostRepo {

    override var editionPreflightHost: String? by prefString(sharedPrefs, EDITION_PREFLIGHT_URL_KEY)

    override var bffBaseHost: String? by prefString(sharedPrefs, BFF_BASE_HOST_KEY)

    override var liveFeedArticleHost: String? by prefString(sharedPrefs, LIVE_FEED_ARTICLE_HOST_KEY)

    override var liveFeedBaseHost: String? by prefString(sharedPrefs, LIVE_FEED_API_HOST_KEY)

    override var eomBaseHostName: String? by prefString(sharedPrefs, EDITION_HOST_KEY)

    override var liveFeedNativeBaseHost: String? by prefString(sharedPrefs, LIVE_FEED_NATIVE_API_HOST_KEY)

    override var editionContentHost: String? by prefString(sharedPrefs, EDITION_CONTENT_API_HOST_KEY)

    override var editionMiscHost: String? by prefString(sharedPrefs, EDITION_MISC_HOST_KEY)

    override var credentialsRedirectUrl: String? by prefString(sharedPrefs, ONLINE_AUTHENTICATION_REDIRECT_URL_KEY)

    private var cnvContentHost: String? by prefString(sharedPrefs, CNV_CONTENT_HOST_KEY)

    override var dossierFeedHost: String? by prefString(sharedPrefs, DOSSIER_FEED_API_HOST_KEY)

    override var appBaseHost: String? by prefString(sharedPrefs, APP_BASE_HOST_KEY)

    override var userInfoHostName: String?  by prefString(sharedPrefs, USER_INFO_KEY)

    override var validateAccessTokenHostName: String? by prefString(sharedPrefs, VALIDATE_ACCESS_TOKEN_KEY)

    override var myAccountBaseHost: String? by prefString(sharedPrefs, MY_ACCOUNT_BASE_HOST_KEY)

    /**
     * Delegate that ties one property to one preference key. getValue and setValue ignore thisRef
     * and prop, so the key alone decides what is read and written.
     */
    class SharedPreferencesString(
        private val prefs: SharedPreferences,
        private val key: String,
        private val defaultValue: String?
    ) {
        operator fun getValue(thisRef: Any?, prop: KProperty<*>): String? {
            return prefs.getString(key, defaultValue)
        }

        @SuppressLint
        operator fun setValue(
            thisRef: Any?,
            prop: KProperty<*>,
            value: String?
        ) {
            println("Set pref value: $key to $value")
            // commit blocks until the write is persisted. Assigning null makes putString remove
            // the key, so the next read yields defaultValue again.
            prefs.edit().putString(key, value).commit()
        }
    }

    /**
     * Every property above calls this with the default null, so a missing host reads as null
     * rather than an empty string.
     */
    fun prefString(
        prefs: SharedPreferences,
        key: String,
        defaultValue: String? = null
    ): SharedPreferencesString {
        return SharedPreferencesString(prefs, key, defaultValue)
    }

    companion object {
        const val EDITION_PREFLIGHT_URL_KEY = "EDITION_PREFLIGHT_URL_KEY"
        const val EDITION_HOST_KEY = "EDITION_HOST_KEY"
        const val BFF_BASE_HOST_KEY = "BFF_BASE_HOST_KEY"
        const val LIVE_FEED_NATIVE_API_HOST_KEY = "LIVE_FEED_NATIVE_API_HOST_KEY"
        const val LIVE_FEED_ARTICLE_HOST_KEY = "LIVE_FEED_ARTICLE_HOST_KEY"
        const val LIVE_FEED_API_HOST_KEY = "LIVE_FEED_API_HOST_KEY"
        const val EDITION_CONTENT_API_HOST_KEY = "EDITION_CONTENT_API_HOST_KEY"
        const val EDITION_MISC_HOST_KEY = "EDITION_MISC_HOST_KEY"
        /**
         * This is the only key whose stored name differs from its constant name. Changing any
         * value in this block orphans data already saved under the old name.
         */
        const val ONLINE_AUTHENTICATION_REDIRECT_URL_KEY = "REDIRECT_URL"
        const val CNV_CONTENT_HOST_KEY = "CNV_CONTENT_HOST_KEY"
        const val DOSSIER_FEED_API_HOST_KEY = "DOSSIER_FEED_API_HOST_KEY"
        const val APP_BASE_HOST_KEY = "APP_BASE_HOST_KEY"
        const val USER_INFO_KEY = "USER_INFO_KEY"
        const val VALIDATE_ACCESS_TOKEN_KEY = "VALIDATE_ACCESS_TOKEN_KEY"
        const val MY_ACCOUNT_BASE_HOST_KEY = "MY_ACCOUNT_BASE_HOST_KEY"
    }

}
