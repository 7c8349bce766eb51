/*
 * Runs the goal alert settings screen: a toolbar plus a list driven by GoalAlertSettingsViewModel
 * through GoalAlertSettingsAdapter. onCreate registers error handlers, onCreateView builds the
 * binding, adapter and list, and onStart logs a page view and fetches settings, so every return to
 * the foreground reloads them. Errors and confirmations open message dialogs whose integer ids
 * come back through the dialog button callbacks, which retry, clear subscriptions, restore the
 * main toggle or leave the screen. League taps go to the host context only when it implements
 * GoalAlertSettingsCallbacks.
 */
package nl.pellatix.edition.ui.goalalert

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.Modifier
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import be.pellatix.android.news.mobilevk.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import nl.pellatix.data.datamodel.GoalAlertLeague
import nl.pellatix.data.datamodel.GoalAlertSettings
import nl.pellatix.edition.databinding.FragmentGoalAlertSettingsBinding
import nl.pellatix.edition.feature.component.tracking.domain.AnalyticsDispatcher
import nl.pellatix.edition.ui.ErrorHandlerDialogCallbacks
import nl.pellatix.edition.ui.compose.setThemedContent
import nl.pellatix.edition.ui.components.toolbar.Toolbars
import nl.pellatix.edition.ui.handlerOf
import nl.pellatix.edition.viewmodel.ViewModelError
import nl.pellatix.edition.viewmodel.showMessageDialog
import nl.pellatix.edition.viewmodel.goalalert.GoalAlertSettingsViewModel
import nl.pellatix.edition.domain.analytics.events.DialogMessageCategory
import unnamed.newSimplePageShownEvent

