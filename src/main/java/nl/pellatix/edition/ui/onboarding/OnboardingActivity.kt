/*
 * Shows the onboarding welcome screen, styled with the injected brand and the current window width
 * class, and redraws it whenever the view model's view data changes. A confirm click asks the view
 * model for the next onboarding intent inside a lifecycle-bound coroutine. The activity then
 * closes itself with no transition animation.
 */
package nl.pellatix.edition.ui.onboarding

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.ui.components.screensize.rememberWindowSizeClass
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.onboarding.ui.OnboardingWelcomeScreen
import nl.pellatix.edition.viewmodel.onboarding.OnboardingIntroViewModel

@AndroidEntryPoint(AppCompatActivity::class)
class OnboardingActivity : Hilt_OnboardingActivity() {
    @Inject
    lateinit var brand: DpgBrand

    val viewModel: OnboardingIntroViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val viewData by viewModel.viewData.collectAsStateWithLifecycle()
            val sizeClass = rememberWindowSizeClass()
            AppTheme(brand = brand, widthSizeClass = sizeClass.widthSizeClass) {
                OnboardingWelcomeScreen(viewData = viewData, onClick = ::onConfirmClick)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including a return from the background, so the screen view
        // can be reported more than once.
        viewModel.onScreenView()
    }

    fun onConfirmClick() {
        lifecycleScope.launch {
            // If the result is null, no activity is started, but this one still finishes. The
            // coroutine is cancelled if the activity is destroyed first.
            viewModel.getNextOnboardingIntent(this@OnboardingActivity, "intro")?.let {
                startActivity(it)
            }
            finish()
            // Passing zero for both animation resources turns off the transition.
            overridePendingTransition(0, 0)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // This closes the screen without calling super.
        finish()
    }

    companion object
}
