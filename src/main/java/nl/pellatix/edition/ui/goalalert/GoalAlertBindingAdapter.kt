package nl.pellatix.edition.ui.goalalert

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import be.pellatix.android.news.mobilevk.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.facebook.react.ReactRootView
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

  /**
   * Written from its caller (ComponentGoalAlertFeedItemBindingImpl): the team's icon, loaded with Glide, at the start
   * of the team's name.
   */
  @BindingAdapter("teamImageUrl")
  @JvmStatic
  fun setTeamImageUrl(view: TextView, url: String?) {
    Glide.with(view).load(url).into(object : CustomViewTarget<TextView, Drawable>(view) {
      override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(resource, null, null, null)
      }

      override fun onLoadFailed(errorDrawable: Drawable?) {}

      override fun onResourceCleared(placeholder: Drawable?) {}
    })
  }

  /**
   * Written from its caller (ComponentGoalAlertFeedItemBindingImpl): the entry's video embed id, as the app properties
   * GoalAlertFeedAdapter starts the row's GoalList component with (prop name chosen: no JavaScript in the tree names it).
   */
  @BindingAdapter("videoEmbedId")
  @JvmStatic
  fun setVideoEmbedId(view: ReactRootView, embedId: Int) {
    view.appProperties = Bundle().apply { putInt("embedId", embedId) }
  }
}
