/*
 * Resolves the startup state in a fixed order: Play Services availability first, then whether
 * onboarding was shown, then whether the intent asks for a host change in a debuggable build. The
 * first matching check decides the result.
 */
package nl.pellatix.edition.ui.main

import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import kotlinx.coroutines.withContext
import nl.pellatix.edition.domain.onboarding.IsOnboardingShownUseCase
import nl.pellatix.edition.foundation.coroutines.Coroutines
import nl.pellatix.edition.ui.launcher.LauncherParams
import nl.pellatix.network.httpnetwork.ApiHostRepo

class LaunchStateResolverImpl(
    private val apiHostRepo: ApiHostRepo,
    private val isOnboardingShownUseCase: IsOnboardingShownUseCase,
) : LaunchStateResolver {

    override suspend fun resolve(activity: Activity, intent: Intent?): LaunchState {
        // check if device has Google Play Services
        val googlePlayServicesResult = activity.getGooglePlayServicesResult()
        // Only errors the user can resolve reach here; any other failure is already mapped to
        // success.
        if (googlePlayServicesResult != ConnectionResult.SUCCESS) {
            return LaunchState.GooglePlayServicesError(googlePlayServicesResult)
        }

        return when {
            // Onboarding wins over any intent, so a host-change intent waits until onboarding has
            // been shown.
            !isOnboardingShownUseCase() -> LaunchState.Onboarding
            intent == null -> LaunchState.Home
            // A restart needs both a host change from the intent and the debuggable flag; in a
            // non-debuggable build such an intent falls through to Home.
            intent.requireRestartOnConfigChange() && activity.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0 -> LaunchState.Restart(
                LauncherParams(
                    intent
                )
            )

            else -> LaunchState.Home
        }
    }

    /**
     * Runs the check on the IO dispatcher and returns SUCCESS unless the error is user-resolvable.
     */
    private suspend fun Activity.getGooglePlayServicesResult(): Int {
        return withContext(Coroutines.IO) {
            val googleApiAvailability = GoogleApiAvailability.getInstance()
            val playResult = googleApiAvailability.isGooglePlayServicesAvailable(this@getGooglePlayServicesResult)
            if (playResult == ConnectionResult.SUCCESS || !googleApiAvailability.isUserResolvableError(playResult)) {
                ConnectionResult.SUCCESS
            } else {
                playResult
            }
        }
    }

    private fun Intent.requireRestartOnConfigChange() = LauncherParams(this).shouldChangeHost(apiHostRepo)
}
