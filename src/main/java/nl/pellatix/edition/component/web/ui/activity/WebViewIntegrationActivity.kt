/*
 * Hosts a web page inside a Compose screen whose toolbar reflects the bookmark state and title of
 * that page. Callers build the intent through the companion, which writes the URL, the optional
 * toolbar title and the page-title flag as extras. The activity reads those extras lazily, places
 * a fragment for the URL below a Scaffold toolbar, and shows snackbar feedback. Toolbar and
 * bookmark state come from flows on the shared view model. Toolbar clicks go back to that view
 * model.
 */
package nl.pellatix.edition.component.web.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.component.toolbar.ui.Toolbar
import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData
import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData.ToolbarAction
import nl.pellatix.edition.component.web.ui.WebViewIntegrationViewModel
import nl.pellatix.edition.component.web.ui.bookmark.BookmarkStateUiModel
import nl.pellatix.edition.component.web.ui.fragment.WebViewIntegrationFragment
import nl.pellatix.edition.feature.component.bookmark.model.BookmarkFeedbackViewState
import nl.pellatix.edition.feature.component.web.R
import nl.pellatix.edition.ui.components.android.FragmentContainer
import nl.pellatix.edition.ui.components.screensize.rememberWindowSizeClass
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.ui.icon.dpg

/**
 * Hilt injects brand before onCreate runs, so AppTheme can read it safely inside setContent.
 */
@AndroidEntryPoint(AppCompatActivity::class)
internal class WebViewIntegrationActivity : Hilt_WebViewIntegrationActivity() {

    /**
     * onCreate reads this first, so starting the activity without a URL extra throws as soon as it
     * is created.
     */
    val url by lazy {
        intent.extras?.getString(EXTRA_WEBVIEW_URL) ?: throw IllegalStateException("URL is required")
    }

    /**
     * getBoolean already returns false for a missing key, so the elvis only matters when there are
     * no extras at all.
     */
    val webTitleEnabled by lazy {
        intent.extras?.getBoolean(EXTRA_WEBVIEW_TITLE_ENABLED) ?: false
    }

    /**
     * Null when absent; when present, Toolbar uses it ahead of any page title.
     */
    val toolbarTitle by lazy {
        intent.extras?.getString(EXTRA_WEBVIEW_TOOLBAR_TITLE)
    }

    @Inject
    lateinit var brand: DpgBrand

    /**
     * This view model is scoped to the activity, so the flows and click handling survive
     * configuration changes.
     */
    val viewModel: WebViewIntegrationViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The fragment instance is created before setContent, and the FragmentContainer lambda
        // adds it to the container.
        val webFragment = WebViewIntegrationFragment.newInstance(url)

