/*
 * Draws a full-width, tappable banner for the offline state, with a title and subtitle stacked on
 * the left and a filled button on the right. Both the whole row and the button call the same
 * archive navigation callback. Each text color falls back to the theme's primary text color when
 * the view data gives none. Text styles are picked by the current theme size.
 */
package nl.pellatix.edition.feature.edition.header

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import nl.pellatix.edition.feature.edition.edition.model.EditionHeaderViewData
import nl.pellatix.edition.ui.components.modifier.clickableWithBounce
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.LocalButtonStyles
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

@Composable
internal fun EditionOfflineHeader(
    modifier: Modifier = Modifier,
    viewData: EditionHeaderViewData.OfflineHeader,
    onNavigateToArchive: () -> Unit,
) {
    // Reads the button styles from the composition so the trailing button matches the app's filled
    // button look.
    val buttonStyle = LocalButtonStyles.current
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = Spacing.x200, vertical = Spacing.x150)
            .clickableWithBounce(onClick = { onNavigateToArchive() }),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Weight 1 gives the text column all the width the button leaves, so long titles wrap
        // instead of pushing the button off screen.
        Column(
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = viewData.title.text(),
                modifier = Modifier.padding(bottom = Spacing.x100),
                color = viewData.title.color?.invoke() ?: AppTheme.colors.textPrimary,
                style = viewData.title.style[AppTheme.size],
            )
            Text(
                text = viewData.subtitle.text(),
                color = viewData.subtitle.color?.invoke() ?: AppTheme.colors.textPrimary,
                style = viewData.subtitle.style[AppTheme.size],
            )
        }
        // The Surface has its own onClick, so the button can be tapped on its own and calls the
        // same callback as the row.
        Surface(
            onClick = onNavigateToArchive,
            shape = buttonStyle.shape,
            color = buttonStyle.filled.colors.containerColor,
        ) {
            Text(
                text = viewData.buttonText.text(),
                modifier = Modifier.padding(horizontal = Spacing.x200, vertical = Spacing.x100),
                style = buttonStyle.filled.textStyle.copy(fontWeight = FontWeight.Bold),
                textAlign = TextAlign.Center,
            )
        }
    }
}
