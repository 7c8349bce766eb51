/*
 * Startup resolution outcomes; only Play Services errors and restarts carry data, a result code or
 * launcher parameters.
 */
package nl.pellatix.edition.ui.main

import nl.pellatix.edition.ui.launcher.LauncherParams

sealed class LaunchState {
    data class GooglePlayServicesError(val resultCode: Int) : LaunchState()
    data object Onboarding : LaunchState()
    data object Home : LaunchState()
    data class Restart(val launcherParams: LauncherParams) : LaunchState()
}
