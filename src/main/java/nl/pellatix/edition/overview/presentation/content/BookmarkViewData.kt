/*
 * Tells the screen whether the bookmark control is off, or on with the tap action it fires.
 */
package nl.pellatix.edition.overview.presentation.content

import nl.pellatix.edition.overview.domain.model.OverviewPageTapAction

sealed class BookmarkViewData {
  object Disabled : BookmarkViewData()

  data class Enabled(
    val tapAction: OverviewPageTapAction
  ) : BookmarkViewData()
}