@AndroidEntryPoint(Fragment::class)
class GoalAlertSettingsFragment : Hilt_GoalAlertSettingsFragment(),
    GoalAlertSettingsView, ErrorHandlerDialogCallbacks {

    @Inject
    lateinit var analyticsDispatcher: AnalyticsDispatcher

    private val viewModel: GoalAlertSettingsViewModel by viewModels()
    private lateinit var binding: FragmentGoalAlertSettingsBinding
    private lateinit var adapter: GoalAlertSettingsAdapter
    /**
     * Set in onAttach; stays null when the host context does not implement the interface, and
     * league selections are then dropped.
     */
    var callbacks: GoalAlertSettingsCallbacks? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Load errors are tagged with ON_CREATE_ACTION so their dialog buttons route to the retry
        // or exit branches below.
        viewModel.goalAlertSettingsLiveData.onError(this) {
            it.resolveError(
                action = ON_CREATE_ACTION,
                messageDialogCategory = DialogMessageCategory.GoalAlert
            )
        }

        // Observed with the fragment as lifecycle owner, so this is registered once per fragment
        // instance rather than once per view.
        viewModel.deleteErrorLiveData.observe(this, Observer<ViewModelError> { viewModelError ->
            viewModelError.handlerOf(fragment = this)
                .resolveError(action = DELETE_ALL_SUBSCRIPTIONS_ACTION, messageDialogCategory = DialogMessageCategory.GoalAlert)
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater and no container, so the root is
        // returned unattached for the fragment manager to add.
        binding = FragmentGoalAlertSettingsBinding.inflate(layoutInflater)

        binding.setViewModel(viewModel.bindingModel)
        binding.setView(this)

        // The adapter must be created before initRecyclerView, which reads this lateinit property
        // and would throw if it were still unset.
        adapter = GoalAlertSettingsAdapter(SettingsViewCallbacksImpl(), viewModel.toggleModel)
        initToolbar()
        initRecyclerView()
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        analyticsDispatcher.newSimplePageShownEvent("goalalert/settings")
        // Runs on every start, not only the first, so settings are refetched after the screen
        // returns from the background.
        viewModel.fetchSettings("reason_on_create")
    }

    private fun initRecyclerView() {
        binding.goalAlertFeed.apply {
            setHasFixedSize(true)
            itemAnimator = null
            layoutManager = LinearLayoutManager(requireContext())
            // The qualified this is needed because a bare adapter inside apply would resolve to
            // the RecyclerView's own adapter property.
            adapter = this@GoalAlertSettingsFragment.adapter
        }
    }

    override fun onDialogNegativeButtonPressed(dialogId: Int, action: Intent?) {
        when (dialogId) {
            // Cancelling the disable confirmation puts the main switch, already flipped by the
            // user, back to its previous state.
            DISABLE_FEATURE_ACTION -> adapter.restoreMainToggle()
            ON_CREATE_ACTION -> {
                // apply returns the Intent itself, so the activity finishes only when the dialog
                // supplied no Intent.
                action?.apply {
                    startActivity(this)
                } ?: requireActivity().finish()
            }
            else -> {
            }
        }
    }

    /**
     * Both the disable confirmation and the delete-all retry clear all subscriptions; a load retry
     * reuses the loading reason stored in the binding model.
     */
    override fun onDialogPositiveButtonPressed(dialogId: Int) = when (dialogId) {
        DISABLE_FEATURE_ACTION -> viewModel.clearAllSubscriptions()
        DELETE_ALL_SUBSCRIPTIONS_ACTION -> viewModel.clearAllSubscriptions()
        ON_CREATE_ACTION -> viewModel.fetchSettings(viewModel.bindingModel.loadingReason)
        else -> Unit
    }

    inner class SettingsViewCallbacksImpl : SettingsViewCallbacks {
        override fun onLeagueSettingsSelected(league: GoalAlertLeague) {
            // League taps are ignored while goal alerts are turned off.
            if (viewModel.isGoalAlertsEnabled()) {
                callbacks?.onLeagueSelected(league)
            }
        }

        override fun onGoalAlertMainFeatureToggled(
            enabled: Boolean,
            settings: GoalAlertSettings
        ) {

            val hasSelectedTeams = viewModel.hasSelectedTeams()
            // Turning on, or turning off with no teams selected, applies at once; turning off with
            // teams selected asks first, and its positive button clears all subscriptions instead
            // of calling setGoalAlertsEnabled.
            when {
                enabled -> viewModel.setGoalAlertsEnabled(true)
                !hasSelectedTeams -> viewModel.setGoalAlertsEnabled(false)
                else -> showMessageDialog(
                    DISABLE_FEATURE_ACTION,
                    DialogMessageCategory.GoalAlert,
                    getString(R.string.GoalAlert_settings_alert_disable_title),
                    getString(R.string.GoalAlert_settings_alert_disable_description),
                    getString(R.string.GoalAlert_settings_alert_disable_action_cancel),
                    isCancelable = true,
                    positiveButtonText =
                        getString(R.string.GoalAlert_settings_alert_disable_action_disable),
                    showPositiveButton = true
                )
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The as? cast yields null instead of throwing when the context does not implement the
        // callbacks.
        callbacks = context as? GoalAlertSettingsCallbacks
    }

    private fun initToolbar() {
        binding.toolbar.setThemedContent {
            // A custom style registered for this fragment's class (or a supertype) overrides the default style
            val styleKey = Toolbars.customToolbarStyles.keys.firstOrNull {
                // A key matches when it is this class or a supertype; if several match, the first
                // in the map's iteration order wins.
                it.java.isAssignableFrom(GoalAlertSettingsFragment::class.java)
            } ?: GoalAlertSettingsFragment::class
            Toolbars.Toolbar(
                toolbarConfiguration = Toolbars.ToolbarConfiguration.TextWithBackIcon(
                    title = getString(R.string.GoalAlert_feed_title),
                    onBackClicked = { requireActivity().onNavigateUp() },
                ),
                modifier = Modifier,
                style = Toolbars.customToolbarStyles[styleKey] ?: Toolbars.style
            )
        }
    }

    /**
     * Dialog ids must stay distinct because the button callbacks choose their branch by these
     * values alone.
     */
    companion object {
        const val ON_CREATE_ACTION = 2
        const val DISABLE_FEATURE_ACTION = 1
        const val DELETE_ALL_SUBSCRIPTIONS_ACTION = 3
    }

}
