/*
 * Shows a goal-alert feed rendered by React Native inside a fragment, with a Compose toolbar above
 * it. The view model's binding model drives the screen. A property-change callback is added when
 * the view is created and removed when it is destroyed. On each change it rebuilds a bundle with
 * the theme, a loading flag, the feed as JSON and an optional scroll index, and passes it to the
 * React root view. Errors open a dialog whose buttons either retry the fetch or leave the screen.
 */
package nl.pellatix.edition.ui.goalalert

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.VisibleForTesting
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.databinding.Observable
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import be.pellatix.android.news.mobilevk.R
import com.facebook.react.ReactApplication
import com.facebook.react.ReactInstanceManager
import com.facebook.react.ReactRootView
import com.squareup.moshi.Moshi
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import nl.pellatix.common.extensions.isDarkModeEnabled
import nl.pellatix.data.datamodel.GoalAlertFeed
import nl.pellatix.data.datamodel.GoalAlertFeedEntry
import nl.pellatix.edition.feature.component.tracking.domain.AnalyticsDispatcher
import nl.pellatix.edition.ui.ErrorHandlerDialogCallbacks
import nl.pellatix.edition.ui.compose.setThemedContent
import nl.pellatix.edition.ui.components.toolbar.Toolbars
import nl.pellatix.edition.ui.tabletedition.widget.ReactComponents
import nl.pellatix.edition.push.data.moshi.PageRenderingParser
import nl.pellatix.edition.viewmodel.goalalert.GoalAlertFeedViewModel
import nl.pellatix.edition.domain.analytics.events.DialogMessageCategory
import unnamed.newSimplePageShownEvent

@AndroidEntryPoint(Fragment::class)
class GoalAlertReactNativeFeedFragment : Hilt_GoalAlertReactNativeFeedFragment(), ErrorHandlerDialogCallbacks {
    @Inject lateinit var analyticsDispatcher: AnalyticsDispatcher

    private lateinit var reactRootView: ReactRootView
    /**
     * Read from the "selected_embed" argument in onCreate. Null means the feed has no scroll
     * target.
     */
    private var selectedEmbedId: String? = null
    val viewModel: GoalAlertFeedViewModel by viewModels()
    /**
     * Used only to serialize the GoalAlertFeed into the "data" property.
     */
    private val moshi: Moshi = PageRenderingParser.moshiParserInstance()

