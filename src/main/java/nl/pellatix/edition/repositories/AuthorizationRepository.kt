/*
 * Defines login state, user identity and change notifications for the authorization layer.
 */
package nl.pellatix.edition.repositories

import android.content.Context
import nl.pellatix.edition.util.SingletonHolder
import nl.pellatix.edition.util.httpnetwork.repository.AuthenticationRepository
import nl.pellatix.edition.util.httpnetwork.repository.SelectivesAccessTokenRepository
import nl.pellatix.edition.util.observer.Observable

interface AuthorizationRepository : Observable {

    val email: String

    fun saveLoginIdentifier(token: String)

    fun logout()

    fun isLoggedIn(): Boolean

    val userId: String

    /**
     * The companion's factory builds the HTTP implementation from the access-token and
     * authentication repositories, each obtained with the same Context.
     */
    companion object : SingletonHolder<AuthorizationRepository, Context>({
        AuthorizationRepositoryHttp(
                SelectivesAccessTokenRepository.getInstance(it),
                AuthenticationRepository.getInstance(it)
        )
    })
}
