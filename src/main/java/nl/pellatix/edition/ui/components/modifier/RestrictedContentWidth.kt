/*
 * Caps a modifier's width and fills the space up to that cap, either with screen-dependent
 * horizontal padding inside the cap or with a cap widened by 32 dp.
 */
package nl.pellatix.edition.ui.components.modifier

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.unit.dp

fun Modifier.restrictedContentWidth(
  withPadding: Boolean = true,
  maxContentWidth: Int = 600,
): Modifier {
  return when (withPadding) {
    true -> paddedRestrictedContentWidth(maxContentWidth = maxContentWidth)
    false -> restrictedContentWidth(maxContentWidth = maxContentWidth)
  }
}

/**
 * With the default 600 limit, the unpadded width may reach 632 dp.
 */
private fun Modifier.restrictedContentWidth(maxContentWidth: Int): Modifier = this then Modifier.widthIn(
  max = maxContentWidth.dp + 32.dp,
).fillMaxWidth()

/**
 * `composed` is needed because the padding reads the screen width from a composition local.
 */
private fun Modifier.paddedRestrictedContentWidth(maxContentWidth: Int): Modifier = composed {
  this then Modifier.widthIn(
    max = maxContentWidth.dp,
  )
    .fillMaxWidth()
    .padding(screenElementHorizontalPadding(maxContentWidth = maxContentWidth))
}
