/*
 * Shows a service menu as an overlay on top of an edition screen, with the menu drawn in Compose
 * inside a data-bound layout. In onCreate the activity reads its extras and chooses between a menu
 * that was passed in and the view model's default menu. It then wires item clicks through
 * ServiceMenuNavigationDelegate, plays an entrance animation and finally handles any deeplink
 * action. Tapping the backdrop, pressing back or using the toolbar button all end in finish, which
 * swaps in a fast fade-out. The goal alert dialog's positive button triggers logout on the view
 * model.
 */
package nl.pellatix.edition.ui.tabletedition

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.getValue
import androidx.core.view.ViewCompat

import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel

import dagger.hilt.android.AndroidEntryPoint

import be.pellatix.android.news.mobilevk.R

import nl.pellatix.edition.AppFeatureProvider
import nl.pellatix.edition.databinding.ActivityEditionServiceBinding
import nl.pellatix.edition.domain.analytics.dispatcher.AnalyticsDispatcher
import nl.pellatix.edition.domain.servicemenu.ServiceMenu
import nl.pellatix.edition.push.data.model.PushSettingsLocation
import nl.pellatix.edition.push.data.model.setPushSettingsLocation
import nl.pellatix.edition.ui.DataBindingAdapters.binding
import nl.pellatix.edition.ui.ErrorHandlerDialogCallbacks
import nl.pellatix.edition.ui.compose.observeAsState
import nl.pellatix.edition.ui.compose.setThemedContent
import nl.pellatix.edition.ui.launcher.deeplinks.Deeplink
import nl.pellatix.edition.ui.launcher.deeplinks.DeeplinkLocation
import nl.pellatix.edition.ui.menu.ActivityAnimation
import nl.pellatix.edition.ui.menu.ServiceMenuNavigationDelegate
import nl.pellatix.edition.ui.menu.MenuScreens
import nl.pellatix.edition.ui.menu.ToolbarIcon
import nl.pellatix.edition.ui.pushsettings.EditionMenuPushSettingsActivity
import nl.pellatix.edition.ui.tabletedition.widget.getGutterRight
import nl.pellatix.edition.viewmodel.showMessageDialog
import nl.pellatix.edition.viewmodel.menu.LiveServiceMenuViewModel
import nl.pellatix.edition.viewmodel.menu.ServiceMenuListItem

import nl.pellatix.edition.domain.analytics.events.DialogMessageCategory
import unnamed.menuNavClickEvent

