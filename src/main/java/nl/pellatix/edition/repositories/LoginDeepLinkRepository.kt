/*
 * Declares login deep link handling and a factory that builds the default implementation on the IO
 * dispatcher.
 */
package nl.pellatix.edition.repositories

import android.content.Context
import android.net.Uri
import kotlinx.coroutines.Dispatchers

interface LoginDeepLinkRepository {

    suspend fun handleDeepLink(uri: Uri): LoginDeepLinkResult

    companion object {
        fun getInstance(context: Context): LoginDeepLinkRepository {
            return LoginDeepLinkRepositoryImpl(Dispatchers.IO)
        }
    }
}
