/*
 * Renders a horizontal row of toggle filter chips, one per view-data entry, where each chip's
 * selected state drives its border, its bold or normal label and its selected look. Clicking a
 * chip hands its ArchiveFilterState to the caller's callback. This composable keeps no selection
 * state of its own, so the caller must pass updated filters for a chip to change. A single enabled
 * flag turns every chip on or off at once.
 */
package nl.pellatix.edition.archive.presentation.ui.header.filters

import nl.pellatix.edition.archive.presentation.ui.model.ArchiveFilterState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import nl.pellatix.edition.ui.components.screensize.isLarge
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.LocalButtonStyles
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

@Composable
fun ArchiveHeaderToggleFilterChips(
    enabled: Boolean,
    filters: List<ArchiveHeaderToggleFilterChipsViewData>,
    onChipClicked: (filter: ArchiveFilterState) -> Unit,
) {
    val buttonStyles = LocalButtonStyles.current
    // Screens whose theme height counts as large under isLarge get Spacing.x200 of vertical
    // padding around the row, and all others get Spacing.x100.
    val paddingAddition = if (isLarge(AppTheme.size.height)) Spacing.x200 else Spacing.x100
    Row(
        modifier = Modifier.padding(vertical = paddingAddition),
        horizontalArrangement = Arrangement.spacedBy(Spacing.x100),
        verticalAlignment = Alignment.Top,
    ) {
        // An empty filters list gives an empty row that still takes its vertical padding.
        filters.forEach { chip ->
            FilterChip(
                border = FilterChipDefaults.filterChipBorder(
                    enabled = enabled,
                    selected = chip.isSelected,
                    borderColor = AppTheme.colors.buttonBorder,
                ),
                enabled = enabled,
                selected = chip.isSelected,
                onClick = remember(chip, onChipClicked) { { onChipClicked(chip.filter) } },
                label = {
                    Text(
                        modifier = Modifier
                            .padding(vertical = Spacing.x150)
                            .align(Alignment.CenterVertically),
                        textAlign = TextAlign.Center,
                        style = buttonStyles.chip.textStyle.copy(
                            fontWeight = if (chip.isSelected) FontWeight.Bold else FontWeight.Normal,
                        ),
                        text = chip.label(),
                    )
                },
                shape = buttonStyles.shape,
                colors = buttonStyles.chip.colors,
            )
        }
    }
}
