package be.pellatix.tracking.util

import android.content.Context
import com.google.android.gms.appset.AppSet

/**
 * Holds the app set id once Play services has given it; null until then or when it fails.
 */
class AppSetIdProvider(context: Context) {
    var appSetId: String? = null
        private set

    init {
        runCatching {
            AppSet.getClient(context).appSetIdInfo.addOnSuccessListener { appSetId = it.id }
        }
    }
}
