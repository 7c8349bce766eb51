/*
 * Lays out the reset-consents entry as a title and a one-line description stacked above
 * ResetConsentsButton. Everything is top- and start-aligned, with Spacing.X100 padding around the
 * whole block.
 */
package nl.pellatix.edition.debug.privacy

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

/**
 * The RowScope receiver matches what ItemContainer accepts, while the content itself is laid out
 * as a Column.
 */
internal val ResetConsentsItemContent: @Composable RowScope.() -> Unit = {
    Column(
        modifier = Modifier.padding(Spacing.X100),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The title and description stack vertically in this Column, title first, so the
            // labelLarge line sits above the labelMedium one.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "Reset consents",
                    style = MaterialTheme.typography.labelLarge,
                )
                Text(
                    text = "Set all the consents to false for debug purposes",
                    style = MaterialTheme.typography.labelMedium,
                )
            }
        }
        // Being the last child of the outer Column, the button is placed below both texts rather
        // than beside them.
        ResetConsentsButton()
    }
}
