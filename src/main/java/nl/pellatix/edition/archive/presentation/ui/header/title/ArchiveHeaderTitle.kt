/*
 * Renders the archive header's title row, with the title text at the start and an outlined button
 * at the end that calls the caller's toggle callback, plus a thin divider beneath. Vertical
 * padding grows on tall screens, and the title style is resolved against the theme's current
 * screen size.
 */
package nl.pellatix.edition.archive.presentation.ui.header.title

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import nl.pellatix.edition.archive.presentation.ui.header.main.ArchiveHeaderViewData
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.screensize.isLarge
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.LocalButtonStyles
import nl.pellatix.edition.ui.components.system.dimensions.Size
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

@Composable
internal fun ArchiveHeaderTitle(
    viewData: ArchiveHeaderViewData,
    toggleDeleteSelection: () -> Unit
) {
    // Screens whose height counts as large get Spacing.x200 above and below the row, and all
    // others get Spacing.x100.
    val verticalPadding =
        if (AppTheme.size.height.isLarge) Spacing.x200 else Spacing.x100
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // SpaceBetween pushes the title to the start and the button to the end, and
        // CenterVertically keeps them aligned when their heights differ.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    vertical = verticalPadding
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = viewData.title.text(),
                style = viewData.title.style.get(AppTheme.size),
                color = AppTheme.colors.textPrimary
            )
            // The label comes from the view data and clicks go straight to the caller's callback,
            // so this composable holds no selection state.
            ToggleDeleteButton(viewData.removeButtonTitleViewData(), toggleDeleteSelection)
        }

        HorizontalDivider(
            thickness = Size.x0125,
            color = AppTheme.colors.dividerPrimary
        )
    }
}

@Composable
private fun ToggleDeleteButton(text: String, toggleDeleteSelection: () -> Unit) {
    val buttonStyles = LocalButtonStyles.current
    // Only a minimum height is set, so a label that needs more room can make the button taller.
    val modifier = Modifier.defaultMinSize(minHeight = Size.x300)
    val shape = buttonStyles.shape
    val colors = buttonStyles.outline.colors
    // The border uses the same thickness as the divider under the title row.
    val border = BorderStroke(
        width = Size.x0125,
        color = AppTheme.colors.buttonBorder
    )
    OutlinedButton(
        onClick = toggleDeleteSelection,
        modifier = modifier,
        shape = shape,
        colors = colors,
        border = border,
        contentPadding = PaddingValues(
            horizontal = Spacing.x100,
            vertical = Spacing.x050
        )
    ) {
        Text(
            text = text,
            style = buttonStyles.outline.textStyle,
            textAlign = TextAlign.Center
        )
    }
}
