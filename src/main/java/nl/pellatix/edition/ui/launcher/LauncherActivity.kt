/*
 * Splash screen entry point that decides where a launch goes next. onCreate first hands the intent
 * to the deeplink delegate, whose callback applies launch-time configuration extras, checks Google
 * Play Services and then continues into the app. Continuing means either the onboarding step from
 * LauncherViewModel or, once privacy consent is settled, the phone or tablet main activity.
 * Debug-only extras that change the API host or access token end the process and relaunch it.
 */
package nl.pellatix.edition.ui.launcher

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.edit
import androidx.preference.PreferenceManager
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import nl.pellatix.common.extensions.DarkModeConfig
import nl.pellatix.edition.AppFeatureProvider
import nl.pellatix.edition.databinding.ActivityLaunchSplashBinding
import nl.pellatix.edition.featuretoggle.FeatureToggle
import nl.pellatix.edition.featuretoggle.isFeatureToggled
import nl.pellatix.edition.push.repository.token.PushTokenRepository
import nl.pellatix.edition.ui.PhoneMainActivity
import nl.pellatix.edition.ui.TabletIntermediateLoadActivity
import nl.pellatix.edition.ui.launcher.deeplinks.Deeplink
import nl.pellatix.edition.ui.launcher.deeplinks.DeeplinkDelegate
import nl.pellatix.edition.ui.shared.reactcomponent.util.AppLaunchWatcher
import nl.pellatix.network.httpnetwork.ApiHostRepo
import nl.pellatix.edition.util.httpnetwork.repository.SelectivesAccessTokenRepository
import nl.pellatix.edition.viewmodel.PrivacyConsentViewModel
import nl.pellatix.edition.viewmodel.launcher.LauncherViewModel
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlin.reflect.KClass
import kotlin.system.exitProcess

@AndroidEntryPoint(AppCompatActivity::class)
class LauncherActivity : Hilt_LauncherActivity() {

    companion object {

        /**
         * Shared by the Play Services error dialog and onActivityResult, so a result with this
         * code resumes the launch flow.
         */
        private const val REQUEST_CODE_GOOGLE_PLAY_SERVICES_RESOLUTION: Int = 1001

        /**
         * Boolean intent extra; it is honoured in every build type, not only debuggable ones.
         */
        private const val PARAM_FORCE_DARK_MODE: String = "force_darkmode"
    }

    private lateinit var binding: ActivityLaunchSplashBinding

    @Inject
    lateinit var pushTokenRepository: PushTokenRepository

    private val viewModel: LauncherViewModel by viewModels()

    private val privacyConsentViewModel: PrivacyConsentViewModel by viewModels()

    @Inject
    lateinit var selectivesAccessTokenRepository: SelectivesAccessTokenRepository

    /**
     * Adapter that forwards deeplink parsing and referrer tracking to LauncherViewModel.
     */
    private val deeplinkDelegate: DeeplinkDelegate = object : DeeplinkDelegate {
        override fun parseDeeplink(uri: Uri): Deeplink = viewModel.parseDeeplink(uri)
        override fun trackReferrer(referrer: Uri) = viewModel.trackDeeplinkReferrer(referrer)
    }

    /**
     * Re-evaluated on each access; AppFeatureProvider.conditional picks one of the two classes.
     */
    private val mainAppActivityClass: KClass<out Any>
        get() = AppFeatureProvider.getInstance(this).conditional(
            PhoneMainActivity::class,
            TabletIntermediateLoadActivity::class
        )

    private fun continueIntoApp() {

        Tolbaaken.logD("Continue into app")

        // The privacy wall only applies once onboarding is done; otherwise the onboarding step's
        // own intent takes over and this activity finishes.
        if (viewModel.isOnboardingShown()) {
            privacyConsentViewModel.createClientForActivity(this)
                .apply {
                    // startReader can come from either this callback or checkConsentUpdated,
                    // depending on whether consent UI is shown.
                    onConsentUiFinishedCallback = { startReader() }
                    // The consent view is placed inside the splash layout instead of opening a
                    // separate screen.
                    onConsentUiReadyCallback = { view: View -> binding.privacyWallContainer.addView(view) }
                }
                .checkConsentUpdated { startReader() }

        } else {
            startActivity(viewModel.onboardingStep().getIntent(this))
            finish()
        }
    }

