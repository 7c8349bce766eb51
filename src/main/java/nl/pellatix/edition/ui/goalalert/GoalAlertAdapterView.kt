/*
 * Builds the row view holders for a goal-alert settings list: a main toggle header, one row per
 * division, a footer and a loading placeholder. The companion factories inflate each row's layout,
 * and the adapter then calls each holder's bind method to push data into its data binding.
 * Division rows carry a nested horizontal team list and receive their toggle model separately
 * through setModel.
 */
package nl.pellatix.edition.ui.goalalert

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import nl.pellatix.data.datamodel.GoalAlertLeague
import nl.pellatix.data.datamodel.GoalAlertSettings
import nl.pellatix.edition.databinding.ListItemGaSettingsDivisionBinding
import nl.pellatix.edition.databinding.ListItemGaSettingsFooterBinding
import nl.pellatix.edition.databinding.ListItemGaSettingsHeaderBinding
import nl.pellatix.edition.viewmodel.goalalert.GoalAlertSettingsViewModel

/**
 * Being sealed, the four holders below are the only subclasses, so a when over a holder can cover
 * every row type.
 */
sealed class GoalAlertAdapterView(itemView: View) : RecyclerView.ViewHolder(itemView) {

  companion object {

    fun toggle(inflater: LayoutInflater, parent: ViewGroup): GoalAlertAdapterView {
      val binding = ListItemGaSettingsHeaderBinding.inflate(inflater, parent, false)
      return MainToggleViewHolder(binding)
    }

    fun division(inflater: LayoutInflater, parent: ViewGroup): GoalAlertAdapterView {
      val binding = ListItemGaSettingsDivisionBinding.inflate(inflater, parent, false)
      binding.teamList.apply {
        // With the animator removed, updates to the team strip are shown directly, without change
        // animations.
        itemAnimator = null
        layoutManager = LinearLayoutManager(parent.context, RecyclerView.HORIZONTAL, false)
        // The bindSelectedTeams binding adapter casts this list's adapter to SelectedTeamsAdapter,
        // so it must be set before the row is bound.
        adapter = SelectedTeamsAdapter()
      }
      return DivisionSettingsViewHolder(binding)
    }

    fun footer(inflater: LayoutInflater, parent: ViewGroup): GoalAlertAdapterView {
      val binding = ListItemGaSettingsFooterBinding.inflate(inflater, parent, false)
      return FooterViewHolder(binding)
    }

    fun loading(inflater: LayoutInflater, parent: ViewGroup): GoalAlertAdapterView {
      // The loading row uses the layout from ViewType.Loading with no data binding, so it has no
      // bind method.
      return LoadingViewHolder(inflater.inflate(ViewType.Loading.layoutRes, parent, false))
    }
  }

  class MainToggleViewHolder(
    private val binding: ListItemGaSettingsHeaderBinding
  ) : GoalAlertAdapterView(binding.root) {

    fun bind(
      callbacks: SettingsViewCallbacks,
      model: GoalAlertSettingsViewModel.GoalAlertToggleBindingModel,
      data: GoalAlertSettings?
    ) {
      binding.callbacks = callbacks
      binding.model = model
      binding.settings = data
      // This applies the bound values at once rather than on the next frame, so a recycled row
      // does not briefly show its previous data.
      binding.executePendingBindings()
    }
  }

  class DivisionSettingsViewHolder(
    private val binding: ListItemGaSettingsDivisionBinding
  ) : GoalAlertAdapterView(binding.root) {

    fun bind(league: GoalAlertLeague?, callbacks: SettingsViewCallbacks) {
      binding.league = league
      binding.callbacks = callbacks
      binding.executePendingBindings()
    }

    fun setModel(model: GoalAlertSettingsViewModel.GoalAlertToggleBindingModel) {
      // No pending bindings are executed here, so the model appears when the binding next runs.
      binding.model = model
    }
  }

  class FooterViewHolder(
    private val binding: ListItemGaSettingsFooterBinding
  ) : GoalAlertAdapterView(binding.root) {

    fun bind(setting: GoalAlertSettings?) {
      binding.settings = setting
    }
  }

  class LoadingViewHolder(itemView: View) : GoalAlertAdapterView(itemView)
}
