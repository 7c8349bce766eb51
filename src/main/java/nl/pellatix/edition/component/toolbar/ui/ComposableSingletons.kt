/*
 * Holds two shared composable lambdas. The first renders a toolbar content slot as a title, an
 * image or nothing. The second draws a sample Toolbar with close navigation, the large logo image,
 * and text-to-speech, bookmark and share icon actions.
 */
package nl.pellatix.edition.component.toolbar.ui

import androidx.compose.material.icons.Icons
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import nl.pellatix.ui.icon.Dpg

object `ComposableSingletons$ToolbarsKt` {
  /**
   * Title text is wrapped in an AnnotatedString before it is passed to ToolbarTitle.
   */
  internal val `lambda-1`: @Composable (state: ToolbarViewData.Content) -> Unit = { state: ToolbarViewData.Content ->
      when (state) {
        is ToolbarViewData.Content.Title -> ToolbarTitle(AnnotatedString(state.text))
        is ToolbarViewData.Content.Image -> ToolbarImage(state.drawable)
        ToolbarViewData.Content.None -> Unit
      }
    }
  val `lambda-2`: @Composable () -> Unit = { Toolbar(viewData = ToolbarViewData(ToolbarViewData.ToolbarNavigation.Close, ToolbarViewData.Content.Image(drawable = Icons.Dpg.logo.logoLargeDrawable), ToolbarViewData.Actions.Icons(listOf(ToolbarViewData.ToolbarAction.TextToSpeech, ToolbarViewData.ToolbarAction.Bookmark, ToolbarViewData.ToolbarAction.Share)))) }
}
