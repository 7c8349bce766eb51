/*
 * Shows the login screen as one step of onboarding. Both the toolbar menu item and a completed
 * login move on to the step that follows "login" in OnboardingFlowConfig.
 */
package nl.pellatix.edition.ui.onboarding

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import nl.pellatix.edition.R
import nl.pellatix.edition.ui.auth.AbstractLoginActivity
import nl.pellatix.edition.ui.onboarding.config.OnboardingFlowConfig

class OnboardingLoginActivity : AbstractLoginActivity() {

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        findViewById<Toolbar>(R.id.dpg_media_toolbar)!!.apply {
            // Removing the navigation icon leaves no up or back button in the toolbar.
            setNavigationIcon(null)
            inflateMenu(be.pellatix.android.news.mobilevk.R.menu.menu_onboarding_login)
            setOnMenuItemClickListener { _ ->
                continueInOnboardingFlow()
                true
            }
        }
    }

    /**
     * defaultAction is ignored, so a finished login always leads to the next onboarding step.
     */
    override fun onLoginComplete(defaultAction: () -> Unit) {
        continueInOnboardingFlow()
    }

    private fun continueInOnboardingFlow() {
        // The isFinishing check keeps a second trigger from starting the next screen again.
        if (!isFinishing) {
            val config = OnboardingFlowConfig.newInstance(this)
            startActivity(Intent(this, config.intentForNextConfigItem("login").java))
            finish()
            // Called right after finish so the switch to the next step has no animation.
            overridePendingTransition(0, 0)
        }
    }

}
