/*
 * Appends Spacing.X100 top padding to whatever modifier is passed in, for author byline content;
 * being an object, it keeps no state.
 */
package nl.pellatix.edition.article.presentation.ui.header.items

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

internal object AuthorBylineContentModifier {
    @Composable
    operator fun invoke(thisConditional: Modifier) = thisConditional
        .padding(top = Spacing.X100)
}
