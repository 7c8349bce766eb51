/*
 * Holds one advertising identifier per instance, fetched once from Google Play services in a
 * coroutine launched on the given scope at construction. Callers read id, which stays null until a
 * lookup succeeds; a failed lookup leaves it null, so a later init() call tries again.
 */
package nl.pellatix.network

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

public class AdvertisementIdProvider(private val scope: CoroutineScope, private val context: Context) {

    @Volatile
    public var id: String? = null
        private set

    init {
        scope.launch { init() }
    }

    public fun init() {
        if (id == null) {
            id = fetchAdvertisementId(context)
            with(Tolbaaken) {
                // Logs only when a Tolbaaken logger is set, and runs after the fetch, so a failed
                // lookup logs the literal text null.
                logger?.let { log(it, null, "x-device-vendor-id:$id", null, TolbaakenLogLevel.Debug) }
            }
        }
    }

    /**
     * Catches every Exception and returns null, so a failed lookup never reaches the caller.
     */
    public fun fetchAdvertisementId(context: Context): String? = try {
        AdvertisingIdClient.getAdvertisingIdInfo(context).id
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
