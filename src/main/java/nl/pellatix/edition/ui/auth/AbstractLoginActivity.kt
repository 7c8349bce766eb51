/*
 * Hosts the login web view from the PipOidc SDK and reacts once LoginViewModel reports a logged-in
 * state. onCreate works in a fixed order: it locks orientation and resolves the dispatcher, runs
 * super, gets the view model, sets up the layout and toolbar, initializes the SDK and only then
 * starts the login flow. That flow registers a property callback, adds the SDK web view wired to
 * the view model's success and error handlers, and hands any intent data to deep link handling.
 * Subclasses can override onLoginComplete to replace the default finishing behaviour.
 */
package nl.pellatix.edition.ui.auth

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.Observable

import be.pellatix.android.news.mobilevk.R

import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel

import net.pellatix.pipoidcsdk.PipOidc

import nl.pellatix.edition.AppFeatureProvider
import nl.pellatix.edition.ClassFactoryHolder
import nl.pellatix.edition.domain.analytics.AnalyticsDispatcher
import nl.pellatix.edition.ui.launcher.LauncherActivity
import nl.pellatix.common.extensions.lockOrientationForFeature
import nl.pellatix.edition.viewmodel.ModuleDependencyViewModelFactory

abstract class AbstractLoginActivity : AppCompatActivity() {
    lateinit var loginViewModel: LoginViewModel
    /**
     * Assigned in startLoginFlow. onActivityResult reads it, so it relies on onCreate having
     * completed.
     */
    lateinit var loginWebView: WebView
    lateinit var analyticsDispatcher: AnalyticsDispatcher
    /**
     * Kept so onDestroy can remove exactly this callback from the view model, which can outlive
     * the activity.
     */
    private var loginStateCallback: Observable.OnPropertyChangedCallback? = null

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        lockOrientationForFeature(AppFeatureProvider.getInstance(this))

        // Resolved from a factory keyed by class and invoked with the application context.
        // setupLoginSdk later hands it to AnalyticsHandler.
        analyticsDispatcher =
            ClassFactoryHolder[AnalyticsDispatcher::class.java].instance
                .invoke(applicationContext)

        super.onCreate(savedInstanceState)
        loginViewModel = ModuleDependencyViewModelFactory.newViewModelProvider(this)
            .get(LoginViewModel::class.java)

        setContentView(R.layout.activity_login)
        findViewById<Toolbar>(R.id.dpg_media_toolbar)!!.apply {
            visibility = View.VISIBLE
            setNavigationIcon(R.drawable.ic_back_arrow_left_gravity_24dp)
            setNavigationOnClickListener {
                finish()
                // No enter animation; the closing screen slides out to the right.
                overridePendingTransition(0, R.anim.slide_out_to_right)
            }
        }

        // The client id resource depends on the app feature, with one resource for live and one
        // for edition.
        val clientId = getString(
            AppFeatureProvider.getInstance(this).conditional(
                live = R.string.pip_go_client_id,
                edition = R.string.pip_edition_client_id
            )
        )

        val baseUrl = getString(R.string.pip_base_url)

        // The SDK must be initialized before startLoginFlow asks it for the login web view.
        setupLoginSdk(clientId, baseUrl)

        startLoginFlow()
    }

    private fun showLoading(show: Boolean) {
        // The loader is switched between VISIBLE and GONE, so it takes no layout space while
        // hidden.
        if (show) findViewById<ProgressBar>(nl.pellatix.edition.R.id.prg_loader)!!.visibility =
            View.VISIBLE else findViewById<ProgressBar>(
            nl.pellatix.edition.R.id.prg_loader
        )!!.visibility =
            View.GONE
    }

    /**
     * defaultAction is defaultLoginComplete. An override may run it, wrap it or skip it entirely.
     */
    open fun onLoginComplete(defaultAction: () -> Unit) {
        defaultAction()
    }

    internal fun defaultLoginComplete() {
        Tolbaaken.log(
            message = "Finishing $this",
            logLevel = TolbaakenLogLevel.Debug
        )
        if (isTaskRoot) {
            // This activity is the root of its task.
            // Start the launcher, so that the user has something to navigate in this case.
            startActivity(Intent(this, LauncherActivity::class.java))
            finish()
        } else {
            // We were opened as a sub-window, Finish ourselves again upon login and do not start the launcher.
            // Notify the parent activity that we logged in though by having this information in the returned intent.
            val returnIntent = Intent().apply {
                // This key must match the one LoginActivity.isOkResult reads.
                putExtra("loggedIn", true)
            }
            setResult(Activity.RESULT_OK, returnIntent)
            finish()
        }
    }

    private fun startLoginFlow() {
        loginViewModel.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                Tolbaaken.log(
                    message = "Login status changed. New state: ${loginViewModel.isLoggedIn()}",
                    logLevel = TolbaakenLogLevel.Debug
                )
                // The callback fires on every property change, so the state is rechecked each
                // time. The isFinishing check stops completion from running again after finish().
                if (loginViewModel.isLoggedIn() && !isFinishing) {
                    // The purpose of this callback is to allow descendants of this class to override
                    //  default behaviour when both login succeeds and no error occurred.
                    onLoginComplete(this@AbstractLoginActivity::defaultLoginComplete)
                }
            }
        }.also { loginStateCallback = it })

        // onLoginSuccess and onLoginError below are methods of LoginViewModel
        loginWebView = PipOidc.getLoginWebView(
            activity = this,
            successCallback = loginViewModel::onLoginSuccess,
            errorCallback = loginViewModel::onLoginError
        )
        loginWebView.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )

        val linearLayoutContainer = findViewById<LinearLayout>(nl.pellatix.edition.R.id.login_webview_container)
        linearLayoutContainer!!.addView(loginWebView) //Add the login webview to the WebviewContainer

        // Deep link handling runs only when the launching intent carries a data uri.
        intent.data?.let { handleDeepLink(it, loginViewModel) }
    }

    private fun handleDeepLink(uri: Uri, loginViewModel: LoginViewModel) {
        // The loader stays visible until checkDeepLinking invokes the completion lambda.
        showLoading(true)
        loginViewModel.checkDeepLinking(uri) { showLoading(false) }
    }

    private fun setupLoginSdk(clientId: String, baseUrl: String?) {
        PipOidc.init({
            this.clientId = clientId
            this.countryCode = getString(R.string.pip_country_code)
            // A blank or null base url leaves the SDK's own value in place.
            if (!baseUrl.isNullOrBlank()) {
                this.baseUrl = baseUrl
            }
            this.analyticsDelegate = AnalyticsHandler(analyticsDispatcher)
        }, this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results from social login screens are forwarded to the web view so the SDK can continue
        // the flow.
        PipOidc.handleSocialLoginCallback(
            loginWebView,
            requestCode,
            resultCode,
            data,
        )
    }

    override fun onDestroy() {
        loginStateCallback?.let { loginViewModel.removeOnPropertyChangedCallback(it) }
        super.onDestroy()
    }

}
