/*
 * Declares activation and typed reads of Firebase Remote Config values, plus a companion accessor
 * that obtains the Hilt-provided instance from a Context.
 */
package nl.pellatix.edition.repositories

import android.content.Context
import nl.pellatix.edition.injection.HiltInjections

@Deprecated("this interface is only left here to make accessing the firebase remote settings a bit easier for the custom webfeed. It should be moved into the implementation of nl.edition:featurebase now.")
interface FirebaseRemoteConfigRepository {

    fun activate()

    fun getBoolean(key: String): Boolean
    fun getLong(key: String): Long
    fun getString(key: String): String
    fun getKeysByPrefix(prefix: String): Set<String>

    companion object {
        // Resolves through HiltInjections with the given context, so callers need no injection of
        // their own.
        fun getInstance(context: Context): FirebaseRemoteConfigRepository =
            HiltInjections.getInstance(context) { it.firebaseRemoteConfigRepository() }
    }
}
