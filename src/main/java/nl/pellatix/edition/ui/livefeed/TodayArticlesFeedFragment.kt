/*
 * Shows the Today article feed with its own toolbar style and times how long its first render
 * takes at startup. onCreate starts a startup measurement, and appProperties then adds that
 * measurement's id to the screen properties. On a fresh create it also subscribes to busy-state
 * changes. A true state starts a named trace, and a false state ends it and removes the listener.
 * onDestroy runs the same cleanup.
 */
package nl.pellatix.edition.ui.livefeed

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import be.pellatix.android.news.mobilevk.R
import nl.pellatix.edition.repositories.FeedType
import nl.pellatix.edition.ui.components.toolbar.Toolbars
import nl.pellatix.edition.ui.compose.setThemedContent
import nl.pellatix.edition.ui.shared.reactcomponent.MeasurementSingleton
import nl.pellatix.edition.ui.shared.reactcomponent.util.BusyMeasuring

@SuppressLint()
class TodayArticlesFeedFragment  : ArticlesFeedFragment() {

  private var measurementId: Int? = null
  private var traceId: Int? = null
  /**
   * Set only when onCreate runs without saved state, and cleared once invoked, so the listener is
   * removed at most once.
   */
  private var unregister: (() -> Unit)? = null

  override fun setupToolbarForInstance(toolbar: ComposeView, toolbarConfig: Toolbars.ToolbarConfiguration) {
    toolbar.setThemedContent {
      // Takes the first custom style key that is this class or one of its supertypes, falling back
      // to this class itself; if nothing is registered for that key, the default style applies.
      val styleKey = Toolbars.customToolbarStyles.keys
        .firstOrNull { key -> key.java.isAssignableFrom(TodayArticlesFeedFragment::class.java) }
        ?: TodayArticlesFeedFragment::class
      val style = Toolbars.customToolbarStyles[styleKey] ?: Toolbars.style
      Toolbars.Toolbar(toolbarConfig, Modifier, style)
    }
  }

  override val screenName: String by lazy {
    getString(R.string.LiveViewer_today_title)
  }

  companion object {
    fun createArgs(showUpButton: Boolean?, path: String, toolbarColor: Int?): Bundle {
        return bundleOf(
            "show_up" to showUpButton,
            "path" to path,
            "toolbar_color" to toolbarColor,
            "tracking_type" to "home"
        )
    }

    fun newInstance(showUpButton: Boolean? = false): TodayArticlesFeedFragment {
      val type = FeedType.Today
      val path = type.path

      val fragment = TodayArticlesFeedFragment()
      fragment.arguments = createArgs(showUpButton, path, type.toolbarColorResource)
      return fragment
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // After recreation no listener is added, so no trace starts, although a new startup
    // measurement still begins below.
    if (savedInstanceState == null) {
        // subscribe to any react native busy state changes
        unregister = BusyMeasuring.busyMeasuringInst.addBusyMeasuringChangeListener { state ->
          handleRenderingStateChange(state)
        }
    }
    // measure app startup to establish frontpage time to load native.
    measurementId = MeasurementSingleton.startStartupMeasurement()
  }

  override fun appProperties(savedInstanceState: Bundle?): Bundle {
    val args = super.appProperties(savedInstanceState)
    // pass on measurement info
    MeasurementInfoArguments.addMeasurementArgs(args, measurementId)
    return args
  }

  private fun handleRenderingStateChange(state: Boolean) {
    if (state) {
        // rendering starts - activate startup trace
        traceId = MeasurementSingleton.startTrace("selectives_live_app_startup_rn_done")
    } else {
        // rendering stops
        stopTracing(traceId)
    }
  }

  private fun stopTracing(traceId: Int?) {
    // Ends any running trace, then clears it and drops the listener, so tracing stops after the
    // first false state; later calls only meet nulls.
    traceId?.let {
      MeasurementSingleton.endTrace(it)
    }
    this.traceId = null
    unregister?.invoke()
    this.unregister = null
  }

  override fun onDestroy() {
    super.onDestroy()
    stopTracing(traceId)
  }

}
