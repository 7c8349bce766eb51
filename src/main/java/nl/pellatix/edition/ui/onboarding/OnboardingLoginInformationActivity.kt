/*
 * Hosts the login information step of onboarding, which either skips ahead when the user is
 * already logged in or starts a login flow through the view model. Intent extras written by
 * createIntent are read lazily and decide the mode: onboarding moves on to the next onboarding
 * screen, while the menu mode opens the login flow at once and later opens the redirect url or
 * just closes. A LoggedIn state from the view model calls moveToNextStep from composition, where a
 * pending flag blocks a second start. Two saved flags let the activity finish on the resume after
 * the user returns from the login flow.
 */
package nl.pellatix.edition.ui.onboarding

import android.content.Context
import android.content.Intent
import android.os.Build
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
import nl.pellatix.edition.identity.domain.model.LoginMedium
import nl.pellatix.edition.navigation.Router
import nl.pellatix.edition.ui.components.screensize.rememberWindowSizeClass
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.onboarding.ui.OnboardingLoginScreen
import nl.pellatix.edition.viewmodel.onboarding.LoginViewState
import nl.pellatix.edition.viewmodel.onboarding.OnboardingLoginInformationViewModel

@AndroidEntryPoint(AppCompatActivity::class)
class OnboardingLoginInformationActivity : Hilt_OnboardingLoginInformationActivity() {

    val viewModel: OnboardingLoginInformationViewModel by viewModels()

    @Inject
    lateinit var router: Router

    @Inject
    lateinit var brand: DpgBrand

    /**
     * When true, the next onResume finishes the activity, and a NotLoggedIn state on the privacy
     * medium finishes it from composition.
     */
    private var oidcFlowCloseOnNextResume = false
    /**
     * Set once the menu flow has launched login; the following onResume turns it into the close
     * flag.
     */
    private var oidcFlowWasIntentJustStarted = false
    /**
     * Guards moveToNextStep so the next onboarding intent is only requested once, even across
     * repeated recompositions.
     */
    private var isNextStepPending = false

    /**
     * Defaults to true when the extra is absent, so a bare intent behaves as onboarding.
     */
    val isOnboardingFlow by lazy { intent.getBooleanExtra("is_onboarding_login", true) }

    /**
     * Url opened instead of the next step when this is not the onboarding flow.
     */
    val redirectUrl by lazy { intent.getStringExtra("redirect_url") }

    val loginMedium by lazy {
        // Uses the typed overload on newer SDKs, otherwise the deprecated call with a safe cast,
        // which gives null for a missing or mismatched extra.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("login_medium", LoginMedium::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra("login_medium") as? LoginMedium
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.setIsOnboardingFlow(isOnboardingFlow)
        if (loginMedium != LoginMedium.PRIVACY) {
            // Resume an existing session, if there is one, except for the privacy medium.
            viewModel.checkSsoSession(activity = this)
        }

        // Runs before the UI is set, so a user who is already logged in is moved on right away.
        checkIfLoginRequired()

        setContent {
            val loginState by viewModel.loginViewState.collectAsStateWithLifecycle()
            val loginInfoViewData by viewModel.loginInfoViewData.collectAsStateWithLifecycle()

            val windowSizeClass = rememberWindowSizeClass()
            AppTheme(brand = brand, widthSizeClass = windowSizeClass.widthSizeClass) {
                OnboardingLoginScreen(
                    viewData = loginInfoViewData,
                    onSkipButtonClick = ::onSkipLoginButtonClick,
                    onConfirmButtonClick = ::onConfirmButtonClick,
                )
            }

            // This runs on every recomposition, so a LoggedIn state reaches moveToNextStep again
            // each time the state is collected.
            when (val currentLoginState = loginState) {
                LoginViewState.NotLoggedIn -> {
                    // In the privacy settings screen, when the user gets back from the OIDC account screen, close the Activity.
                    if (loginMedium == LoginMedium.PRIVACY && oidcFlowCloseOnNextResume) {
                        finish()
                    }
                }
                is LoginViewState.LoggedIn -> {
                    if (currentLoginState.usingSso) {
                        viewModel.refreshConsent(activity = this)
                    }
                    moveToNextStep()
                }
            }
        }

        if (savedInstanceState != null) {
            oidcFlowCloseOnNextResume = savedInstanceState.getBoolean("oidcFlowCloseOnNextResume")
            oidcFlowWasIntentJustStarted = savedInstanceState.getBoolean("oidcFlowWasIntentJustStarted")
        }

        // Only on a fresh start, so a recreated activity does not launch the login flow a second
        // time.
        if (!isOnboardingFlow && savedInstanceState == null) {
            onCreateMenuFlow()
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.onScreenView()

        // The check comes before arming: on the first resume after the menu flow starts, the flag
        // is still false and the activity stays, then the next resume finishes it.
        if (oidcFlowCloseOnNextResume) {
            finish()
        }
        if (oidcFlowWasIntentJustStarted) {
            oidcFlowCloseOnNextResume = true
        }
    }

    /**
     * Saves both flags so a recreated activity keeps its place in that resume sequence.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("oidcFlowCloseOnNextResume", oidcFlowCloseOnNextResume)
        outState.putBoolean("oidcFlowWasIntentJustStarted", oidcFlowWasIntentJustStarted)
    }

    fun onSkipLoginButtonClick() {
        viewModel.onSkipLoginButtonClick()
        moveToNextStep()
    }

    fun onConfirmButtonClick() {
        viewModel.onConfirmButtonClick()
        openLoginFlow()
    }

    fun onCreateMenuFlow() {
        openLoginFlow()
        oidcFlowWasIntentJustStarted = true
    }

    fun checkIfLoginRequired() {
        if (viewModel.isLoggedIn()) {
            moveToNextStep()
        }
    }

    /**
     * In onboarding, it fetches the next intent in a coroutine, starts it if it is non-null, then
     * finishes without animation. Otherwise it opens the redirect url, if there is one, and
     * finishes.
     */
    fun moveToNextStep() {
        val redirectUrl = this.redirectUrl
        // Both checkIfLoginRequired and the LoggedIn state can reach here. The isFinishing check
        // and the pending flag keep the next step from being started twice.
        if (isOnboardingFlow && !isFinishing) {
            if (isNextStepPending) return
            isNextStepPending = true
            lifecycleScope.launch {
                viewModel.getNextOnboardingIntent(context = this@OnboardingLoginInformationActivity, stepName = "sso-login")?.let {
                    startActivity(it)
                }
                overridePendingTransition(0, 0)
                finish()
            }
            // Returns so the finish below does not run before the coroutine has started the next
            // screen.
            return
        } else if (redirectUrl != null) {
            router.navigateTo(activity = this@OnboardingLoginInformationActivity, destination = Router.Destination.Url(url = redirectUrl))
        }
        finish()
    }

    fun openLoginFlow() {
        if (isFinishing) return
        viewModel.startLoginFlow(
            activity = this,
            loginMedium = loginMedium ?: LoginMedium.OTHER,
        )
    }

    companion object {
        /**
         * The extra keys must match the ones the lazy properties read.
         */
        fun createIntent(context: Context, isOnboardingLogin: Boolean, redirectUrl: String?, loginMedium: LoginMedium): Intent = Intent(context, OnboardingLoginInformationActivity::class.java).apply {
            putExtra("is_onboarding_login", isOnboardingLogin)
            putExtra("redirect_url", redirectUrl)
            putExtra("login_medium", loginMedium)
        }
    }
}
