/*
 * Hosts the content blocker screen as an abstract activity. Its view model is built from the
 * ContentBlockerError in the launching intent, three static URLs and the analytics object that
 * subclasses supply. On create, it inflates the layout, sets up the toolbar, observes the view
 * model's view and navigation states, links three click targets to view model handlers, and then
 * asks for a fresh view state. View states redraw ContentBlockerView, and navigation states go to
 * the subclass's navigation handler. Subclasses also supply warning logging, which runs when
 * either state stream emits null.
 */
package nl.pellatix.seduction.ui.contentblocker

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import nl.pellatix.seduction.R
import nl.pellatix.seduction.data.network.models.ContentBlockerError
import nl.pellatix.seduction.sdk.SeductionSdk

abstract class ContentBlockerActivity : AppCompatActivity() {

    /**
     * Built on first access. ViewModelProvider calls the factory only when this activity has no
     * stored instance, so after a configuration change the existing view model is reused and the
     * intent is not read again.
     */
    val viewModel: ContentBlockerViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // The launching intent must hold a ContentBlockerError under
                // PARAM_CONTENT_BLOCKER_DATA, or this cast throws.
                val contentBlockerError =
                    intent.getParcelableExtra<Parcelable>(PARAM_CONTENT_BLOCKER_DATA) as ContentBlockerError

                return ContentBlockerViewModel(
                    contentBlockerError,
                    getString(R.string.static_authenticate_url),
                    getString(R.string.static_subscription_info_url),
                    contentBlockerAnalytics,
                    getString(R.string.static_subscribe_url)
                ) as T
            }
        }).get(ContentBlockerViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set first, because the later steps look views up with !! and would
        // throw on a missing view.
        setContentView(R.layout.activity_content_blocker)

        setupToolbar()
        observeViewModelStates()
        initClickListeners()

        findViewById<ContentBlockerView>(R.id.component_content_blocker)!!.underlineLinks()
        viewModel.refreshViewState()
    }

    private fun setupToolbar() {
        setSupportActionBar(findViewById(R.id.contentBlockerToolbar))

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        findViewById<Toolbar>(R.id.contentBlockerToolbar)!!.setNavigationOnClickListener {
            finish()
        }
    }

    private fun observeViewModelStates() {
        viewModel.viewState.observe(this, Observer { state ->
            state?.let {
                findViewById<ContentBlockerView>(R.id.component_content_blocker)!!.updateView(state.contentBlockerShowModel)
            } ?: run {
                logWarning("ContentBlockerViewModel ViewState emitted a null")
            }
        })

        viewModel.navigationState.observe(this, Observer { state ->
            state?.let { onNavigationStateChange(it) } ?: run {
                logWarning("ContentBlockerViewModel NavigationState emitted a null")
            }
        })
    }

    /**
     * Each navigation state type maps to one handler call, and a new state type needs a branch
     * here to keep the when exhaustive.
     */
    private fun onNavigationStateChange(navigationState: ContentBlockerNavigationState) =
        when (navigationState) {
            is ContentBlockerNavigationState.AuthenticateNavigationState -> contentBlockerNavigationHandler.handleAuthenticationFlow()
            is ContentBlockerNavigationState.SubscriptionInfoNavigationState -> contentBlockerNavigationHandler.handleSubscriptionInfoFlow()
            is ContentBlockerNavigationState.SubscribeNavigationState -> contentBlockerNavigationHandler.handleSubscriptionFlow(
                navigationState.url
            )
            is ContentBlockerNavigationState.WebViewNavigationState -> contentBlockerNavigationHandler.handleWebPage(navigationState.url)
        }

    private fun initClickListeners() {
        findViewById<LinearLayout>(R.id.blocker_main_button)!!.onClick { viewModel.onMainButtonClicked() }

        findViewById<TextView>(R.id.blocker_bottom_link)!!.onClick { viewModel.onBottomUrlClicked() }

        findViewById<TextView>(R.id.blocker_footer_link)!!.onClick { viewModel.onFooterUrlClicked() }
    }

    // Runs the suspending handler in a new coroutine on every click
    fun View.onClick(
        context: CoroutineContext = Dispatchers.Main,
        handler: suspend CoroutineScope.(v: View) -> Unit
    ) {
        // Each click launches a separate coroutine on the given context, Main by default, so quick
        // repeated clicks can run handler calls side by side.
        setOnClickListener { v ->
            GlobalScope.launch(context, CoroutineStart.DEFAULT) {
                handler(v)
            }
        }
    }

    abstract val contentBlockerAnalytics: SeductionSdk.ContentBlockerAnalytics
    abstract val contentBlockerNavigationHandler: SeductionSdk.ContentBlockerNavigationHandler

    abstract fun logWarning(message: String, t: Throwable? = null)

    /**
     * Calls AppCompatActivity.finish directly, skipping any finish override in a subclass.
     */
    fun finishWithoutAnimation() {
        super.finish()
    }

    companion object {
        const val PARAM_CONTENT_BLOCKER_DATA = "PARAM_CONTENT_BLOCKER_DATA"
    }

}
