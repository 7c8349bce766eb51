/*
 * Merges two credential stores into one login state, so a user counts as logged in when either an
 * access token or a login identifier is stored. Changes in either store, and explicit saves and
 * logouts, are passed on to this object's own observers through a private ObservableBase.
 */
package nl.pellatix.edition.repositories

import nl.pellatix.edition.util.httpnetwork.repository.AuthenticationRepository
import nl.pellatix.edition.util.httpnetwork.repository.SelectivesAccessTokenRepository
import nl.pellatix.edition.util.observer.ObservableBase

/**
 *  AuthorizationRepository implementation for Http
 */
class AuthorizationRepositoryHttp(
        private val accessTokenRepository: SelectivesAccessTokenRepository,
        private val authentication: AuthenticationRepository
) : AuthorizationRepository,
        java.util.Observer {

    private val observable = ObservableBase()

    init {
        // Registering both stores at construction means later changes in either one reach
        // observers of this repository.
        accessTokenRepository.addObserver(this::notifyObservers)
        authentication.addObserver(this::notifyObservers)
    }

    override fun isLoggedIn(): Boolean{
        return accessTokenRepository.hasAccessToken() || authentication.hasLoginIdentifier()
    }

    override fun saveLoginIdentifier(token: String){
        authentication.saveLoginIdentifier(token)
        notifyObservers()
    }

    override fun logout(){
        accessTokenRepository.clearAccessToken()
        authentication.clearLoginIdentifier()
        notifyObservers()
    }

    override val userId: String
        get() = accessTokenRepository.userId.orEmpty()

    override val email: String
        get() = accessTokenRepository.email.orEmpty()

    /**
     * Any java.util.Observable notification is passed on the same way, and the sender and argument
     * are ignored.
     */
    override fun update(o: java.util.Observable?, arg: Any?) {
        notifyObservers()
    }

    override fun addObserver(o: () -> Unit) {
        observable.addObserver(o)
    }

    fun notifyObservers(){
        observable.notifyObservers()
    }

    override fun removeObserver(o: () -> Unit) {
        observable.removeObserver(o)
    }

}
