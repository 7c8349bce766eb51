/*
 * Backs a RecyclerView list where the user picks teams of one goal-alert league, within the
 * league's limits on total and top teams. Until setLeague runs it shows a single loading row;
 * after that, row 0 is a header with the selected count and row n shows league.teams[n - 1]. Taps
 * on a team row come back through onTeamSelectionChanged, which checks the limits, updates
 * selectedTeamList and reports to callbacks. Changes reach visible rows as UpdateEvent payloads,
 * so rows refresh their count, checked and disabled state without a full rebind.
 */
package nl.pellatix.edition.ui.goalalert

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

import be.pellatix.android.news.mobilevk.R

import com.q42.tolbaaken.Tolbaaken

import nl.pellatix.data.datamodel.GoalAlertLeague
import nl.pellatix.data.datamodel.GoalAlertTeam
import nl.pellatix.edition.databinding.ListItemGaTeamBinding
import nl.pellatix.edition.databinding.ListItemGaTeamCountHeaderBinding

internal class GoalAlertTeamSelectionAdapter(
    private val callbacks: GoalAlertLeagueSettingsAdapterCallbacks
) : RecyclerView.Adapter<GoalAlertTeamViewHolder>() {

    /**
     * Setting a league rebuilds the selection from the teams flagged selected in it (empty when
     * null) and redraws the whole list, so earlier picks are dropped.
     */
    private var currentLeague: GoalAlertLeague? = null
        set(value) {
            field = value

            selectedTeamList.clear()
            selectedTeamList.addAll(value?.teams?.filter { it.selected }.orEmpty().toMutableList())

            notifyDataSetChanged()
        }

    /**
     * Throws until setLeague has run; only getItemViewType and getItemCount read currentLeague
     * directly.
     */
    val league: GoalAlertLeague
        get() = currentLeague ?: throw UninitializedPropertyAccessException("lateinit property league has not been initialized")

    private val selectedTeamList = mutableListOf<GoalAlertTeam>()
    /**
     * Returns the live selection list typed as read-only, so callers see later changes.
     */
    val selectedTeams: List<GoalAlertTeam>
        get() = selectedTeamList

    // Values representing events occurring in the adapter and communicating changed states, as opposed to the current state of the adapter (selectedTeams)
    sealed class UpdateEvent {

        class CheckedStateChanged(val checked: Boolean)

        /**
         * Sent to every row, because team rows derive their disabled state from the total.
         */
        class SelectedCountChanged(val count: Int)

        /**
         * Lets team rows disable further top teams once the top-team limit is reached.
         */
        class SelectedTopTeamCountChanged(val count: Int)
    }

    init {
        // Ids come from getItemId: 0 for the header and the team id's hash for each team row.
        setHasStableIds(true)
    }

    /**
     * The selected argument is the requested new state, the inverse of what the row currently
     * shows.
     */
    private fun onTeamSelectionChanged(team: GoalAlertTeam, selected: Boolean) {
        Tolbaaken.d("team selection changed. selected: $selected, team: $team")
        if (selected) {
            selectTeam(team)
        } else {
            unselectTeam(team)
        }
    }

    private fun selectTeam(team: GoalAlertTeam) {
        Tolbaaken.d("check data")

        Tolbaaken.d("check selectedTeamSize, current: ${selectedTeamList.size}, max: ${league.maxTeams}")
        // Example: with maxTeams 3 and three teams chosen, a fourth tap returns here silently;
        // unchecked rows already show as disabled then.
        if (selectedTeamList.size >= league.maxTeams) {
            // return if already reached max
            return
        }
        val topTeamCount = selectedTeamList.count { it.topTeam }
        Tolbaaken.d("check topTeamCount, current: $topTeamCount, max: ${league.maxTopTeams}")
        // Example: with maxTopTeams 1 and one top team chosen, tapping a second top team passes
        // every top team of the league and the limit to callbacks, and selects nothing.
        if (team.topTeam && topTeamCount >= league.maxTopTeams) {
            // tell callbacks if trying to add more top teams than allowed
            callbacks.onTooManyTopTeamsSelected(league.teams.filter { it.topTeam }, league.maxTopTeams)
            return
        }
        Tolbaaken.d("constraints valid, adding team: $team")
        // if all tests are successful, select the team, trigger an update of the list status and notify
        selectedTeamList.add(team)
        notifyItemRangeChanged(0, itemCount, UpdateEvent.SelectedCountChanged(selectedTeamList.size))
        // Only the tapped row flips its checked state.
        notifyItemChanged(adapterIndexOfTeam(team), UpdateEvent.CheckedStateChanged(true))
        if (team.topTeam) {
            notifySelectedTopTeamCountChanged()
        }
        callbacks.onTeamSelected(team)
    }

    /**
     * Unselecting has no limits to check, so it always proceeds.
     */
    private fun unselectTeam(team: GoalAlertTeam) {
        Tolbaaken.d("constraints valid, removing team: $team")
        // remove the team, trigger an update of the list status and notify
        selectedTeamList.remove(team)
        notifyItemRangeChanged(0, itemCount, UpdateEvent.SelectedCountChanged(selectedTeamList.size))
        notifyItemChanged(adapterIndexOfTeam(team), UpdateEvent.CheckedStateChanged(false))
        if (team.topTeam) {
            notifySelectedTopTeamCountChanged()
        }
        callbacks.onTeamDeselected(team)
    }

    /**
     * Call this to set or change the current league
     */
    fun setLeague(league: GoalAlertLeague) {
        this.currentLeague = league
    }

    /**
     * Team rows sit after the header, so team index 0 maps to adapter position 1.
     */
    private fun adapterIndexOfTeam(team: GoalAlertTeam) = league.teams.indexOf(team) + 1

    private fun notifySelectedTopTeamCountChanged() {
        // Starts at 1 to skip the header, which has no use for the top-team count.
        notifyItemRangeChanged(1, itemCount, UpdateEvent.SelectedTopTeamCountChanged(selectedTeamList.count { it.topTeam }))
    }

    /**
     * 0 is the loading row, 2 the header and 1 a team row, matching the cases in
     * onCreateViewHolder.
     */
    override fun getItemViewType(position: Int) = when {
        currentLeague == null -> 0
        position == 0 -> 2
        else -> 1
    }

    override fun getItemId(position: Int) = if (position == 0) {
        0L
    } else {
        league.teams[position - 1].id.hashCode().toLong()
    }

    /**
     * Without a league there is one loading row; with one, the header plus one row per team.
     */
    override fun getItemCount() = currentLeague?.teams?.run { size + 1 } ?: 1

    override fun onBindViewHolder(holder: GoalAlertTeamViewHolder, position: Int) {
        // bind the correct viewholder with the correct data
        val selectedTopTeamCount = selectedTeamList.count { it.topTeam }
        when (holder) {
            is GoalAlertTeamViewHolder.TeamView -> {
                val team = league.teams[position - 1]
                holder.bind(team, selectedTeamList.size, selectedTeamList.contains(team), selectedTopTeamCount)
            }
            is GoalAlertTeamViewHolder.CountingHeader -> {
                holder.setSelectedCount(selectedTeamList.size)
            }
            else -> Unit
        }
    }

    override fun onBindViewHolder(holder: GoalAlertTeamViewHolder, position: Int, payloads: MutableList<Any>) {
        // An empty payload list means RecyclerView needs a full bind.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            // Several events can arrive merged into one bind, so each is applied in turn to the
            // holder kinds that use it; the loading row ignores them all.
            payloads.forEach {
                when (it) {
                    is UpdateEvent.SelectedCountChanged -> when (holder) {
                        is GoalAlertTeamViewHolder.TeamView -> holder.setSelectedCount(it.count)
                        is GoalAlertTeamViewHolder.CountingHeader -> holder.setSelectedCount(it.count)
                        else -> Unit
                    }
                    is UpdateEvent.CheckedStateChanged -> when (holder) {
                        is GoalAlertTeamViewHolder.TeamView -> holder.setSelected(it.checked)
                        else -> Unit
                    }
                    is UpdateEvent.SelectedTopTeamCountChanged -> when (holder) {
                        is GoalAlertTeamViewHolder.TeamView -> holder.setSelectedTopTeamCount(it.count)
                        else -> Unit
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoalAlertTeamViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> {
                val view = inflater.inflate(R.layout.list_item_ga_settings_loading, parent, false)
                GoalAlertTeamViewHolder.Loading(view)
            }
            1 -> {
                val binding = ListItemGaTeamBinding.inflate(inflater, parent, false)
                // The row keeps this league for its limit checks and reports each tap to
                // onTeamSelectionChanged.
                GoalAlertTeamViewHolder.TeamView(league, binding, ::onTeamSelectionChanged)
            }
            2 -> {
                val binding = ListItemGaTeamCountHeaderBinding.inflate(inflater, parent, false)
                binding.league = league
                GoalAlertTeamViewHolder.CountingHeader(binding)
            }
            else -> {
                error("undefined viewType: $viewType")
            }
        }
    }
}
