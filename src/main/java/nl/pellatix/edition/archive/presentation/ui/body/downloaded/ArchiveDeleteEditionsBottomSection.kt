/*
 * Draws the bottom bar for deleting downloaded editions: a thin divider over a full-width surface
 * that holds a cancel button and a delete button, centred side by side. The caller supplies the
 * selection count and both click callbacks. This code keeps no state of its own and only passes
 * each click on. Shape, colours and text styles come from the LocalButtonStyles composition local,
 * so the buttons follow whatever style that local provides.
 */
package nl.pellatix.edition.archive.presentation.ui.body.downloaded

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import nl.pellatix.edition.feature.edition.archive.R
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.LocalButtonStyles
import nl.pellatix.edition.ui.components.system.dimensions.Size
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

@Composable
fun DeleteEditionsBottomSection(
    selectedIdsAmount: Int,
    onDeleteClick: () -> Unit,
    onCancelClick: () -> Unit,
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The divider uses the same Size.x0125 thickness as the cancel button's border, so the two
        // lines match.
        HorizontalDivider(
            thickness = Size.x0125,
            color = AppTheme.colors.dividerPrimary,
        )
        Surface(
            color = AppTheme.colors.backgroundPrimary,
            modifier = Modifier.fillMaxWidth()
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = Spacing.x200, vertical = Spacing.x300),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The selection count is the format argument of this resource, so a selection of 3
                // puts 3 into the label. The text is resolved here so the delete button only takes
                // a ready string.
                val deleteButtonLabel = stringResource(
                        R.string.PaperLandingPage_archive_button_delete_with_amount,
                    selectedIdsAmount
                )
                // Cancel comes first in the Row, so it sits on the left. Its end padding is the
                // only gap between the buttons, because Arrangement.Center adds no spacing.
                CancelDeleteDownloadedButton(onClick = onCancelClick)
                DeleteDownloadedButton(
                    onClick = onDeleteClick,
                    deleteButtonLabel = deleteButtonLabel
                )
            }
        }
    }
}

@Composable
fun CancelDeleteDownloadedButton(
    onClick: () -> Unit
) {
    val buttonStyle = LocalButtonStyles.current
    // The border is set here with an explicit thickness and colour instead of relying on the
    // outline colours alone.
    OutlinedButton(
        onClick = onClick,
        modifier = Modifier.padding(end = Spacing.x200),
        shape = buttonStyle.shape,
        colors = buttonStyle.outline.colors,
        border = BorderStroke(Size.x0125, AppTheme.colors.buttonBorder),
        contentPadding = PaddingValues(Spacing.x150)
    ) {
        Text(
            text = stringResource(id = R.string.PaperLandingPage_archive_button_cancel),
            textAlign = TextAlign.Center,
            style = buttonStyle.outline.textStyle
        )
    }
}

@Composable
fun DeleteDownloadedButton(onClick: () -> Unit, deleteButtonLabel: String) {
    val buttonStyle = LocalButtonStyles.current
    Button(
        onClick = onClick,
        modifier = Modifier,
        shape = buttonStyle.shape,
        colors = buttonStyle.filled.colors,
        contentPadding = PaddingValues(Spacing.x150)
    ) {
        // Button content runs in a RowScope, which is why align with CenterVertically is allowed
        // here. The bold weight is applied to a copy, so the shared filled text style stays
        // unchanged.
        Text(
            text = deleteButtonLabel,
            modifier = Modifier.align(Alignment.CenterVertically),
            textAlign = TextAlign.Center,
            style = buttonStyle.filled.textStyle.copy(fontWeight = FontWeight.Bold)
        )
    }
}
