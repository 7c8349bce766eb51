/*
 * Defines the three row kinds of the team selection list: a loading row, a header showing the
 * selected count, and a team row. TeamView keeps its own copy of the team, the counts and its
 * checked state, so each payload update can recompute whether the row is disabled and push that
 * into the data binding. Taps on a team row only go out through the callback; the row's state
 * changes when the adapter sends it back.
 */
package nl.pellatix.edition.ui.goalalert

import android.view.View
import androidx.recyclerview.widget.RecyclerView

import com.q42.tolbaaken.Tolbaaken

import nl.pellatix.data.datamodel.GoalAlertLeague
import nl.pellatix.data.datamodel.GoalAlertTeam
import nl.pellatix.edition.databinding.ListItemGaTeamBinding
import nl.pellatix.edition.databinding.ListItemGaTeamCountHeaderBinding

internal sealed class GoalAlertTeamViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    class Loading(view: View) : GoalAlertTeamViewHolder(view)

    class CountingHeader(
        private val binding: ListItemGaTeamCountHeaderBinding
    ) : GoalAlertTeamViewHolder(binding.root) {
        fun setSelectedCount(count: Int) {
            binding.selectedTeamCount = count
            // Runs the binding at once so the new count shows without waiting for the next frame.
            binding.executePendingBindings()
        }
    }

    class TeamView(
        private val league: GoalAlertLeague,
        private val binding: ListItemGaTeamBinding,
        selectionCallback: (team: GoalAlertTeam, selected: Boolean) -> Unit
    ) : GoalAlertTeamViewHolder(binding.root) {

        /**
         * Set only by bind, so a tap before the first bind throws.
         */
        private lateinit var team: GoalAlertTeam
        private var selectedCount = 0
        private var selected = false
        private var selectedTopTeamCount = 0

        init {
            binding.root.setOnClickListener {
                // Asks for the opposite of the shown state; the adapter decides whether it
                // happens.
                selectionCallback(team, !selected)
            }
        }

        fun bind(team: GoalAlertTeam, selectedCount: Int, selected: Boolean, selectedTopTeamCount: Int) {
            this.team = team
            this.selectedCount = selectedCount
            this.selected = selected
            this.selectedTopTeamCount = selectedTopTeamCount
            binding.root.isSelected = selected
            binding.team = team
            binding.selected = selected
            binding.disabled = disabled
            binding.executePendingBindings()
        }

        fun setSelectedCount(count: Int) {
            this.selectedCount = count
            binding.disabled = disabled
            binding.executePendingBindings()
        }

        fun setSelected(selected: Boolean) {
            this.selected = selected
            binding.selected = selected
            binding.root.isSelected = selected
            binding.disabled = disabled
            binding.executePendingBindings()
        }

        private val disabled
            get() = when {
                // A checked row is never disabled, so it can always be unchecked. Example: with
                // maxTeams 3 and three teams chosen, unchecked rows are disabled while checked
                // rows stay enabled.
                selected -> false
                selectedCount >= league.maxTeams -> true
                // disable a top team once the max number of top teams has been selected
                team.topTeam && selectedTopTeamCount >= league.maxTopTeams -> {
                    Tolbaaken.d("Disable top team: count: $selectedTopTeamCount, max: ${league.maxTopTeams}")
                    true
                }
                else -> false
            }

        fun setSelectedTopTeamCount(count: Int) {
            Tolbaaken.d("setting selectedTopTeamCount to :$count")
            selectedTopTeamCount = count
            binding.disabled = disabled
            binding.executePendingBindings()
        }
    }
}