    /**
     * Any change on the binding model, whatever its propertyId, triggers a full rebuild of the app
     * properties.
     */
    private val observer: Observable.OnPropertyChangedCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable, propertyId: Int) {
            onModelChanged()
        }
    }

    /**
     * Lazy, so the application is only cast once the fragment is attached. It is first read in
     * onCreateView.
     */
    private val reactInstanceManager: ReactInstanceManager by lazy {
        (requireActivity().application as ReactApplication).reactNativeHost.reactInstanceManager
    }

    companion object {
        fun create(selectedEmbedId: String?): Fragment =
            GoalAlertReactNativeFeedFragment().apply { arguments = createArgs(selectedEmbedId) }

        @VisibleForTesting
        fun createArgs(selectedEmbedId: String?) = Bundle().apply {
            // This key must match the one read in onCreate.
            putString("selected_embed", selectedEmbedId)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ComposeView>(R.id.toolbar)!!.setThemedContent {
            val config = Toolbars.ToolbarConfiguration.TextWithBackIcon(
                title = getString(R.string.GoalAlert_feed_title),
                onBackClicked = { onBackClicked() },
                extraContent = { style ->
                    Text(
                        text = getString(R.string.GoalAlert_feed_rightBarButton_title),
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .clickable { navigateToTeamManager() },
                        style = style.menuOptionsTextStyle
                    )
                })

            // A style registered for this fragment's class or one of its supertypes wins over the default style
            val styleKey = Toolbars.customToolbarStyles.keys
                .firstOrNull { it.java.isAssignableFrom(GoalAlertReactNativeFeedFragment::class.java) }
                ?: GoalAlertReactNativeFeedFragment::class
            // Falls back to Toolbars.style when no custom style is registered for the chosen key.
            val style = Toolbars.customToolbarStyles[styleKey] ?: Toolbars.style

            Toolbars.Toolbar(config, Modifier, style)
        }

        // The "reason_on_create" tag is what turns on the React loading flag in onModelChanged.
        // Loads with any other reason leave that flag false.
        viewModel.fetchFeed("reason_on_create")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        selectedEmbedId = arguments?.getString("selected_embed")
        // Errors are resolved as dialog 1. Its button presses come back through the two dialog
        // callbacks below.
        viewModel.liveData.onError(this) { it.resolveError(1, DialogMessageCategory.GoalAlert) }
    }

    override fun onDialogNegativeButtonPressed(dialogId: Int, action: Intent?) {
        // The negative button opens the intent the dialog supplied. Without one, the host activity
        // is closed.
        if (action != null) {
            startActivity(action)
        } else {
            requireActivity().finish()
        }
    }

    override fun onDialogPositiveButtonPressed(dialogId: Int) {
        // The retry reuses the binding model's current loading reason. A retried first load
        // therefore shows the loading state again.
        val loadingReason = viewModel.bindingModel.loadingReason
        viewModel.fetchFeed(loadingReason)
    }

    fun navigateToTeamManager() {
        startActivity(Intent(requireActivity(), GoalAlertSettingsActivity::class.java))
    }

    private fun onModelChanged() {
        val appProperties = Bundle()

        // Theme
        appProperties.putString(
            "theme",
            if (isDarkModeEnabled()) "dark" else "light"
        )

        // Data
        val model = viewModel.bindingModel
        // The value is null before the first result. In that case tracking is skipped and "data"
        // is put as null.
        val entries = model.value
        // This fires on every model change that carries a feed, not once per screen visit.
        entries?.feed?.let { trackScreenState(it) }

        appProperties.putBoolean(
            "loading",
            model.loading && model.loadingReason == "reason_on_create"
        )
        appProperties.putString(
            "data",
            entries?.let { moshi.adapter(GoalAlertFeed::class.java).toJson(it) }
        )

        // Example: with id "42" and the third entry's embedId 42, scrollToIndex becomes 2. When no
        // entry matches, indexOfFirst gives -1 and the key is left out.
        selectedEmbedId?.let { id ->
            entries?.feed?.indexOfFirst { it.video.embedId.toString() == id }
                ?.takeIf { it != -1 }
                ?.let { index -> appProperties.putInt("scrollToIndex", index) }
        }

        // The whole property set is replaced on each call, so every key must be rebuilt here.
        reactRootView.setAppProperties(appProperties)
    }

    private fun trackScreenState(feed: List<GoalAlertFeedEntry>) {
        // An empty feed is reported under its own page name.
        if (feed.isEmpty()) {
            analyticsDispatcher.newSimplePageShownEvent(
                "goalalert/feed/empty/ready"
            )
        } else {
            analyticsDispatcher.newSimplePageShownEvent(
                "goalalert/feed"
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_goal_alert_react_native_feed, container, false).also { view ->
        reactRootView = view.findViewById<ReactRootView>(R.id.react_view)!!

        // Drop the id the React root view got from the layout
        reactRootView.id = View.NO_ID

        // The React component is started before the callback is added, so property updates always
        // target a started root view.
        reactRootView.startReactApplication(reactInstanceManager, ReactComponents.GoalList.reactName)
        viewModel.bindingModel.addOnPropertyChangedCallback(observer)
    }

    internal fun onBackClicked() {
        val activity = requireActivity()
        // The container activity handles back itself. Any other host activity is simply finished.
        when (activity) {
            is GoalAlertFeedContainerActivity -> {
                activity.backClicked()
            }
            else -> {
                activity.finish()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The view model outlives the view, so the callback is removed before unmounting. This
        // stops later changes from reaching a stale root view.
        viewModel.bindingModel.removeOnPropertyChangedCallback(observer)
        reactRootView.unmountReactApplication()
    }
}
