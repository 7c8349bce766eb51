/*
 * Declares a suspending Firebase token lookup, whose shared instance runs on the IO dispatcher
 * against the default FirebaseInstanceId.
 */
package nl.pellatix.edition.repositories.push

import android.content.Context
import com.google.firebase.iid.FirebaseInstanceId
import kotlinx.coroutines.Dispatchers
import nl.pellatix.edition.util.SingletonHolder

interface FirebaseInstanceIdRepository {

    suspend fun getFirebaseToken(): String?

    companion object : SingletonHolder<FirebaseInstanceIdRepository, Context>({ context ->
            FirebaseInstanceIdRepositoryImpl(
                Dispatchers.IO,
                FirebaseInstanceId.getInstance()
            )
    })

}
