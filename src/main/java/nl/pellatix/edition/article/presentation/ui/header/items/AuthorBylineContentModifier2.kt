/*
 * Appends Spacing.X100 top padding to the passed modifier, the same padding as
 * AuthorBylineContentModifier, so both give identical byline spacing.
 */
package nl.pellatix.edition.article.presentation.ui.header.items

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

internal object AuthorBylineContentModifier2 {
    @Composable
    operator fun invoke(thisConditional: Modifier) = thisConditional
        .padding(top = Spacing.X100)
}