    /**
     * Returns true only when the host or access token changed, after onRestartNeeded has already
     * run.
     */
    private fun handleConfigurationOptionsFromIntent(intent: Intent?, onRestartNeeded: () -> Unit): Boolean {
        var hasChangedConfig = false

        // A missing intent, no extras or an empty bundle skip everything, including the dark mode
        // check.
        if (intent == null) return false
        val extras = intent.extras ?: return false
        if (extras.isEmpty) return false

        if (shouldForceDarkmode(intent)) {
            forceDarkmode()
        }

        // Everything below this point applies to debuggable builds only; release builds return
        // false here.
        if (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE == 0) return false

        val params = LauncherParams(intent, FeatureToggle.getInstance())

        params.takeIf { it.shouldChangeHost(ApiHostRepo.create(applicationContext)) }
            ?.also {
                Log.w("CONFIG", "Change HOST config")
                // Clearing all default preferences drops state tied to the previous host before
                // the new hosts are stored.
                PreferenceManager.getDefaultSharedPreferences(applicationContext)
                    .edit {
                        clear()
                    }
                hasChangedConfig = true
                it.updateNewHosts(ApiHostRepo.create(applicationContext))
            }

        params.handleTokenChange { token: String ->
            selectivesAccessTokenRepository.setAccessToken(token)
            hasChangedConfig = true
        }

        // A push token change alone does not set hasChangedConfig, so it never triggers a
        // relaunch.
        params.handlePushTokenChange { token ->
            pushTokenRepository.setPushToken(token)
        }

        params.updateLaunchFeatureToggles()

        // Blocks for one second before returning
        runBlocking(context = Dispatchers.IO) {
            delay(timeMillis = 1000)
        }

        if (hasChangedConfig) {
            onRestartNeeded.invoke()
        }

        return hasChangedConfig
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLaunchSplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        AppLaunchWatcher.appLaunchStarted()

        // In-app messages stay suppressed unless the enable_iam_messaging toggle is on and
        // onboarding has already been shown.
        FirebaseInAppMessaging.getInstance().setMessagesSuppressed(
            !isFeatureToggled("enable_iam_messaging") || !viewModel.isOnboardingShown()
        )

        deeplinkDelegate.handleDeeplink(WeakReference(this), intent) {
            // When a restart was needed, exitAndRelaunch has already ended the process, so
            // continueIntoApp is never reached.
            if (handleConfigurationOptionsFromIntent(intent, this::exitAndRelaunch).not()
                && checkGooglePlayServicesOk()
            ) {
                continueIntoApp()
            }
        }
    }

    private fun forceDarkmode() {
        DarkModeConfig.setDarkModeOverride(true)
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
    }

    private fun shouldForceDarkmode(intent: Intent) =
        intent.getBooleanExtra(PARAM_FORCE_DARK_MODE, false)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE_GOOGLE_PLAY_SERVICES_RESOLUTION) {
            // Continues regardless of resultCode, so an unresolved Play Services problem does not
            // block launch.
            continueIntoApp()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun checkGooglePlayServicesOk(): Boolean {
        val googleApiAvailability = GoogleApiAvailability.getInstance()
        val resultCode = googleApiAvailability.isGooglePlayServicesAvailable(this)
        // An error the user cannot resolve still returns true, letting the app start without Play
        // Services.
        if (resultCode != ConnectionResult.SUCCESS && googleApiAvailability.isUserResolvableError(resultCode)) {
            // The listener fires on dialog cancel and also resumes the launch flow.
            googleApiAvailability.getErrorDialog(this, resultCode, REQUEST_CODE_GOOGLE_PLAY_SERVICES_RESOLUTION) {
                continueIntoApp()
            }?.show()

            return false
        } else {
            return true
        }
    }

    private fun startReader() {
        startActivity(Intent(this, mainAppActivityClass.java))
        finish()
    }

    internal fun exitAndRelaunch() {

        // Finishes this task before the fresh launch intent starts a new one.
        finishAndRemoveTask()

        val launchIntent = packageManager.getLaunchIntentForPackage(packageName)
            ?.also {
                it.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }

        launchIntent?.let { startActivity(it) }

        // Ending the process means the relaunched app builds its state anew from the updated
        // preferences and tokens.
        exitProcess(status = 0)
    }
}
