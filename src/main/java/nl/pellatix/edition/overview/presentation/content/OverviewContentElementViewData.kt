package nl.pellatix.edition.overview.presentation.content

import nl.pellatix.edition.overview.domain.model.content.OverviewPageContentElement

/**
 * Holds the display-ready form of an overview content element: shared text, plus media and a
 * text-versus-media order for Basic and MultiMedia. isTextFirst and fillMaxHeight let a layout
 * choose placement and sizing without matching subtypes itself. TextOnly counts as text first and
 * always fills height.
 */
public sealed class OverviewContentElementViewData {

  public abstract val text: OverviewPageTextViewData

  public fun isTextFirst(): Boolean = when(this) {
    is Basic -> contentOrder == OverviewPageContentElement.ContentOrder.TextFirst
    is MultiMedia -> contentOrder == OverviewPageContentElement.ContentOrder.TextFirst
    is TextOnly -> true
  }

  /**
   * Media-bearing elements fill the height only when media comes first.
   */
  public fun fillMaxHeight(): Boolean = when(this) {
    is Basic -> !isTextFirst()
    is MultiMedia -> !isTextFirst()
    is TextOnly -> true
  }

  public data class Basic(
    override val text: OverviewPageTextViewData,
    val media: OverviewPageMediaViewData,
    val contentOrder: OverviewPageContentElement.ContentOrder
  ) : OverviewContentElementViewData()

  public data class MultiMedia(
    override val text: OverviewPageTextViewData,
    val items: List<OverviewPageMediaViewData>,
    val contentOrder: OverviewPageContentElement.ContentOrder
  ) : OverviewContentElementViewData()

  public data class TextOnly(
    override val text: OverviewPageTextViewData
  ) : OverviewContentElementViewData()
}