/**
 * Hilt-injected activity that also acts as a deeplink target and receives the callbacks from the
 * error and message dialogs it shows.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class EditionServiceMenuActivity : Hilt_EditionServiceMenuActivity(), DeeplinkLocation,
    ErrorHandlerDialogCallbacks {

    private val binding: ActivityEditionServiceBinding by binding(R.layout.activity_edition_service)

    private lateinit var menuNavigationDelegate: ServiceMenuNavigationDelegate

    private val viewModel: LiveServiceMenuViewModel by viewModels()

    /**
     * Lazily resolved so the intent is read only after the activity has it; a missing title extra
     * falls back to the generic menu title.
     */
    private val menuTitle: String by lazy {
        intent.extras?.getString(TITLE) ?: getString(R.string.Menu_title)
    }

    /**
     * Null when no menu was put into the intent, as with getIntent; onCreate then loads the
     * default menu instead.
     */
    private val menuItems: ServiceMenu? by lazy {
        intent.extras?.getParcelable(EXTRA_MENU_ITEMS)
    }

    /**
     * Performs an action for a deeplink launch
     *
     * @param action contains the deeplink action data
     * @param intent the deeplink intent
     */
    override fun performDeeplinkAction(action: String, intent: Intent) {
        when {
            // Only the push deeplink is handled here: it opens push settings tagged with the
            // Deeplink location so that screen knows how it was reached.
            Deeplink.StaticDeeplink.Push.matchesAction(action) -> {
                EditionMenuPushSettingsActivity.createIntent(this).apply {
                    setPushSettingsLocation(PushSettingsLocation.Deeplink)
                }.also {
                    startActivity(it)
                }
            }

            else -> Tolbaaken.logger?.let { logger ->
                Tolbaaken.log(
                    logger,
                    null,
                    "Could not match action with handler in EditionServiceMenuActivity",
                    null,
                    TolbaakenLogLevel.Debug,
                )
            }
        }
    }

    /**
     * Sets the menu's right margin to the root view's right gutter plus a fixed margin, e.g. a
     * 40px gutter and a 16px dimen give 56px. The gutter can only be measured after layout, so the
     * work is deferred when needed.
     */
    private fun alignScreenWithRightOfEdition() {
        // When the layout is already done, execute code.
        if (ViewCompat.isLaidOut(binding.rootView) && !binding.rootView.isLayoutRequested) {
            val rightDistance = binding.rootView.getGutterRight()
            (binding.menuLayout.layoutParams as? FrameLayout.LayoutParams)?.rightMargin =
                rightDistance + resources.getDimensionPixelSize(R.dimen.menu_edition_margin)
            // Changing layoutParams in place has no effect until a new layout pass is requested.
            binding.menuLayout.requestLayout()
        } else {
            // Layout hasn't been done yet, add a listener.
            binding.rootView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int,
                ) {
                    // Removed first so the listener runs once; otherwise the requestLayout below
                    // would fire it again on every later layout change.
                    view.removeOnLayoutChangeListener(this)
                    // At this point, layout is done, execute code.
                    val rightDistance = binding.rootView.getGutterRight()
                    (binding.menuLayout.layoutParams as? FrameLayout.LayoutParams)?.rightMargin =
                        rightDistance +
                                resources.getDimensionPixelSize(R.dimen.menu_edition_margin)
                    binding.menuLayout.requestLayout()
                }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The root view is the backdrop around the menu, so tapping outside the menu closes the
        // activity.
        binding.rootView.setOnClickListener { finish() }

        alignScreenWithRightOfEdition()

        // A missing extras bundle or edition id is treated as a bad launch and crashes with
        // IllegalArgumentException.
        val extras = intent.extras ?: throw IllegalArgumentException()

        val currentlyOpenedEditionId = extras.getString(EXTRA_EDITION_ID) ?: throw IllegalArgumentException()

        // Which title to show is determined by whether a menu was passed in.
        val title: String
        var toolbarIcon = ToolbarIcon.NONE
        val items = menuItems
        // If the service item has a menu, use the menu.
        if (items != null) {
            // A menu passed in is treated as a submenu: it gets the privacy title and a back
            // arrow. The default menu gets the supplied or fallback title and a close icon.
            viewModel.postServiceMenu(items)
            title = getString(R.string.data_privacy_title)
            toolbarIcon = ToolbarIcon.BACK
        } else { // Else use the default menu.
            viewModel.setupServiceMenu()
            title = menuTitle
            toolbarIcon = ToolbarIcon.CLOSE
        }

        // The delegate receives the edition id so it can navigate relative to the open edition,
        // and it calls onServiceItemClicked for items it hands back to the activity.
        menuNavigationDelegate = ServiceMenuNavigationDelegate(
            this,
            AppFeatureProvider.getInstance(this),
            currentlyOpenedEditionId,
        ) { item ->
            onServiceItemClicked(item)
        }

        // Compose the menu
        binding.menuContainer.setThemedContent {
            // Observe the service menu items
            val liveServiceItems by viewModel.bindingModel.observeAsState()

            // Until the view model emits, the menu renders with an empty list rather than null.
            MenuScreens.MainView(
                menuItems = liveServiceItems ?: emptyList(),
                toolbarColor = R.color.service_toolbar,
                toolbarTitle = title,
                onItemClick = this@EditionServiceMenuActivity::itemClick,
                toolbarIcon = toolbarIcon,
                onBackClick = this@EditionServiceMenuActivity::onBackPressed
            )
        }

        with(binding.rootView) {
            // Entrance animation: the view starts 16dp above its place (for example -32px at
            // density 2), invisible and at 95% scale, then animates to its resting state.
            translationY = -16 * resources.displayMetrics.density
            alpha = 0f
            scaleX = 0.95f
            scaleY = 0.95f
            animate()
                .alpha(1f)
                .translationY(0f)
                .scaleX(1f)
                .scaleY(1f)
        }

        // Perform deep link action
        intent.action?.let {
            // Runs last so a deeplink that opens another screen does so after this menu is fully
            // set up.
            performDeeplinkAction(it, intent)
        }
    }

    /**
     * Only the goal alert dialog is shown by this activity, so any positive press is read as
     * confirming logout, whatever the dialogId.
     */
    override fun onDialogPositiveButtonPressed(dialogId: Int) {
        with(viewModel) {
            launchLogout()
        }
    }

    override fun onDialogNegativeButtonPressed(dialogId: Int, action: Intent?) = Unit

    private fun onServiceItemClicked(item: ServiceMenuListItem) {
        // The view model decides whether this item needs the goal alert warning first; if so, the
        // item's own action is replaced by the confirm-logout dialog.
        if (viewModel.shouldShowGoalAlertWarning(item)) {
            showMessageDialog(
                0,
                DialogMessageCategory.GoalAlert,
                getString(R.string.GoalAlert_alert_logout_title),
                getString(R.string.GoalAlert_alert_logout_description),
                getString(R.string.GoalAlert_alert_logout_action_cancel),
                isCancelable = true,
                positiveButtonText = getString(R.string.GoalAlert_alert_logout_action_logout),
                showPositiveButton = true,
            )
        } else {
            viewModel.onServiceItemClicked(item)
        }
    }

    // Handle clicks navigating inside the menu.
    internal fun itemClick(
        serviceMenuItem: ServiceMenuListItem,
    ) {
        // Compose item clicks go first to the delegate, which may route them back through
        // onServiceItemClicked.
        menuNavigationDelegate.navigateToServiceMenu(serviceMenuItem)
    }

    /**
     * Back closes the whole menu instead of popping history, and it is also the toolbar's
     * back/close action.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun finish() {
        super.finish()
        // Every exit path ends here, so the menu always leaves with no enter animation for the
        // screen below and a fast fade-out.
        overridePendingTransition(
            /* enterAnim = */ 0,
            /* exitAnim = */ R.anim.fade_out_fast,
        )
    }

    companion object {
        private const val EXTRA_EDITION_ID = "edition_id"

        private const val EXTRA_MENU_ITEMS = "menu_items"

        private const val TITLE = "title"

        private const val SLIDING_ANIMATION = "sliding_animation"

        fun getIntent(
            context: Context,
            currentlyOpenedEditionId: String,
        ): Intent =
            Intent(context, EditionServiceMenuActivity::class.java).apply {
                // Only the edition id is set, so the activity shows the default menu with the
                // fallback title.
                putExtra(EXTRA_EDITION_ID, currentlyOpenedEditionId)
            }

        fun openMenu(
            analyticsDispatcher: AnalyticsDispatcher,
            activity: Activity,
            menu: ServiceMenu?,
            editionId: String?,
            title: String?,
            activityAnimation: ActivityAnimation,
        ) {
            // Tracking
            analyticsDispatcher.menuNavClickEvent()

            // Launch menu
            Intent(activity, EditionServiceMenuActivity::class.java).apply {
                // A null editionId is accepted here but makes onCreate throw, so callers must pass
                // a real id.
                putExtra(EXTRA_EDITION_ID, editionId)
                putExtra(EXTRA_MENU_ITEMS, menu)
                putExtra(TITLE, title)
                putExtra(SLIDING_ANIMATION, activityAnimation)

                // The transition is overridden right after startActivity so the caller's chosen
                // open animation replaces the default one.
                activity.startActivity(this)
                activity.overridePendingTransition(
                    activityAnimation.openEnter,
                    activityAnimation.openExit,
                )
            }
        }
    }
}
