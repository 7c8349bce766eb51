/*
 * Shows the teams of one goal-alert league as a selectable list and saves the chosen teams.
 * onCreate reads the league id and name from the arguments built by create or createArgs, asks the
 * settings view model to select that league, and observes its live data. A loaded league fills the
 * adapter, while a missing one is reported to the host through the callbacks. Team taps from the
 * adapter reach the settings view model by display name, and onSavePressed hands the adapter's
 * league and selected teams to the league view model, whose result ends in onLeagueSaved. Errors
 * from either model open dialogs told apart by the ERROR_ constants.
 */
package nl.pellatix.edition.ui.goalalert

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.VisibleForTesting
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import be.pellatix.android.news.mobilevk.R
import com.q42.tolbaaken.tlog
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import nl.pellatix.data.datamodel.GoalAlertLeague
import nl.pellatix.data.datamodel.GoalAlertTeam
import nl.pellatix.edition.databinding.FragmentGoalAlertLeagueSettingsBinding
import nl.pellatix.edition.feature.component.tracking.domain.AnalyticsDispatcher
import nl.pellatix.edition.ui.ErrorHandlerDialogCallbacks
import nl.pellatix.edition.ui.ErrorHandlerDialogCallbacksAdapter
import nl.pellatix.edition.ui.handlerOf
import nl.pellatix.edition.ui.components.toolbar.Toolbars
import nl.pellatix.edition.ui.components.toolbar.setupToolbar
import nl.pellatix.edition.viewmodel.goalalert.GoalAlertLeagueSettingsViewModel
import nl.pellatix.edition.viewmodel.goalalert.GoalAlertSettingsViewModel
import nl.pellatix.edition.viewmodel.goalalert.SelectedLeague
import nl.pellatix.edition.viewmodel.showMessageDialog
import nl.pellatix.edition.domain.analytics.events.DialogMessageCategory
import unnamed.newSimplePageShownEvent

