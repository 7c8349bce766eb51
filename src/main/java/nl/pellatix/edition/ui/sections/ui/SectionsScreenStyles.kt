/*
 * Supplies composable title styles for the sections screen; implementers must provide both, while
 * text defaults to unchanged and rows to 50 dp.
 */
package nl.pellatix.edition.ui.sections.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

interface SectionsScreenStyles {

    @Composable
    fun titleNormalStyle(): TextStyle

    @Composable
    fun titleEmphasisStyle(): TextStyle

    @Composable
    fun textTransform(text: String, emphasize: Boolean) = text

    @Composable
    fun rowHeight(emphasize: Boolean) = 50.dp
}
