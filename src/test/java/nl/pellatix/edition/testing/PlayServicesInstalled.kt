package nl.pellatix.edition.testing

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The device's Google Play services app, which Robolectric's device lacks (GoogleApiAvailability would
 * answer SERVICE_MISSING and MainActivity would show the install dialog): it reports them available.
 * Use with `@Config(shadows = [PlayServicesInstalled::class], instrumentedPackages = [PlayServicesInstalled.PACKAGE])`.
 */
@Implements(GoogleApiAvailability::class)
class PlayServicesInstalled {

    @Implementation
    fun isGooglePlayServicesAvailable(context: Context): Int = ConnectionResult.SUCCESS

    @Implementation
    fun isGooglePlayServicesAvailable(context: Context, minApkVersion: Int): Int = ConnectionResult.SUCCESS

    companion object {
        const val PACKAGE = "com.google.android.gms.common"
    }
}
