/*
 * Provides the show-consents entry as lazy-list item content, wrapped by ItemContainer.
 */
package nl.pellatix.edition.debug.privacy

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal val ShowConsentsItem: @Composable LazyItemScope.() -> Unit = {
    ItemContainer(ShowConsentsItemContent)
}
