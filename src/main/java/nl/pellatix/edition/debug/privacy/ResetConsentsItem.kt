/*
 * Provides the reset-consents entry as lazy-list item content, wrapped by ItemContainer.
 */
package nl.pellatix.edition.debug.privacy

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal val ResetConsentsItem: @Composable LazyItemScope.() -> Unit = {
    ItemContainer(ResetConsentsItemContent)
}
