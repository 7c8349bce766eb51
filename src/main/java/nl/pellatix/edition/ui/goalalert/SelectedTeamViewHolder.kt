/*
 * Binds one GoalAlertTeam into a selected-team list row through data binding.
 */
package nl.pellatix.edition.ui.goalalert

import androidx.recyclerview.widget.RecyclerView
import nl.pellatix.data.datamodel.GoalAlertTeam
import nl.pellatix.edition.databinding.ListItemGaSelectedTeamBinding

class SelectedTeamViewHolder(private val binding: ListItemGaSelectedTeamBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(goalAlertTeam: GoalAlertTeam) {
        binding.team = goalAlertTeam
        // Applies the pending bindings now, so a recycled row shows the new team at once.
        binding.executePendingBindings()
    }
}
