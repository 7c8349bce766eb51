/*
 * Supplies a lazy-list item body that draws nothing but a vertical gap of Spacing.x100, and its
 * LazyItemScope receiver lets it be passed straight to item().
 */
package nl.pellatix.edition.article.presentation.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import nl.pellatix.edition.ui.components.system.dimensions.Spacing

internal val ArticleLoadingContentLambda1: @Composable (LazyItemScope.() -> Unit) = {
    Spacer(modifier = Modifier.height(Spacing.x100))
}
