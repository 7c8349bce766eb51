/*
 * Holds one shared composable lambda, run in a lazy list item scope, that renders an EmptyItem
 * with a fixed message naming the slider block.
 */
package nl.pellatix.edition.overview.presentation.blocks.listitemslider

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import nl.pellatix.edition.overview.presentation.blocks.elements.EmptyItem

object ComposableSingletonsOverviewListItemSliderBlock {
  val lambda1: @Composable LazyItemScope.() -> Unit = {
      EmptyItem(text = "OverviewListItemSliderBlock is empty")
  }
}
