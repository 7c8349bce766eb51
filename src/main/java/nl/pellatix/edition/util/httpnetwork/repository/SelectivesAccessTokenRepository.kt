/*
 * Stores each value under its own key in one preferences file. Every setter writes with apply and
 * then notifies the observers right away; because apply updates the in-memory preferences at once,
 * an observer that reads back sees the new value. The clear path removes all three keys in a
 * single edit.
 */
package nl.pellatix.edition.util.httpnetwork.repository

import android.content.Context
import android.content.SharedPreferences
import nl.pellatix.common.observer.Observable
import nl.pellatix.common.observer.ObservableBase
import nl.pellatix.edition.util.SingletonHolder

/**
 * The older sign-in's access token, user id and e-mail, kept in shared preferences (written from its
 * callers: the webcare, authorisation and OIDC repositories, the old launcher and the class-factory
 * registration). Observers hear of every change.
 */
class SelectivesAccessTokenRepository(
    private val preferences: SharedPreferences
) : Observable {

    private val observers = ObservableBase()

    override fun addObserver(o: () -> Unit) = observers.addObserver(o)

    override fun removeObserver(o: () -> Unit) = observers.removeObserver(o)

    fun notifyObservers() = observers.notifyObservers()

    /**
     * True only while the key exists. Both clearAccessToken and setAccessToken(null) remove it,
     * since putString with a null value removes the key.
     */
    fun hasAccessToken(): Boolean = getAccessToken() != null

    fun getAccessToken(): String? = preferences.getString(KEY_ACCESS_TOKEN, null)

    fun setAccessToken(token: String?) = put(KEY_ACCESS_TOKEN, token)

    val userId: String? get() = preferences.getString(KEY_USER_ID, null)

    fun setUserId(userId: String?) = put(KEY_USER_ID, userId)

    val email: String? get() = preferences.getString(KEY_EMAIL, null)

    fun setEmail(email: String?) = put(KEY_EMAIL, email)

    fun clearAccessToken() {
        // Removes all three keys in one edit, so the observers get a single notification instead
        // of three.
        preferences.edit().remove(KEY_ACCESS_TOKEN).remove(KEY_USER_ID).remove(KEY_EMAIL).apply()
        notifyObservers()
    }

    private fun put(key: String, value: String?) {
        preferences.edit().putString(key, value).apply()
        observers.notifyObservers()
    }

    companion object : SingletonHolder<SelectivesAccessTokenRepository, Context>({ context ->
        SelectivesAccessTokenRepository(context.applicationContext.getSharedPreferences("selectives_access_token", Context.MODE_PRIVATE))
    }) {
        private const val KEY_ACCESS_TOKEN = "access_token"
        private const val KEY_USER_ID = "user_id"
        private const val KEY_EMAIL = "email"
    }
}