@AndroidEntryPoint(Fragment::class)
class GoalAlertLeagueSettingsFragment : Hilt_GoalAlertLeagueSettingsFragment(),
    ErrorHandlerDialogCallbacks by ErrorHandlerDialogCallbacksAdapter(),
    GoalAlertLeagueSettingsAdapterCallbacks, GoalAlertLeagueSettingsView {

    private val settingsModel by viewModels<GoalAlertSettingsViewModel>()
    private val leagueModel by viewModels<GoalAlertLeagueSettingsViewModel>()
    private lateinit var binding: FragmentGoalAlertLeagueSettingsBinding
    private lateinit var adapter: GoalAlertTeamSelectionAdapter
    /**
     * Stays null unless the context or activity implements GoalAlertSettingsCallbacks, so every
     * callbacks?. call then does nothing.
     */
    private var callbacks: GoalAlertSettingsCallbacks? = null
    /**
     * Both are assigned in onCreate, and reading either one before that throws.
     */
    private lateinit var leagueId: String
    internal lateinit var leagueName: String

    @Inject
    lateinit var analyticsDispatcher: AnalyticsDispatcher

    /**
     * A Success hands its league to the adapter to build the rows, and a NoSuchLeague is passed to
     * the host.
     */
    private fun onSelectedLeagueLoaded(selected: SelectedLeague) {
        tlog { "loaded leagues: it" }
        when (selected) {
            is SelectedLeague.Success -> adapter.setLeague(selected.league)
            is SelectedLeague.NoSuchLeague -> callbacks?.onNoSuchLeague()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentGoalAlertLeagueSettingsBinding.inflate(inflater, container, false)

        // The adapter is created in onCreate, which runs before onCreateView, so it is initialised
        // here and outlives each view it is attached to.
        binding.goalAlertFeed.adapter = adapter
        binding.goalAlertFeed.layoutManager = LinearLayoutManager(requireContext())
        val divider = GoalAlertLeaguesItemDecoration(requireContext())
        binding.goalAlertFeed.addItemDecoration(divider)

        setupToolbar(binding.toolbar) {
            Toolbars.ToolbarConfiguration.TextWithBackIcon(
                this@GoalAlertLeagueSettingsFragment.leagueName,
                {
                    // The back icon pops this fragment's back stack entry.
                    requireFragmentManager().popBackStack()
                }
            )
        }

        // The layout binds to the league model's binding model, with this fragment as its view.
        binding.model = leagueModel.bindingModel
        binding.view = this

        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is GoalAlertSettingsCallbacks) {
            this.callbacks = context
        }
    }

    override fun onTeamSelected(team: GoalAlertTeam) {
        // Only the team's display name reaches the model.
        this.settingsModel.onTeamSelected(team.displayName)
    }

    override fun onTeamDeselected(team: GoalAlertTeam) {
        this.settingsModel.onTeamDeselected(team.displayName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing argument throws IllegalStateException, so the fragment must be built with
        // create or given a createArgs bundle.
        leagueId = arguments?.getString(ARG_LEAGUE_ID) ?: throw IllegalStateException("missing args")
        leagueName = arguments?.getString(ARG_LEAGUE_NAME) ?: throw IllegalStateException("missing args")

        // For a league named Cup, this logs the page "goalalert/settings/team_manager/Cup".
        analyticsDispatcher.newSimplePageShownEvent("goalalert/settings/team_manager/$leagueName")

        adapter = GoalAlertTeamSelectionAdapter(this)

        // The observers below use the fragment, not the view, as lifecycle owner. They stay active
        // until the fragment is destroyed and may update the adapter while no view exists.
        settingsModel.selectLeague(leagueId)

        settingsModel.goalAlertSettingsLiveData.onError(this) {
            it.resolveError(ERROR_TEAM_FEED, DialogMessageCategory.GoalAlert)
        }

        leagueModel.errorLiveData.observe(this, Observer {
            // The error is wrapped with handlerOf and resolved as a league-feed error dialog.
            handlerOf(it, this).resolveError(ERROR_LEAGUE_FEED, DialogMessageCategory.GoalAlert)
        })

        leagueModel.resultLiveData.observe(this, Observer { result ->
            result.handleResult {
                onSaveSuccess()
            }
        })

        settingsModel.selectedLeagueLiveData.observe(this, Observer {
            onSelectedLeagueLoaded(it)
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // RecyclerViews shouldn't hold on to an adapter when they're destroyed
        binding.goalAlertFeed.adapter = null
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Attempt to consume the parent activity as a fallback
        val callbacks = activity
        // This is replaced only when the activity implements the interface, so a callbacks value
        // taken from onAttach is never cleared.
        if (callbacks is GoalAlertSettingsCallbacks) {
            this.callbacks = callbacks
        }
    }

    override fun onSavePressed() {
        // The league and selection are read from the adapter at press time, so unsaved toggles are
        // included.
        leagueModel.storeTeamSelection(adapter.league, adapter.selectedTeams)
    }

    internal fun onSaveSuccess() {
        callbacks?.onLeagueSaved()
    }

    override fun onTooManyTopTeamsSelected(topTeams: List<GoalAlertTeam>, limit: Int) {
        // joinToString separates with ", ", so teams named A and B with a limit of 2 fill the
        // description with 2 and "A, B".
        val topTeamsNames = topTeams.joinToString { it.name }
        showMessageDialog(
            dialogId = ERROR_TOP_TEAMS_LIMIT,
            trackingCategory = DialogMessageCategory.GoalAlert,
            title = getString(R.string.GoalAlert_teamManager_rulesLabel_maximumReached_title),
            message = getString(R.string.GoalAlert_teamManager_rulesLabel_maximumReached_description, limit, topTeamsNames),
            buttonText = getString(R.string.GoalAlert_teamManager_rulesLabel_maximumReached_confirm),
            positiveButtonText = null,
            isCancelable = false
        )
    }

    companion object {
        private const val ARG_LEAGUE_ID = "leagueId"
        private const val ARG_LEAGUE_NAME =  "leagueName"

        /**
         * These ids tell the dialog callbacks which failure a dialog belongs to.
         */
        const val ERROR_TEAM_FEED = 1
        const val ERROR_LEAGUE_FEED = 2
        const val ERROR_TOP_TEAMS_LIMIT = 3

        fun create(league: GoalAlertLeague): GoalAlertLeagueSettingsFragment {
            val fragment = GoalAlertLeagueSettingsFragment()
            // The league's id and name become the arguments that onCreate requires.
            fragment.arguments = createArgs(league.id, league.name)
            return fragment
        }

        @VisibleForTesting
        fun createArgs(leagueId: String, leagueName: String): Bundle {
            val args = Bundle()
            args.putString(ARG_LEAGUE_ID, leagueId)
            args.putString(ARG_LEAGUE_NAME, leagueName)
            return args
        }
    }

}
