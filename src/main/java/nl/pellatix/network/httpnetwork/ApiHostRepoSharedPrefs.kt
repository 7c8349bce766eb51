/*
 * Implements ApiHostRepo by storing each host as a string entry in the given SharedPreferences.
 * Every property delegates to a SharedPreferencesString bound to one key. Reads therefore go
 * straight to the preferences, and writes are committed synchronously; nothing is cached in this
 * object. The user-info and access-token hosts are private and can only be written through the
 * interface's set methods.
 */
package nl.pellatix.network.httpnetwork

import android.content.SharedPreferences
import kotlin.reflect.KProperty

class ApiHostRepoSharedPrefs(
    sharedPrefs: SharedPreferences
) : ApiHostRepo {

    companion object {}

    /**
     * Keys are persisted names; renaming one leaves values stored earlier unreadable under the new
     * key.
     */
    override var bffBaseHost: String? by prefString(sharedPrefs, "BFF_BASE_HOST_KEY")
    override var liveFeedBaseHost: String? by prefString(sharedPrefs, "LIVE_FEED_API_HOST_KEY")
    override var liveFeedNativeBaseHost: String? by prefString(sharedPrefs, "LIVE_FEED_NATIVE_API_HOST_KEY")
    override var liveFeedArticleHost: String? by prefString(sharedPrefs, "LIVE_FEED_ARTICLE_HOST_KEY")
    override var editionPreflightHost: String? by prefString(sharedPrefs, "EDITION_PREFLIGHT_URL_KEY")
    override var editionContentHost: String? by prefString(sharedPrefs, "EDITION_CONTENT_API_HOST_KEY")
    override var editionMiscHost: String? by prefString(sharedPrefs, "EDITION_MISC_HOST_KEY")
    override var eomBaseHostName: String? by prefString(sharedPrefs, "EDITION_HOST_KEY")
    override var credentialsRedirectUrl: String? by prefString(sharedPrefs, "REDIRECT_URL")
    override var dossierFeedHost: String? by prefString(sharedPrefs, "DOSSIER_FEED_API_HOST_KEY")
    override var appBaseHost: String? by prefString(sharedPrefs, "APP_BASE_HOST_KEY")
    /**
     * JvmName on the setter keeps the generated setUserInfoHostName(String) from clashing with the
     * interface method of the same JVM signature.
     */
    @set:JvmName("storeUserInfoHostName")
    private var userInfoHostName: String? by prefString(sharedPrefs, "USER_INFO_KEY")
    @set:JvmName("storeValidateAccessTokenHostName")
    private var validateAccessTokenHostName: String? by prefString(sharedPrefs, "VALIDATE_ACCESS_TOKEN_KEY")

    /**
     * Adds nothing to the inherited default; acceptance still follows appBaseHost.
     */
    override fun isAcceptance(): Boolean {
        return super.isAcceptance()
    }

    override var myAccountBaseHost: String? by prefString(sharedPrefs, "MY_ACCOUNT_BASE_HOST_KEY")

    override fun setUserInfoHostName(userInfoHostName: String?) {
        this.userInfoHostName = userInfoHostName
    }

    override fun setValidateAccessTokenHostName(validateAccessTokenHostName: String?) {
        this.validateAccessTokenHostName = validateAccessTokenHostName
    }

    private var cnvContentHost: String? by prefString(sharedPrefs, "CNV_CONTENT_HOST_KEY")

    /**
     * With the default null, an unset key reads as null.
     */
    fun prefString(prefs: SharedPreferences, key: String, defaultValue: String? = null) =
        SharedPreferencesString(prefs, key, defaultValue)

    class SharedPreferencesString(
        val prefs: SharedPreferences,
        val key: String, val defaultValue: String?
    ) {
        // thisRef and prop are ignored; the key fixed at construction decides where the value
        // goes.
        operator fun setValue(thisRef: Any?, prop: KProperty<*>, value: String?) {
            println("Set pref value: $key to $value")
            // commit() writes synchronously on the calling thread; putString with a null value
            // removes the key.
            prefs.edit().putString(key, value).commit()
        }

        // Reads on every access, so a value written through another repo on the same file is seen
        // immediately.
        operator fun getValue(thisRef: Any?, prop: KProperty<*>) = prefs.getString(key, defaultValue)
    }
}
