/*
 * Keeps the latest fused location, but only starts asking for it after an activity resumes while a
 * location permission is granted. The constructor registers this object for the application's
 * activity callbacks. Each resume rechecks the permissions and, when one is held, calls
 * requestLocationUpdates. That method subscribes once and writes each result's last location into
 * location on the main looper.
 */
package nl.selsaren.optoutadvertising.sdk.datacollection

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.Looper
import androidx.core.content.ContextCompat
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import nl.selsaren.optoutadvertising.sdk.OptOutAdvertising
import nl.selsaren.optoutadvertising.sdk.utils.SimpleActivityLifecycleCallbacks

@SuppressLint(
    "MissingPermission",
    "InlinedApi"
)
internal class LocationDataCollectorImpl(val context: Context) : SimpleActivityLifecycleCallbacks(),
    LocationDataCollector {

    /**
     * The cast requires the application context to be an Application; resumes of every activity in
     * the process then reach onActivityResumed.
     */
    init {
        (context.applicationContext as Application).registerActivityLifecycleCallbacks(this)
    }

    override var location: Location? = null

    /**
     * This is created on first use and is null when Play Services is unavailable; the safe call in
     * requestLocationUpdates then skips the request.
     */
    private val fusedLocationProviderClient: FusedLocationProviderClient? by lazy {
        try {
            LocationServices.getFusedLocationProviderClient(context)
        } catch (e: GooglePlayServicesNotAvailableException) {
            null
        }
    }

    private var hasLocationPermission: Boolean = false
    private var isRegisteredForLocationUpdates: Boolean = false

    private fun updateHasLocationPermission() {
        val permissions = listOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        // Either coarse or fine alone counts as granted.
        hasLocationPermission = permissions.any {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
    }

    private fun requestLocationUpdates() {
        // Every resume with permission reaches this method, so this guard keeps it to one
        // subscription.
        if (isRegisteredForLocationUpdates) return
        if (!OptOutAdvertising.gpsServicesEnabled) return

        val locationRequest = LocationRequest.create()
        val locationCallback: LocationCallback = object : LocationCallback() {
            override fun onLocationResult(result: LocationResult) {
                location = result.lastLocation
            }
        }
        if (hasLocationPermission) {
            fusedLocationProviderClient?.requestLocationUpdates(
                locationRequest, locationCallback, Looper.getMainLooper()
            )
            // The flag is set even when the client is null, so later resumes do not retry on a
            // device without Play Services.
            isRegisteredForLocationUpdates = true
        }
    }

    override fun onActivityResumed(activity: Activity) {
        updateHasLocationPermission()
        if (hasLocationPermission) requestLocationUpdates()
    }
}
