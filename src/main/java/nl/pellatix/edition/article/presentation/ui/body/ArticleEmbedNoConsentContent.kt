/*
 * Shows a placeholder in an article body for an embed that has no social consent. A bordered
 * full-width box holds a bold title and a body text from string resources, and a spacer follows
 * below it. The function takes no parameters, so every such embed shows the same text.
 */
package nl.pellatix.edition.article.presentation.ui.body

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import nl.pellatix.edition.feature.article.R
import nl.pellatix.edition.ui.components.screensize.isLarge
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.WindowSize
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

@Composable
internal fun ArticleEmbedNoConsentContent() {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The border is applied before the padding, so the 16dp padding sits inside the 1dp
        // neutral_500 outline rather than around it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .border(1.dp, colorResource(R.color.neutral_500), RectangleShape)
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The title and the text share the 16sp size, and only the bold weight sets the title
            // apart.
            Text(
                text = stringResource(R.string.ArticleDetail_embeds_socialConsentNotGiven_title),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
            Text(
                text = stringResource(R.string.ArticleDetail_embeds_socialConsentNotGiven_text),
                fontSize = 16.sp
            )
        }

        ArticleEmbedNoConsentContentBottomSpacer(AppTheme.size)
    }
}

@Composable
internal fun ArticleEmbedNoConsentContentBottomSpacer(size: WindowSize) {
    // This uses the same width rule as ArticleDefaultEmbedContentBottomSpacer, x500 when isLarge
    // accepts the width and x400 otherwise. The gap after this placeholder therefore matches the
    // gap after a loaded default embed.
    Spacer(
        modifier = Modifier.height(
            when (isLarge(size.width)) {
                true -> Spacing.x500
                else -> Spacing.x400
            }
        )
    )
}
