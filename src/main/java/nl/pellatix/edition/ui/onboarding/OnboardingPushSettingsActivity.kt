/*
 * Runs the push-notification onboarding step by showing a Compose screen and turning the view
 * model's current navigation event into system actions: a permission request, a
 * redirect-to-settings dialog, or starting the next activity. Each action reports its outcome back
 * to the view model, which then emits the next event. The two result launchers are the links in
 * that loop: their callbacks are the only way permission and settings results reach the view
 * model.
 */
package nl.pellatix.edition.ui.onboarding

import android.Manifest
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.compose.rememberNavController
import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.push.ui.RedirectToNotificationsSettingsDialog
import nl.pellatix.edition.push.ui.extension.getPushPermissionNotGranted
import nl.pellatix.edition.push.ui.extension.openNotificationSettings
import nl.pellatix.edition.ui.components.screensize.rememberWindowSizeClass
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.navigation.LocalNavController
import nl.pellatix.edition.ui.onboarding.ui.OnboardingPushSettingsScreen
import nl.pellatix.edition.viewmodel.onboarding.OnboardingNavigationEvent
import nl.pellatix.edition.viewmodel.onboarding.OnboardingPushViewModel

@AndroidEntryPoint(AppCompatActivity::class)
class OnboardingPushSettingsActivity : Hilt_OnboardingPushSettingsActivity() {

    /**
     * Scoped to this activity, so the same instance and its pending event survive configuration
     * changes.
     */
    val viewModel by viewModels<OnboardingPushViewModel>()

    @Inject
    lateinit var brand: DpgBrand

    companion object

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity reaches STARTED; registering later in a click or effect would throw.
     */
    private val permissionRequestResultLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { permissionGranted ->
            viewModel.onPermissionResult(permissionGranted)
        }

    /**
     * The result code and data are ignored: any return from the settings screen counts, so the
     * view model must re-check the permission itself.
     */
    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            viewModel.onReturnFromNotificationSettings()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            // Collects only while the activity is at least STARTED, so events are not acted on in
            // the background.
            val navigationEvent = viewModel.navigationEvent.collectAsStateWithLifecycle()

            AppTheme(
                brand = brand,
                widthSizeClass = rememberWindowSizeClass().widthSizeClass,
            ) {
                val navController = rememberNavController()
                CompositionLocalProvider(LocalNavController provides navController) {
                    OnboardingPushSettingsScreen(viewModel)

                    // Each navigation event value is handled here; one-off actions run once per
                    // value.
                    when (val event = navigationEvent.value) {
                        is OnboardingNavigationEvent.ShowPermissionDialog -> LaunchedEffect(event) { showPermissionDialog() }
                        is OnboardingNavigationEvent.ShowSettingsRedirectDialog -> RedirectToNotificationsSettingsDialog(
                            onCancel = ::onRedirectDialogCancelled,
                            onOpenSettings = ::onRedirectDialogAction,
                        )
                        is OnboardingNavigationEvent.DoneWithPushPermissions -> LaunchedEffect(event) {
                            // Passes the activity as the context the view model needs to finish
                            // this step.
                            viewModel.onDoneWithPushPermissions(this@OnboardingPushSettingsActivity)
                        }
                        is OnboardingNavigationEvent.NextOnboardingStep -> LaunchedEffect(event) { goToNextOnboardingStep(event.intent) }
                        OnboardingNavigationEvent.None -> {
                            // Do nothing
                        }
                    }
                }
            }
        }
    }

    private fun showPermissionDialog() {
        // Requests the permission only when the extension reports it as not granted; otherwise the
        // view model is told the dialog cannot be shown.
        if (getPushPermissionNotGranted()) {
            permissionRequestResultLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            viewModel.onCanNotShowPermissionDialog()
        }
    }

    private fun onRedirectDialogCancelled() {
        viewModel.onRedirectDialogCancelled()
    }

    private fun onRedirectDialogAction() {
        // Settings opens first; its result arrives later through activityResultLauncher, after
        // onRedirectDialogContinue has already run.
        openNotificationSettings(this, activityResultLauncher)
        viewModel.onRedirectDialogContinue()
    }

    private fun goToNextOnboardingStep(intent: Intent?) {
        // A null intent just finishes this screen without starting anything.
        intent?.let { startActivity(it) }
        finish()
        // The zero animations, applied right after finish(), suppress the exit transition; the
        // call is deprecated on newer API levels.
        @Suppress("DEPRECATION")
        overridePendingTransition(0, 0)
    }
}
