package nl.pellatix.edition.ui.goalalert

import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import be.pellatix.android.news.mobilevk.R
import nl.pellatix.data.datamodel.GoalAlertTeam
import nl.pellatix.edition.ui.databinding.BindableAdapter

object GoalAlertBindingAdapter {

  /**
   * Does nothing when the adapter is null or not a BindableAdapter.
   */
  @BindingAdapter("loadData")
  @JvmStatic
  fun <T> setRecyclerViewProperties(recyclerView: RecyclerView, data: T) {
    (recyclerView.adapter as? BindableAdapter<T>)?.setData(data)
  }

  @BindingAdapter("onRefreshListener")
  @JvmStatic
  fun setOnRefreshListener(view: SwipeRefreshLayout, clickListener: SwipeRefreshLayout.OnRefreshListener) {
    view.setOnRefreshListener(clickListener)
  }

  /**
   * Hard cast, so a null or different adapter throws instead of being skipped.
   */
  @BindingAdapter("bindSelectedTeams")
  @JvmStatic
  fun setSelectedTeams(view: RecyclerView, teams: List<GoalAlertTeam>) {
    (view.adapter as SelectedTeamsAdapter).setData(teams)
  }

  @BindingAdapter("bindTeamCount")
  @JvmStatic
  fun bindTeamCount(view: TextView, count: Int) {
    // count both selects the plural form and fills the format argument; count 3 uses the "other"
    // form with 3 inserted. The result is parsed as HTML.
    view.text = HtmlCompat.fromHtml(
      view.context.resources.getQuantityString(R.plurals.GoalAlert_teamManager_rulesLabel, count, count),
      HtmlCompat.FROM_HTML_MODE_LEGACY
    )
  }
}
