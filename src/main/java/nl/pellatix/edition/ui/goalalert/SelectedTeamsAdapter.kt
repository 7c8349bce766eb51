/*
 * Shows a replaceable list of GoalAlertTeam items in a RecyclerView, with one
 * SelectedTeamViewHolder per row. setData swaps the whole list, and the create, count and bind
 * methods all read that same list.
 */
package nl.pellatix.edition.ui.goalalert

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import nl.pellatix.data.datamodel.GoalAlertTeam
import nl.pellatix.edition.databinding.ListItemGaSelectedTeamBinding

class SelectedTeamsAdapter : RecyclerView.Adapter<SelectedTeamViewHolder>() {

    private var data: List<GoalAlertTeam> = emptyList()

    fun setData(value: List<GoalAlertTeam>) {
        data = value
        // There is no diffing, so every visible row is rebound and no item animations run.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectedTeamViewHolder {
        val binding = ListItemGaSelectedTeamBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SelectedTeamViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: SelectedTeamViewHolder, position: Int) {
        // The position comes from the adapter and is always below data.size, which getItemCount
        // reports.
        holder.bind(data[position])
    }
}
