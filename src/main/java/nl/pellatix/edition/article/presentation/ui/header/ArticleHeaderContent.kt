/*
 * Adds the article header to a lazy list according to its kind: an overlay header is handed to
 * articleHeaderOverlayContent, a regular header adds one row per entry in its content, and None
 * adds nothing. Regular rows are drawn with the theme's primary foreground as the local content
 * color, and overlay and regular rows send interactions to the same handler.
 */
package nl.pellatix.edition.article.presentation.ui.header

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.CompositionLocalProvider
import nl.pellatix.edition.article.model.header.HeaderViewData
import nl.pellatix.edition.article.presentation.interaction.ArticleInteraction
import nl.pellatix.edition.ui.components.system.AppTheme

internal fun LazyListScope.articleHeaderContent(
    header: HeaderViewData,
    onInteraction: (ArticleInteraction) -> Unit,
) {
    when (header) {
        is HeaderViewData.Overlay -> articleHeaderOverlayContent(
            overlay = header,
            onInteraction = onInteraction,
        )
        is HeaderViewData.Regular -> {
            // One lazy item is created per entry, so a regular header with empty content adds no
            // rows.
            items(header.content) { viewData ->
                CompositionLocalProvider(
                    LocalContentColor provides AppTheme.colors.foregroundPrimary,
                ) {
                    ArticleHeaderRow(
                        viewData = viewData,
                        onInteraction = onInteraction,
                    )
                }
            }
        }
        HeaderViewData.None -> {
            // no-op
        }
    }
}
