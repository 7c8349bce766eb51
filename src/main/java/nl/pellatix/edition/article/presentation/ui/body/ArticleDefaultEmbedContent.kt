/*
 * Renders a default article embed as a full-width column. EmbedWebView shows the embed content and
 * forwards link clicks, and a spacer below it takes its height from the window width in
 * AppTheme.size.
 */
package nl.pellatix.edition.article.presentation.ui.body

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import nl.pellatix.edition.article.model.body.EmbedViewData
import nl.pellatix.edition.embed.webview.ui.EmbedWebView
import nl.pellatix.edition.ui.components.screensize.isLarge
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.WindowSize
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

@Composable
internal fun ArticleDefaultEmbedContent(embed: EmbedViewData.DefaultEmbedViewData, onLinkClick: (String) -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Link taps are passed to onLinkClick unchanged.
        EmbedWebView(embed.content, onLinkClick)
        // The window size comes from AppTheme at this call, not from the caller.
        ArticleDefaultEmbedContentBottomSpacer(AppTheme.size)
    }
}

@Composable
internal fun ArticleDefaultEmbedContentBottomSpacer(size: WindowSize) {
    Spacer(
        modifier = Modifier.height(
            when (isLarge(size.width)) {
                // Widths that isLarge accepts get x500, and any other width gets x400.
                true -> Spacing.x500
                else -> Spacing.x400
            }
        )
    )
}