        setContent {
            val bookmarkButtonState = viewModel.bookmarkButtonState.collectAsStateWithLifecycle()
            val snackBarHostState = remember { SnackbarHostState() }
            // None is shown until the feedback flow emits its first value.
            val bookmarkFeedback = viewModel.bookmarkFeedback.collectAsStateWithLifecycle(BookmarkFeedbackViewState.None)
            val context = LocalContext.current
            val windowSizeClass = rememberWindowSizeClass()
            AppTheme(brand = brand, widthSizeClass = windowSizeClass.widthSizeClass) {
                // Safe-drawing insets keep the toolbar and content clear of system bars, and a
                // null bookmark state becomes Disabled for the toolbar.
                Scaffold(
                    modifier = Modifier
                        .windowInsetsPadding(WindowInsets.safeDrawing),
                    topBar = {
                        Toolbar(bookmarkButtonState.value ?: BookmarkStateUiModel.Disabled) { action ->
                            viewModel.onToolbarActionClick(context, action)
                        }
                    },
                    snackbarHost = {
                        ScaffoldSnackbarContent(
                            snackbarHostState = snackBarHostState,
                            webViewIntegrationActivity = this@WebViewIntegrationActivity,
                            bookmarkFeedback = bookmarkFeedback
                        )
                    }
                ) { paddingValues ->
                    FragmentContainer(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(paddingValues),
                        fragmentManager = supportFragmentManager
                    ) { containerId ->
                        add(containerId, webFragment)
                    }
                }
            }
        }
    }

    /**
     * Picks the toolbar content and builds the action icons from the bookmark state.
     */
    @Composable
    fun Toolbar(bookmarkStatus: BookmarkStateUiModel, onToolbarActionClick: (ToolbarAction) -> Unit = {}) {
        val pageTitle = viewModel.pageTitle.collectAsStateWithLifecycle()

        @Composable
        fun ToolbarWithContent(content: ToolbarViewData.Content) {
            // Bookmarked offers Unbookmark plus Share, and NotBookmarked offers Bookmark plus
            // Share. Disabled shows no actions, so Share is hidden as well.
            val actionViewData = when (bookmarkStatus) {
                is BookmarkStateUiModel.Bookmarked -> ToolbarViewData.Actions.Icons(
                    listOf(
                        ToolbarAction.Unbookmark,
                        ToolbarAction.Share
                    )
                )

                is BookmarkStateUiModel.NotBookmarked -> ToolbarViewData.Actions.Icons(
                    listOf(
                        ToolbarAction.Bookmark,
                        ToolbarAction.Share
                    )
                )

                BookmarkStateUiModel.Disabled -> ToolbarViewData.Actions.None
            }

            // Generic Toolbar data for Web apps
            val toolbarData =
                ToolbarViewData(
                    navigation = ToolbarViewData.ToolbarNavigation.Close,
                    content = content,
                    actions = actionViewData
                )

            // The close button calls finish, so it plays the slide-out exit animation.
            Toolbar(
                viewData = toolbarData,
                onActionClick = onToolbarActionClick,
                onNavigationClick = { finish() }
            )
        }

        // Priority is the explicit toolbar title, then the page title when webTitleEnabled is set
        // and the title is non-null, then the logo. For example, with toolbarTitle null, the flag
        // true and pageTitle "News", the toolbar shows "News", and if pageTitle is null the logo
        // appears. The elvis chain stops because let returns Unit, which is non-null.
        toolbarTitle?.let { title ->
            ToolbarWithContent(ToolbarViewData.Content.Title(title))
        } ?: pageTitle.value.takeIf { webTitleEnabled }?.let { title ->
            ToolbarWithContent(ToolbarViewData.Content.Title(title))
        } ?: ToolbarWithContent(
            ToolbarViewData.Content.Image(Icons.dpg.logo.logoLargeDrawable)
        )
    }

    /**
     * Every finish, the close button included, leaves with no enter animation for the screen below
     * and slides this screen out to the right.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.slide_out_right)
    }

    companion object {
        /**
         * These keys are shared by createIntent and the lazy readers above, so a key must change
         * in both places together.
         */
        private const val EXTRA_WEBVIEW_URL = "url"
        private const val EXTRA_WEBVIEW_TITLE_ENABLED = "text_title_enabled"
        private const val EXTRA_WEBVIEW_TOOLBAR_TITLE = "toolbar_title"

        /**
         * Pairs the launch with a slide-in from the right while the calling activity holds its
         * position.
         */
        internal fun start(activity: Activity, url: String, toolbarTitle: String?, webTitleEnabled: Boolean) {
            activity.startActivity(createIntent(activity, url, toolbarTitle, webTitleEnabled))
            activity.overridePendingTransition(R.anim.slide_in_from_right, R.anim.hold_position)
        }

        /**
         * Builds the intent without any transition, and a null toolbarTitle is stored as a null
         * extra, so the lazy getter reads it back as null.
         */
        fun createIntent(context: Context, url: String, toolbarTitle: String?, webTitleEnabled: Boolean): Intent =
            Intent(context, WebViewIntegrationActivity::class.java).apply {
                putExtra(EXTRA_WEBVIEW_URL, url)
                putExtra(EXTRA_WEBVIEW_TITLE_ENABLED, webTitleEnabled)
                putExtra(EXTRA_WEBVIEW_TOOLBAR_TITLE, toolbarTitle)
            }
    }
}
