/*
 * Turns domain overview content elements into view data for the overview screen. map converts the
 * default and large variants of a responsive element separately through toViewData, which
 * dispatches on subtype. Media goes to the injected media mapper. Text goes to the text overload,
 * which converts alignment to Compose alignment, maps labels through the injected label mappers,
 * and styles title and intro from the given ContentItemStyleProvider. Unknown elements make
 * toViewData throw, so they have to be filtered out before mapping.
 */
package nl.pellatix.edition.overview.presentation.content

import androidx.compose.ui.Alignment
import nl.pellatix.edition.overview.domain.model.content.OverviewPageContentElement
import nl.pellatix.edition.overview.domain.model.content.OverviewPageResponsiveContentElement
import nl.pellatix.edition.overview.domain.model.content.OverviewPageText
import nl.pellatix.edition.overview.domain.model.content.TextAlignment
import nl.pellatix.edition.overview.presentation.content.style.ContentItemStyleProvider
import nl.pellatix.edition.ui.components.label.label.LabelToStyleableViewDataMapper
import nl.pellatix.edition.ui.components.label.sublabel.SubLabelToStyleableViewDataMapper
import nl.pellatix.edition.ui.components.system.StyleableViewDataString
import nl.pellatix.edition.viewdata.RawString

public class OverviewContentElementViewDataMapper(
  private val labelToStyleableViewDataMapper: LabelToStyleableViewDataMapper,
  private val subLabelToStyleableViewDataMapper: SubLabelToStyleableViewDataMapper,
  private val overviewPageMediaElementViewDataMapper: OverviewPageMediaElementViewDataMapper,
) {

  /**
   * Both variants share the same styleProvider, and an Unknown in either variant throws from here.
   */
  public fun map(
    element: OverviewPageResponsiveContentElement,
    styleProvider: ContentItemStyleProvider,
  ): OverviewResponsiveContentElementViewData {
    return OverviewResponsiveContentElementViewData(
      default = toViewData(element.default, styleProvider),
      large = toViewData(element.large, styleProvider),
    )
  }

  public fun toViewData(
    element: OverviewPageContentElement,
    styleProvider: ContentItemStyleProvider,
  ): OverviewContentElementViewData = when (element) {
    is OverviewPageContentElement.Basic -> OverviewContentElementViewData.Basic(
      text = toViewData(element.text, styleProvider),
      media = overviewPageMediaElementViewDataMapper(element.media),
      contentOrder = element.contentOrder
    )
    is OverviewPageContentElement.MultiMedia -> OverviewContentElementViewData.MultiMedia(
      text = toViewData(element.text, styleProvider),
      items = element.items.map { overviewPageMediaElementViewDataMapper(it) },
      contentOrder = element.contentOrder
    )
    is OverviewPageContentElement.TextOnly -> OverviewContentElementViewData.TextOnly(
      text = toViewData(element.text, styleProvider)
    )
    // error throws IllegalStateException. The accessibility mapper instead maps Unknown to an
    // empty description.
    OverviewPageContentElement.Unknown -> error("Unknown content not supported")
  }

  public fun toViewData(
    text: OverviewPageText,
    styleProvider: ContentItemStyleProvider,
  ): OverviewPageTextViewData = OverviewPageTextViewData(
    alignment = when (text.alignment) {
      TextAlignment.Start -> Alignment.Start
      TextAlignment.Center -> Alignment.CenterHorizontally
    },
    label = text.label?.let { labelToStyleableViewDataMapper(it) },
    subLabel = text.subLabel?.let { subLabelToStyleableViewDataMapper(it) },
    title = StyleableViewDataString(
      text = RawString(value = text.title.label),
      style = styleProvider.getTitleTextStyle(text.title.style)
    ),
    intro = text.intro
      ?.takeIf { it.isNotBlank() }
      ?.let { intro ->
      StyleableViewDataString(
        text = RawString(value = intro),
        style = styleProvider.introTextStyle
      )
    }
  )
}
