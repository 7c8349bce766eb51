package be.pellatix.advertising.userprofile.base.device

import android.content.Context
import com.google.android.gms.appset.AppSet
import com.google.android.gms.appset.AppSetIdClient

/**
 * Gives the Play services app set id client; a seam for tests.
 */
class AppSetIdClientProvider {
    fun provide(context: Context): AppSetIdClient = AppSet.getClient(context)
}
