package nl.pellatix.edition.util.httpnetwork.repository

import android.content.Context
import android.content.SharedPreferences
import nl.pellatix.common.observer.Observable
import nl.pellatix.common.observer.ObservableBase
import nl.pellatix.edition.util.SingletonHolder

/**
 * The login identifier of the older web login, kept in its own shared preferences (written from its
 * callers: the older AuthorizationRepositoryHttp and AuthorizationRepository.getInstance).
 * Observers are told whenever the identifier is saved or cleared.
 */
class AuthenticationRepository(
    private val preferences: SharedPreferences
) : Observable {

    private val observers = ObservableBase()

    override fun addObserver(o: () -> Unit) = observers.addObserver(o)

    override fun removeObserver(o: () -> Unit) = observers.removeObserver(o)

    fun hasLoginIdentifier(): Boolean = preferences.getString(KEY_LOGIN_IDENTIFIER, null) != null

    fun getLoginIdentifier(): String? = preferences.getString(KEY_LOGIN_IDENTIFIER, null)

    fun saveLoginIdentifier(token: String) {
        preferences.edit().putString(KEY_LOGIN_IDENTIFIER, token).apply()
        observers.notifyObservers()
    }

    fun clearLoginIdentifier() {
        preferences.edit().remove(KEY_LOGIN_IDENTIFIER).apply()
        observers.notifyObservers()
    }

    companion object : SingletonHolder<AuthenticationRepository, Context>({ context ->
        AuthenticationRepository(context.applicationContext.getSharedPreferences("selectives_authentication", Context.MODE_PRIVATE))
    }) {
        private const val KEY_LOGIN_IDENTIFIER = "login_identifier"
    }
}
