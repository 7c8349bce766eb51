package nl.pellatix.edition.overview.presentation.blocks.cardslider

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import nl.pellatix.edition.overview.presentation.blocks.elements.EmptyItem

/**
 * Keeps one shared instance of the empty-slider item content, not a new lambda per use.
 */
object `ComposableSingletons$OverviewCardSliderBlockKt` {

    // Item content shown when the card slider has nothing to display.
    internal val lambda_1: @Composable LazyItemScope.() -> Unit = {
        EmptyItem(text = "OverviewCardSliderBlock is empty")
    }
}
