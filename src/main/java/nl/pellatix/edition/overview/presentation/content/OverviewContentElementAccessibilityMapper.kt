/*
 * Builds one spoken description for a content element out of its title, optional intro, a period,
 * and any label or sub-label. Label and sub-label each carry a localized prefix from resources.
 * map reads the text fields of each known subtype and passes them to buildDescription.
 * buildDescription calls the two label helpers and joins everything into a MultiString. An Unknown
 * element gives an empty list instead of an error.
 */
package nl.pellatix.edition.overview.presentation.content

import nl.pellatix.edition.feature.overview.R
import nl.pellatix.edition.overview.domain.model.content.OverviewPageContentElement
import nl.pellatix.edition.viewdata.MultiString
import nl.pellatix.edition.viewdata.RawString
import nl.pellatix.edition.viewdata.ResourceString
import nl.pellatix.edition.viewdata.ViewDataString

public class OverviewContentElementAccessibilityMapper {

  public fun map(item: OverviewPageContentElement): ViewDataString = MultiString(
    separator = " ,",
    values = when(item) {
      is OverviewPageContentElement.Basic -> buildDescription(
        title = item.text.title.label,
        intro = item.text.intro,
        label = item.text.label,
        subLabel = item.text.subLabel
      )
      is OverviewPageContentElement.MultiMedia -> buildDescription(
        title = item.text.title.label,
        intro = item.text.intro,
        label = item.text.label,
        subLabel = item.text.subLabel
      )
      is OverviewPageContentElement.TextOnly -> buildDescription(
        title = item.text.title.label,
        intro = item.text.intro,
        label = item.text.label,
        subLabel = item.text.subLabel
      )
      // Unknown has no text to read, so it adds no parts rather than failing the whole mapping.
      OverviewPageContentElement.Unknown -> emptyList()
    }
  )

  /**
   * listOfNotNull drops a null intro and any null label part. For title "A", no intro and label
   * "B", the parts are "A", ".", then the prefixed "B".
   */
  public fun buildDescription(title: String, intro: String?, label: String?, subLabel: String?): List<ViewDataString> = listOfNotNull(
    RawString(
      value = title
    ),
    if(intro != null) RawString(
      value = intro
    ) else null,
    RawString(
      value = "."
    ),
    getLabeledString(label),
    getSubLabeledString(subLabel),
  )

  /**
   * A null label returns null, so buildDescription leaves it out and no prefix is spoken on its
   * own.
   */
  public fun getLabeledString(label: String?): ViewDataString? = label?.let {
    MultiString(
      values = listOf(
        ResourceString(
          id = R.string.Label_accessibilityLabel,
        ),
        RawString(
          value = it
        )
      )
    )
  }

  public fun getSubLabeledString(subLabel: String?): ViewDataString? = subLabel?.let {
    MultiString(
      values = listOf(
        ResourceString(
          id = R.string.Sublabel_accessibilityLabel,
        ),
        RawString(
          value = subLabel
        )
      )
    )
  }

}
