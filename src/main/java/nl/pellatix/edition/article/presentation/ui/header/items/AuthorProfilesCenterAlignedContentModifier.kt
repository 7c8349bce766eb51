/*
 * Appends Spacing.X100 top padding to the supplied modifier for center-aligned author profile
 * content; the object holds no fields or state.
 */
package nl.pellatix.edition.article.presentation.ui.header.items

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

internal object AuthorProfilesCenterAlignedContentModifier {
    @Composable
    operator fun invoke(thisConditional: Modifier) = thisConditional
        .padding(top = Spacing.X100)
}
