/*
 * Shows the privacy wall as an onboarding step and then hands off to the next onboarding screen.
 * onCreate draws PrivacyWallScreen in the Onboarding context inside the app theme, with a nav
 * controller supplied through LocalNavController. When the screen reports completion,
 * onPrivacyWallFinished asks the injected OnboardingStepDelegate for the next intent, starts it if
 * there is one, and closes this activity.
 */
package nl.pellatix.edition.ui.privacywall

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.CompositionLocalProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.compose.rememberNavController
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.ui.components.screensize.rememberWindowSizeClass
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.navigation.LocalNavController
import nl.pellatix.edition.viewmodel.onboarding.OnboardingStepDelegate
import nl.pellatix.feature.component.privacy.presentation.PrivacyWallScreen
import nl.pellatix.feature.component.privacy.presentation.PrivacyWallScreenContext

@AndroidEntryPoint(AppCompatActivity::class)
class OnboardingPrivacyWallActivity : Hilt_OnboardingPrivacyWallActivity() {
    @Inject
    lateinit var delegate: OnboardingStepDelegate

    @Inject
    lateinit var brand: DpgBrand

    override fun onCreate(savedInstanceState: Bundle?) {
        // Hilt fills the injected fields during super.onCreate, so brand is set before setContent
        // reads it.
        super.onCreate(savedInstanceState)

        setContent {
            AppTheme(
                brand = brand,
                widthSizeClass = rememberWindowSizeClass().widthSizeClass,
            ) {
                val navController = rememberNavController()
                // Makes the nav controller available to composables inside PrivacyWallScreen
                // through LocalNavController.
                CompositionLocalProvider(LocalNavController provides navController) {
                    PrivacyWallScreen(PrivacyWallScreenContext.Onboarding) {
                        onPrivacyWallFinished()
                    }
                }
            }
        }
    }

    fun onPrivacyWallFinished() {
        // The lookup runs in lifecycleScope, which cancels it if the activity is destroyed before
        // it completes.
        lifecycleScope.launch {
            delegate.getNextOnboardingIntent(this@OnboardingPrivacyWallActivity, stepName = "privacywall")
                ?.also { intent -> startActivity(intent) }

            // finish runs whether or not a next intent came back, so this activity leaves the back
            // stack in both cases.
            finish()
        }
    }

    companion object
}
