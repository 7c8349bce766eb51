/*
 * Builds the inline content that lets a text render label badges in line with its words. The map's
 * string keys must match the ids the text uses for its inline content. The premium badge gets a
 * fixed placeholder size from its view data. The from-other-media badge starts with zero width and
 * widens once its image reports an aspect ratio. That width is kept in remembered state, so each
 * update recomposes the placeholder with the new size.
 */
package nl.pellatix.edition.ui.components.label

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import nl.pellatix.edition.ui.components.image.ImagePresenterWithAspectRatioCallback
import nl.pellatix.edition.ui.components.label.othermedia.FromOtherMediaViewData
import nl.pellatix.edition.ui.components.label.premium.PremiumLabel
import nl.pellatix.edition.ui.components.label.premium.PremiumLabelViewData

/**
 * The keys are "paidBadgeId" and "fromOtherMediaId", and each is added only for its active
 * variant. If the premium data is not PremiumLabel and the other-media data is Disabled, the map
 * is empty and no badge shows.
 */
@Composable
fun getInlineContentMapForLabels(
  modifier: Modifier = Modifier,
  premiumLabelViewData: PremiumLabelViewData,
  data: FromOtherMediaViewData = FromOtherMediaViewData.Disabled,
): Map<String, InlineTextContent> = buildMap {
  if (premiumLabelViewData is PremiumLabelViewData.PremiumLabel) {
    put("paidBadgeId", premiumLabel(modifier, premiumLabelViewData))
  }

  if (data is FromOtherMediaViewData.Enabled) {
    put("fromOtherMediaId", fromOtherMediaLabel(data))
  }
}

/**
 * The placeholder size comes entirely from the view data. The label fills it through the caller's
 * modifier plus fillMaxSize, so a size set on that modifier is overridden.
 */
@Composable
fun premiumLabel(
  modifier: Modifier = Modifier,
  premiumLabelViewData: PremiumLabelViewData.PremiumLabel,
) = InlineTextContent(
  Placeholder(
    width = premiumLabelViewData.placeholderWidth,
    height = premiumLabelViewData.placeholderHeight,
    placeholderVerticalAlign = PlaceholderVerticalAlign.Center,
  ),
) {
  PremiumLabel(modifier.fillMaxSize(), premiumLabelViewData)
}

@Composable
fun fromOtherMediaLabel(
  fromOtherMediaViewData: FromOtherMediaViewData.Enabled,
) = run {
  // Starting at 0.sp means the badge takes no horizontal space until the image has loaded and
  // reported its ratio. Being remembered, the width survives recomposition.
  val imageWidth: MutableState<TextUnit> = remember { mutableStateOf(0.sp) }
  val imageHeightFromDesignToken = fromOtherMediaViewData.placeholderHeight
  InlineTextContent(
    Placeholder(
      width = imageWidth.value,
      height = imageHeightFromDesignToken,
      placeholderVerticalAlign = PlaceholderVerticalAlign.Center,
    ),
  ) {
    Box(
      modifier = Modifier
        .fillMaxSize(),
      contentAlignment = Alignment.Center,
    ) {
      // For example, a placeholder height of 12.sp and an aspect ratio of 1.5 gives an 18.sp
      // width. The callback is remembered per height, so a new height builds a new callback.
      ImagePresenterWithAspectRatioCallback(
        model = fromOtherMediaViewData.iconUrl,
        modifier = Modifier.fillMaxSize(),
        onAspectRatioReady = remember(imageHeightFromDesignToken) {
          { aspectRatio: Float ->
            // Width follows the icon's aspect ratio at the fixed placeholder height
            imageWidth.value = (imageHeightFromDesignToken.value * aspectRatio).sp
          }
        },
      )
    }
  }
}
